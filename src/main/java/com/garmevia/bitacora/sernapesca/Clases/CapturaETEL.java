package com.garmevia.bitacora.sernapesca.Clases;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

@Entity(nameInDb="CapturaETEL")
public class CapturaETEL {
    @Id(autoincrement = true)
    private Long IdCapturaETEL;
    private Long IdRegistroETEL;
    private Long IdCapitan;
    private Long IdLance;
    private Boolean SinCaptura;
    private String Observaciones;
    private Date FechaHoraCreacion;
    //GRANDES CAPTURAS
    private Double PesoGrupalIncidental;
    private Double PesoGrupalTotal;

    private String NombreEmbarcacion;
    private String  MatriculaEmbarcacion;

    //CONSTRUCTOR CON PARAMETROS
    @Generated(hash = 1866294767)
    public CapturaETEL(Long IdCapturaETEL, Long IdRegistroETEL, Long IdCapitan,
            Long IdLance, Boolean SinCaptura, String Observaciones,
            Date FechaHoraCreacion, Double PesoGrupalIncidental,
            Double PesoGrupalTotal, String NombreEmbarcacion,
            String MatriculaEmbarcacion) {
        this.IdCapturaETEL = IdCapturaETEL;
        this.IdRegistroETEL = IdRegistroETEL;
        this.IdCapitan = IdCapitan;
        this.IdLance = IdLance;
        this.SinCaptura = SinCaptura;
        this.Observaciones = Observaciones;
        this.FechaHoraCreacion = FechaHoraCreacion;
        this.PesoGrupalIncidental = PesoGrupalIncidental;
        this.PesoGrupalTotal = PesoGrupalTotal;
        this.NombreEmbarcacion = NombreEmbarcacion;
        this.MatriculaEmbarcacion = MatriculaEmbarcacion;
    }

    //CONSTRUCTOR SIN PARAMETROS
    @Generated(hash = 1653695615)
    public CapturaETEL() {
    }

    //GETTERS AND SETTERS
    public Long getIdCapturaETEL() {
        return IdCapturaETEL;
    }

    public void setIdCapturaETEL(Long idCapturaETEL) {
        IdCapturaETEL = idCapturaETEL;
    }

    public Long getIdCapitan() {
        return IdCapitan;
    }

    public void setIdCapitan(Long idCapitan) {
        IdCapitan = idCapitan;
    }

    public Boolean getSinCaptura() {
        return SinCaptura;
    }

    public void setSinCaptura(Boolean sinCaptura) {
        SinCaptura = sinCaptura;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String observaciones) {
        Observaciones = observaciones;
    }

    public Date getFechaHoraCreacion() {
        return FechaHoraCreacion;
    }

    public void setFechaHoraCreacion(Date fechaHoraCreacion) {
        FechaHoraCreacion = fechaHoraCreacion;
    }

    public Double getPesoGrupalIncidental() {
        return PesoGrupalIncidental;
    }

    public void setPesoGrupalIncidental(Double pesoGrupalIncidental) {
        PesoGrupalIncidental = pesoGrupalIncidental;
    }

    public Double getPesoGrupalTotal() {
        return PesoGrupalTotal;
    }

    public void setPesoGrupalTotal(Double pesoGrupalTotal) {
        PesoGrupalTotal = pesoGrupalTotal;
    }

    public String getNombreEmbarcacion() {
        return NombreEmbarcacion;
    }

    public void setNombreEmbarcacion(String nombreEmbarcacion) {
        NombreEmbarcacion = nombreEmbarcacion;
    }

    public String getMatriculaEmbarcacion() {
        return MatriculaEmbarcacion;
    }

    public void setMatriculaEmbarcacion(String matriculaEmbarcacion) {
        MatriculaEmbarcacion = matriculaEmbarcacion;
    }

    public Long getIdRegistroETEL() {
        return this.IdRegistroETEL;
    }

    public void setIdRegistroETEL(Long IdRegistroETEL) {
        this.IdRegistroETEL = IdRegistroETEL;
    }

    public Long getIdLance() {
        return this.IdLance;
    }

    public void setIdLance(Long IdLance) {
        this.IdLance = IdLance;
    }

}
