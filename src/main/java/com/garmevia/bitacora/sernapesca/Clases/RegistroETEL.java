package com.garmevia.bitacora.sernapesca.Clases;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

@Entity
public class RegistroETEL {
    @Id (autoincrement = true)
    private Long IdRegistroETEL;
    private Integer Estado;
    private String Latitud;
    private String Longitud;
    private Long IdCapitan;
    private Boolean Gps;
    private String LatitudEnd;
    private String LongitudEnd;
    private Date FechaHoraCreacion;
    private Date FechaHoraCierre;
    private Integer TipoETEL;
    private Long IdBitacora;
    private int IdLance;



    @Generated(hash = 1664834158)
    public RegistroETEL(Long IdRegistroETEL, Integer Estado, String Latitud,
            String Longitud, Long IdCapitan, Boolean Gps, String LatitudEnd,
            String LongitudEnd, Date FechaHoraCreacion, Date FechaHoraCierre,
            Integer TipoETEL, Long IdBitacora, int IdLance) {
        this.IdRegistroETEL = IdRegistroETEL;
        this.Estado = Estado;
        this.Latitud = Latitud;
        this.Longitud = Longitud;
        this.IdCapitan = IdCapitan;
        this.Gps = Gps;
        this.LatitudEnd = LatitudEnd;
        this.LongitudEnd = LongitudEnd;
        this.FechaHoraCreacion = FechaHoraCreacion;
        this.FechaHoraCierre = FechaHoraCierre;
        this.TipoETEL = TipoETEL;
        this.IdBitacora = IdBitacora;
        this.IdLance = IdLance;
    }

    @Generated(hash = 1078701411)
    public RegistroETEL() {
    }



    public Long getIdRegistroETEL() {
        return IdRegistroETEL;
    }

    public void setIdRegistroETEL(Long idRegistroETEL) {
        IdRegistroETEL = idRegistroETEL;
    }

    public Integer getEstado() {
        return Estado;
    }

    public void setEstado(Integer estado) {
        Estado = estado;
    }

    public String getLatitud() {
        return Latitud;
    }

    public void setLatitud(String latitud) {
        Latitud = latitud;
    }

    public String getLongitud() {
        return Longitud;
    }

    public void setLongitud(String longitud) {
        Longitud = longitud;
    }

    public Long getIdCapitan() {
        return IdCapitan;
    }

    public void setIdCapitan(Long idCapitan) {
        IdCapitan = idCapitan;
    }

    public Boolean getGps() {
        return Gps;
    }

    public void setGps(Boolean gps) {
        Gps = gps;
    }

    public String getLatitudEnd() {
        return LatitudEnd;
    }

    public void setLatitudEnd(String latitudEnd) {
        LatitudEnd = latitudEnd;
    }

    public String getLongitudEnd() {
        return LongitudEnd;
    }

    public void setLongitudEnd(String longitudEnd) {
        LongitudEnd = longitudEnd;
    }

    public Date getFechaHoraCreacion() {
        return FechaHoraCreacion;
    }

    public void setFechaHoraCreacion(Date fechaHoraCreacion) {
        FechaHoraCreacion = fechaHoraCreacion;
    }

    public Date getFechaHoraCierre() {
        return FechaHoraCierre;
    }

    public void setFechaHoraCierre(Date fechaHoraCierre) {
        FechaHoraCierre = fechaHoraCierre;
    }

    public Integer getTipoETEL() {
        return TipoETEL;
    }

    public void setTipoETEL(Integer tipoETEL) {
        TipoETEL = tipoETEL;
    }

    public Long getIdBitacora() {
        return IdBitacora;
    }

    public void setIdBitacora(Long idBitacora) {
        IdBitacora = idBitacora;
    }

    public int getIdLance() {
        return IdLance;
    }

    public void setIdLance(int idLance) {
        IdLance = idLance;
    }

}
