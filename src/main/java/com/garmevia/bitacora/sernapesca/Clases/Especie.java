/*
 * Holds one species record that Gson reads and writes with JSON keys equal to the field names, and
 * that EspecieDao stores in the Especie table with IE as the key. The seven-argument constructor
 * takes its values in the table's column order, which EspecieDao.readEntity relies on.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class Especie {
    @SerializedName("IE")
    private Long IE;
    @SerializedName("Tipo")
    private Long Tipo;
    @SerializedName("NC")
    private String NC;
    @SerializedName("RCI")
    private Boolean RCI;
    @SerializedName("RPC")
    private Boolean RPC;
    @SerializedName("UP")
    private String UP;
    @SerializedName("IdArtePesca")
    private String IdArtePesca;

    /**
     * Parameter order must match the column order in EspecieDao; swapping two arguments of the
     * same type, such as RCI and RPC, would still compile but put values in the wrong fields.
     */
    public Especie(Long IE, Long Tipo, String NC, Boolean RCI,
                   Boolean RPC, String UP, String idArtePesca) {
        this.IE = IE;
        this.Tipo = Tipo;
        this.NC = NC;
        this.RCI = RCI;
        this.RPC = RPC;
        this.UP = UP;
        this.IdArtePesca = idArtePesca;
    }

    /**
     * Lets Gson and other callers create an empty instance and fill it through the setters.
     */
    public Especie() {
    }

    public Long getIE() {
        return IE;
    }

    public void setIE(Long IE) {
        this.IE = IE;
    }

    public Long getTipo() {
        return Tipo;
    }

    public void setTipo(Long tipo) {
        this.Tipo = tipo;
    }

    public String getNC() {
        return NC;
    }

    public void setNC(String NC) {
        this.NC = NC;
    }

    public Boolean getRCI() {
        return RCI;
    }

    public void setRCI(Boolean RCI) {
        this.RCI = RCI;
    }

    public Boolean getRPC() {
        return RPC;
    }

    public void setRPC(Boolean RPC) {
        this.RPC = RPC;
    }

    public String getUP() {
        return UP;
    }

    public void setUP(String UP) {
        this.UP = UP;
    }

    public String getIdArtePesca() {
        return IdArtePesca;
    }

    public void setIdArtePesca(String idArtePesca) {
        IdArtePesca = idArtePesca;
    }

}
