/*
 * Holds a vessel's id, registration type and number as nullable fields, filled through the
 * three-argument constructor, the setters or Gson, whose SerializedName annotations fix the JSON
 * keys; CodEmbarSernapDao stores the same three fields in SQLite.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class CodEmbarSernap {

    @SerializedName("IdEmbarcacion")
    private Long IdEmbarcacion;

    @SerializedName("tpRegistro")
    private String tpRegistro;

    @SerializedName("nrEmbarcacion")
    private Integer nrEmbarcacion;

    public CodEmbarSernap(Long idEmbarcacion, String tpRegistro, Integer nrEmbarcacion) {
        IdEmbarcacion = idEmbarcacion;
        this.tpRegistro = tpRegistro;
        this.nrEmbarcacion = nrEmbarcacion;
    }

    /**
     * The no-argument constructor lets Gson and other reflective code create an instance before
     * setting its fields.
     */
    public CodEmbarSernap() {}

    public Long getIdEmbarcacion() {
        return IdEmbarcacion;
    }

    public void setIdEmbarcacion(Long IdEmbarcacion) {
        this.IdEmbarcacion = IdEmbarcacion;
    }

    public String getTpRegistro() {
        return tpRegistro;
    }

    public void setTpRegistro(String tpRegistro) {
        this.tpRegistro = tpRegistro;
    }

    public Integer getNrEmbarcacion() {
        return nrEmbarcacion;
    }

    public void setNrEmbarcacion(Integer nrEmbarcacion) {
        this.nrEmbarcacion = nrEmbarcacion;
    }
}
