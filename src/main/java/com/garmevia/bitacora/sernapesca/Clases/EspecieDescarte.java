/*
 * Holds one discard-species record that Gson maps to JSON keys equal to its field names. Besides
 * its identifiers, name text and two Boolean flags, it carries an Integer ConteoTop that starts at
 * 0 unless the full constructor or the setter replaces it.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class EspecieDescarte {
    @SerializedName("Id")
    private Long Id;
    @SerializedName("IED")
    private Long IED;
    @SerializedName("NC")
    private String NC;
    @SerializedName("RCI")
    private Boolean RCI;
    @SerializedName("RPC")
    private Boolean RPC;
    @SerializedName("GR")
    private Integer GR;
    @SerializedName("UP")
    private String UP;
    @SerializedName("ConteoTop")
    private Integer ConteoTop = 0;

    public EspecieDescarte() {
    }

    /**
     * Unlike the no-argument constructor, this one copies conteo as given, so passing null leaves
     * ConteoTop null.
     */
    public EspecieDescarte(Long id, Long IED, String NC, Boolean RCI,
                           Boolean RPC, Integer GR, String UP, Integer conteo) {
        this.Id = id;
        this.IED = IED;
        this.NC = NC;
        this.RCI = RCI;
        this.RPC = RPC;
        this.GR = GR;
        this.UP = UP;
        this.ConteoTop = conteo;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public Long getIED() {
        return IED;
    }

    public void setIED(Long IED) {
        this.IED = IED;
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

    public Integer getGR() {
        return GR;
    }

    public void setGR(Integer GR) {
        this.GR = GR;
    }

    public String getUP() {
        return UP;
    }

    public void setUP(String UP) {
        this.UP = UP;
    }

    public Integer getConteoTop() {
        return ConteoTop;
    }

    /**
     * Accepts null, which replaces the 0 default.
     */
    public void setConteoTop(Integer conteoTop) {
        this.ConteoTop = conteoTop;
    }


}
