/*
 * Holds one EspecieIncidental record both for Gson, whose SerializedName keys match the field
 * names, and for EspecieIncidentalDao, which builds it through the eight-argument constructor when
 * reading rows. Every field is a boxed type, so null database columns and missing JSON keys stay
 * null instead of failing.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class EspecieIncidental {

    public EspecieIncidental() {
    }

    /**
     * The argument order matches the column order that EspecieIncidentalDao.readEntity passes in;
     * a null ConteoTop passed here replaces the default of 0.
     */
    public EspecieIncidental(Long Id, Long IEI, String NC, Boolean RCI, Boolean RPC, Integer GR, String UP, Integer ConteoTop) {
        this.Id = Id;
        this.IEI = IEI;
        this.NC = NC;
        this.RCI = RCI;
        this.RPC = RPC;
        this.GR = GR;
        this.UP = UP;
        this.ConteoTop = ConteoTop;
    }

    /**
     * Null until the row is inserted; the DAO then sets it to the SQLite rowid.
     */
    @SerializedName(value = "Id")
    private Long Id;

    @SerializedName("IEI")
    private Long IEI;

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

    /**
     * Starts at 0 when the no-argument constructor is used, so an object with no ConteoTop value
     * keeps 0.
     */
    @SerializedName("ConteoTop")
    private Integer ConteoTop = 0;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getIEI() {
        return IEI;
    }

    public void setIEI(Long IEI) {
        this.IEI = IEI;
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

    public void setConteoTop(Integer ConteoTop) {
        this.ConteoTop = ConteoTop;
    }
}
