/*
 * Holds one Captura record, linked through the ids IdLance, IdBitacora and IdCapitan, with the
 * SinCaptura flag, free-text Observaciones, a creation time and two Double weights. Gson names the
 * fields through @SerializedName. CapturaDao stores them as nine table columns in constructor
 * order, so null means absent in JSON or NULL in the database.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Captura {

    /**
     * Primary key assigned by SQLite on insert and copied back by CapturaDao.updateKeyAfterInsert;
     * it is null until then.
     */
    @SerializedName("IdCaptura")
    private Long IdCaptura;
    @SerializedName("IdLance")
    private Long IdLance;
    @SerializedName("IdBitacora")
    private Long IdBitacora;
    @SerializedName("IdCapitan")
    private Long IdCapitan;
    /**
     * A nullable Boolean, so it has three states: CapturaDao stores true as 1 and false as 0, and
     * leaves null as NULL.
     */
    @SerializedName("SinCaptura")
    private Boolean SinCaptura;
    @SerializedName("Observaciones")
    private String Observaciones;
    /**
     * CapturaDao stores this as milliseconds from getTime(). Its JSON form depends on how the Gson
     * instance in use is configured.
     */
    @SerializedName("FechaHoraCreacion")
    private Date FechaHoraCreacion;
    /**
     * Stored as SQLite REAL; null stays NULL rather than becoming 0.0.
     */
    @SerializedName("PesoGrupalIncidental")
    private Double PesoGrupalIncidental;
    @SerializedName("PesoGrupalTotal")
    private Double PesoGrupalTotal;

    /**
     * CapturaDao.readEntity passes the columns to this constructor in table order, so the
     * parameter order is part of the storage mapping.
     */
    public Captura(Long IdCaptura, Long IdLance, Long IdBitacora, Long IdCapitan,
            Boolean SinCaptura, String Observaciones, Date FechaHoraCreacion,
            Double PesoGrupalIncidental, Double PesoGrupalTotal) {
        this.IdCaptura = IdCaptura;
        this.IdLance = IdLance;
        this.IdBitacora = IdBitacora;
        this.IdCapitan = IdCapitan;
        this.SinCaptura = SinCaptura;
        this.Observaciones = Observaciones;
        this.FechaHoraCreacion = FechaHoraCreacion;
        this.PesoGrupalIncidental = PesoGrupalIncidental;
        this.PesoGrupalTotal = PesoGrupalTotal;
    }

    public Captura() {
    }

    public Long getIdCaptura() {
        return IdCaptura;
    }

    public void setIdCaptura(Long IdCaptura) {
        this.IdCaptura = IdCaptura;
    }

    public Long getIdLance() {
        return IdLance;
    }

    public void setIdLance(Long IdLance) {
        this.IdLance = IdLance;
    }

    public Long getIdBitacora() {
        return IdBitacora;
    }

    public void setIdBitacora(Long IdBitacora) {
        this.IdBitacora = IdBitacora;
    }

    public Long getIdCapitan() {
        return IdCapitan;
    }

    public void setIdCapitan(Long IdCapitan) {
        this.IdCapitan = IdCapitan;
    }

    public Boolean getSinCaptura() {
        return SinCaptura;
    }

    public void setSinCaptura(Boolean SinCaptura) {
        this.SinCaptura = SinCaptura;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String Observaciones) {
        this.Observaciones = Observaciones;
    }

    public Date getFechaHoraCreacion() {
        return FechaHoraCreacion;
    }

    public void setFechaHoraCreacion(Date FechaHoraCreacion) {
        this.FechaHoraCreacion = FechaHoraCreacion;
    }

    public Double getPesoGrupalIncidental() {
        return PesoGrupalIncidental;
    }

    public void setPesoGrupalIncidental(Double PesoGrupalIncidental) {
        this.PesoGrupalIncidental = PesoGrupalIncidental;
    }

    public Double getPesoGrupalTotal() {
        return PesoGrupalTotal;
    }

    public void setPesoGrupalTotal(Double PesoGrupalTotal) {
        this.PesoGrupalTotal = PesoGrupalTotal;
    }


}
