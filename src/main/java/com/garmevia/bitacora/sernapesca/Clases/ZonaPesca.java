package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ZonaPesca {

    @Id
    @SerializedName("IdZonaPesca")
    private Long IdZonaPesca;
    @SerializedName("Nombre")
    private String Nombre;
    @SerializedName("IdCapitan")
    private Integer IdCapitan;
    @Generated(hash = 280956685)
    public ZonaPesca(Long IdZonaPesca, String Nombre, Integer IdCapitan) {
        this.IdZonaPesca = IdZonaPesca;
        this.Nombre = Nombre;
        this.IdCapitan = IdCapitan;
    }

    @Generated(hash = 2071382400)
    public ZonaPesca() {
    }

    public Long getIdZonaPesca() {
        return IdZonaPesca;
    }

    public void setIdZonaPesca(Long idZonaPesca) {
        IdZonaPesca = idZonaPesca;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public Integer getIdCapitan() {
        return IdCapitan;
    }

    public void setIdCapitan(Integer idCapitan) {
        IdCapitan = idCapitan;
    }
}
