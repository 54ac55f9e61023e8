/*
 * Plain data holder for a port, with an id, a name and a captain id. The SerializedName
 * annotations let Gson fill it from JSON keys of the same names, while PuertoDao stores and reads
 * it through the getters, setters and the three-argument constructor.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class Puerto {
    @SerializedName("IdPuerto")
    private Long IdPuerto;
    @SerializedName("Nombre")
    private String Nombre;
    @SerializedName("IdCapitan")
    private Integer IdCapitan;

    public Puerto(Long IdPuerto, String Nombre, Integer IdCapitan) {
        this.IdPuerto = IdPuerto;
        this.Nombre = Nombre;
        this.IdCapitan = IdCapitan;
    }

    public Puerto() {
    }

    public Long getIdPuerto() {
        return this.IdPuerto;
    }

    public void setIdPuerto(Long IdPuerto) {
        this.IdPuerto = IdPuerto;
    }

    public String getNombre() {
        return this.Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public Integer getIdCapitan() {
        return this.IdCapitan;
    }

    public void setIdCapitan(Integer IdCapitan) {
        this.IdCapitan = IdCapitan;
    }


}
