/*
 * Gson-mapped record of one lance within a bitacora, holding identifiers, start and end
 * coordinates, creation and closing times, sector data, gear count, order and coordinate type.
 * Each field is read from and written to the JSON key of the same name. The object is built either
 * with the full constructor or empty and then filled through the setters, and no method checks or
 * converts any value.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Lances {

    /**
     * Each field is a boxed type, so any key missing from the JSON leaves that field null instead
     * of zero or false.
     */
    @SerializedName("IdLance")
    private  Long    IdLance;

    @SerializedName("IdBitacora")
    private  Long    IdBitacora;

    @SerializedName("Estado")
    private  Integer Estado;

    /**
     * Coordinates are kept as text; nothing in this class parses them or checks their range.
     */
    @SerializedName("Latitud")
    private  String Latitud;

    @SerializedName("Longitud")
    private  String  Longitud;

    @SerializedName("IdCapitan")
    private  Long    IdCapitan;

    @SerializedName("IdZona")
    private  Long IdZona;

    @SerializedName("IdArtePesca")
    private  Long IdArtePesca;

    /**
     * Boxed Boolean, so three states are possible: true, false, or null when not given.
     */
    @SerializedName("Gps")
    private  Boolean Gps;

    /**
     * The end coordinates are separate fields from Latitud and Longitud and may stay null when
     * only the start point is known.
     */
    @SerializedName("LatitudEnd")
    private  String  LatitudEnd;

    @SerializedName("LongitudEnd")
    private  String  LongitudEnd;

    /**
     * How these Date values are read from JSON depends on the Gson instance that parses them; this
     * class sets no date format.
     */
    @SerializedName("FechaHoraCreacion")
    private Date FechaHoraCreacion;

    @SerializedName("FechaHoraCierre")
    private Date FechaHoraCierre;

    @SerializedName("IdSector")
    private Long    IdSector;

    @SerializedName("IdSubSector")
    private Long    IdSubSector;

    @SerializedName("ZonaNueva")
    private String  ZonaNueva;

    @SerializedName("CantidadArte")
    private Integer  CantidadArte;

    /**
     * The field name Order matches its JSON key; it is an Integer and carries no sorting logic
     * here.
     */
    @SerializedName("Order")
    private Integer  Order;

    /**
     * An Integer code with no meaning defined in this class; callers must agree on its values.
     */
    @SerializedName("TipoCoordenada")
    private Integer  TipoCoordenada;



    /**
     * Parameters follow the field declaration order, so adding a field means adding its parameter
     * here and updating every caller of this constructor.
     */
    public Lances(Long idLance, Long idBitacora, Integer estado, String latitud, String longitud, Long idCapitan,
                  Long idZona, Long idArtePesca, Boolean gps, String latitudEnd, String longitudEnd,
                  Date fechaHoraCreacion, Date fechaHoraCierre, Long idSector, Long idSubSector,
                  String zonaNueva, Integer cantidadArte, Integer order, Integer tipoCoordenada) {
        IdLance = idLance;
        IdBitacora = idBitacora;
        Estado = estado;
        Latitud = latitud;
        Longitud = longitud;
        IdCapitan = idCapitan;
        IdZona = idZona;
        IdArtePesca = idArtePesca;
        Gps = gps;
        LatitudEnd = latitudEnd;
        LongitudEnd = longitudEnd;
        FechaHoraCreacion = fechaHoraCreacion;
        FechaHoraCierre = fechaHoraCierre;
        IdSector = idSector;
        IdSubSector = idSubSector;
        ZonaNueva = zonaNueva;
        CantidadArte = cantidadArte;
        Order = order;
        TipoCoordenada = tipoCoordenada;
    }

    /**
     * Empty constructor that leaves every field null, for callers that fill the object through
     * setters and for Gson, which uses a no-argument constructor when one exists.
     */
    public Lances(){}

    public Long getIdLance() {
        return IdLance;
    }

    public void setIdLance(Long idLance) {
        IdLance = idLance;
    }

    public Long getIdBitacora() {
        return IdBitacora;
    }

    public void setIdBitacora(Long idBitacora) {
        IdBitacora = idBitacora;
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

    public Long getIdZona() {
        return IdZona;
    }

    public void setIdZona(Long idZona) {
        IdZona = idZona;
    }

    public Long getIdArtePesca() {
        return IdArtePesca;
    }

    public void setIdArtePesca(Long idArtePesca) {
        IdArtePesca = idArtePesca;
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

    /**
     * Returns the stored Date itself rather than a copy, so a caller that changes it changes this
     * lance's creation time as well.
     */
    public Date getFechaHoraCreacion() {
        return FechaHoraCreacion;
    }

    /**
     * Stores the given Date object directly, so later changes made by the caller to that object
     * are visible here.
     */
    public void setFechaHoraCreacion(Date fechaHoraCreacion) {
        FechaHoraCreacion = fechaHoraCreacion;
    }

    /**
     * Like the creation time, the closing Date is returned without copying, so changes made
     * through it affect this lance.
     */
    public Date getFechaHoraCierre() {
        return FechaHoraCierre;
    }

    public void setFechaHoraCierre(Date fechaHoraCierre) {
        FechaHoraCierre = fechaHoraCierre;
    }

    public Long getIdSector() {
        return IdSector;
    }

    public void setIdSector(Long idSector) {
        IdSector = idSector;
    }

    public Long getIdSubSector() {
        return IdSubSector;
    }

    public void setIdSubSector(Long idSubSector) {
        IdSubSector = idSubSector;
    }

    public String getZonaNueva() {
        return ZonaNueva;
    }

    public void setZonaNueva(String zonaNueva) {
        ZonaNueva = zonaNueva;
    }

    public Integer getCantidadArte() {
        return CantidadArte;
    }

    public void setCantidadArte(Integer cantidadArte) {
        CantidadArte = cantidadArte;
    }

    public Integer getOrder() {
        return Order;
    }

    public void setOrder(Integer order) {
        Order = order;
    }

    public Integer getTipoCoordenada() {
        return TipoCoordenada;
    }

    public void setTipoCoordenada(Integer tipoCoordenada) {
        TipoCoordenada = tipoCoordenada;
    }
}
