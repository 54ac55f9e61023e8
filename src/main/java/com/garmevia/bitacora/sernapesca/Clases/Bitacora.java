/*
 * Holds one bitacora record as a flat set of values that Gson turns into JSON and back, using the
 * SerializedName key on each field. No member computes or checks anything: constructors and
 * setters store what they are given, and getters return it unchanged. Every field is a boxed or
 * String type, so any of them can be null, and parsing of the date and coordinate strings is left
 * to callers. Gson reads and writes the fields directly, so logic added to a getter or setter is
 * skipped during serialization.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class Bitacora {

    /**
     * Each key is the exact, case-sensitive JSON name. Renaming the Java field leaves the JSON
     * name unchanged, but editing the key stops the field matching JSON that still uses the old
     * name, and Gson then leaves it null.
     */
    @SerializedName("IdBitacora")
    private Long IdBitacora;
    @SerializedName("BitacoraUUID")
    private String BitacoraUUID;
    @SerializedName("IdCapitan")
    private Long IdCapitan;
    @SerializedName("IdPuerto")
    private Long IdPuerto;
    @SerializedName("IdEmbarcacion")
    private Long IdEmbarcacion;
    /**
     * Integer rather than int, so a missing "Estado" key reads as null. Unboxing it into an int,
     * for example in a switch, throws NullPointerException.
     */
    @SerializedName("Estado")
    private Integer Estado;
    @SerializedName("Permiso")
    private String Permiso;
    @SerializedName("Matricula")
    private String Matricula;
    /**
     * Kept as raw text in whatever format the JSON carries. No date parsing or format check
     * happens in this class.
     */
    @SerializedName("FechaVigenciaPermisoPesca")
    private String FechaVigenciaPermisoPesca;
    /**
     * Coordinates are Strings, so comparing or sorting them is textual. For example, "-9.5" and
     * "-10.2" sort as text, not by their numeric value, unless callers parse them first.
     */
    @SerializedName("Latitud")
    private String Latitud;
    @SerializedName("Longitud")
    private String Longitud;
    @SerializedName("LatitudArribo")
    private String LatitudArribo;
    @SerializedName("LongitudArribo")
    private String LongitudArribo;
    @SerializedName("FechaHoraCreacion")
    private String FechaHoraCreacion;
    @SerializedName("FechaHoraCierre")
    private String FechaHoraCierre;
    @SerializedName("Pais")
    private String Pais;
    @SerializedName("IdPuertoArribo")
    private Long IdPuertoArribo;
    @SerializedName("PuertoZarpeNuevo")
    private String PuertoZarpeNuevo;
    @SerializedName("PuertoArriboNuevo")
    private String PuertoArriboNuevo;
    @SerializedName("Codigo")
    private String Codigo;
    @SerializedName("Url")
    private String Url;
    @SerializedName("LogoRIBE")
    private String LogoRIBE;
    @SerializedName("Order")
    private Integer Order;
    @SerializedName("AvisoRecalada")
    private Integer AvisoRecalada;
    /**
     * These keys start in lower case, unlike most others, and must be spelled exactly so.
     * "CodPuertoInicio" in the JSON would not fill this field.
     */
    @SerializedName("codPuertoInicio")
    private Integer codPuertoInicio;
    @SerializedName("codPuertoFin")
    private Integer codPuertoFin;
    @SerializedName("tpRegistro")
    private String tpRegistro;
    @SerializedName("nrEmbarcacion")
    private Integer nrEmbarcacion;


    /**
     * Sets only the id and leaves the other 27 fields null. Any caller that reads those fields
     * from such an object must handle null.
     */
    public Bitacora(Long IdBitacora) { this.IdBitacora = IdBitacora; }

    /**
     * Arguments are bound by position. Many neighbours share a type, such as the run of Strings
     * from Latitud to Pais, so swapping two of them still compiles but stores each value in the
     * wrong field. Check the order against the assignments below whenever you add or move a field.
     */
    public Bitacora(Long IdBitacora, String BitacoraUUID, Long IdCapitan, Long IdPuerto, Long IdEmbarcacion,
                    Integer Estado, String Permiso, String Matricula, String FechaVigenciaPermisoPesca,
                    String Latitud, String Longitud, String LatitudArribo, String LongitudArribo,
                    String FechaHoraCreacion, String FechaHoraCierre, String Pais, Long IdPuertoArribo,
                    String PuertoZarpeNuevo, String PuertoArriboNuevo, String Codigo, String Url,
                    String LogoRIBE, Integer Order, Integer AvisoRecalada, Integer codPuertoInicio,
                    Integer codPuertoFin, String tpRegistro, Integer nrEmbarcacion)
    {
        this.IdBitacora                 = IdBitacora;
        this.BitacoraUUID               = BitacoraUUID;
        this.IdCapitan                  = IdCapitan;
        this.IdPuerto                   = IdPuerto;
        this.IdEmbarcacion              = IdEmbarcacion;
        this.Estado                     = Estado;
        this.Permiso                    = Permiso;
        this.Matricula                  = Matricula;
        this.FechaVigenciaPermisoPesca  = FechaVigenciaPermisoPesca;
        this.Latitud                    = Latitud;
        this.Longitud                   = Longitud;
        this.LatitudArribo              = LatitudArribo;
        this.LongitudArribo             = LongitudArribo;
        this.FechaHoraCreacion          = FechaHoraCreacion;
        this.FechaHoraCierre            = FechaHoraCierre;
        this.Pais                       = Pais;
        this.IdPuertoArribo             = IdPuertoArribo;
        this.PuertoZarpeNuevo           = PuertoZarpeNuevo;
        this.PuertoArriboNuevo          = PuertoArriboNuevo;
        this.Codigo                     = Codigo;
        this.Url                        = Url;
        this.LogoRIBE                   = LogoRIBE;
        this.Order                      = Order;
        this.AvisoRecalada              = AvisoRecalada;
        this.codPuertoInicio            = codPuertoInicio;
        this.codPuertoFin               = codPuertoFin;
        this.tpRegistro                 = tpRegistro;
        this.nrEmbarcacion              = nrEmbarcacion;
    }

    /**
     * A no-argument constructor lets Gson build the object before filling the fields it finds in
     * the JSON. Keys missing from the JSON leave their fields null.
     */
    public Bitacora (){}

    public Long getIdBitacora() {
        return IdBitacora;
    }

    public void setIdBitacora(Long idBitacora) {
        // No "this." is needed here because the parameter starts in lower case and so does not
        // hide the upper-case field. Renaming either one to match the other would turn this into a
        // self-assignment.
        IdBitacora = idBitacora;
    }

    public Long getIdCapitan() {
        return IdCapitan;
    }

    public void setIdCapitan(Long idCapitan) {
        IdCapitan = idCapitan;
    }

    public Long getIdPuerto() {
        return IdPuerto;
    }

    public void setIdPuerto(Long idPuerto) {
        IdPuerto = idPuerto;
    }

    public Long getIdEmbarcacion() {
        return IdEmbarcacion;
    }

    public void setIdEmbarcacion(Long idEmbarcacion) {
        IdEmbarcacion = idEmbarcacion;
    }

    public Integer getEstado() {
        return Estado;
    }

    /**
     * Any Integer is accepted, null included. No range or allowed-value check is made.
     */
    public void setEstado(Integer estado) {
        Estado = estado;
    }

    public String getPermiso() {
        return Permiso;
    }

    public void setPermiso(String permiso) {
        Permiso = permiso;
    }

    public String getMatricula() {
        return Matricula;
    }

    public void setMatricula(String matricula) {
        Matricula = matricula;
    }

    public String getFechaVigenciaPermisoPesca() {
        return FechaVigenciaPermisoPesca;
    }

    public void setFechaVigenciaPermisoPesca(String fechaVigenciaPermisoPesca) {
        FechaVigenciaPermisoPesca = fechaVigenciaPermisoPesca;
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

    public String getLatitudArribo() {
        return LatitudArribo;
    }

    public void setLatitudArribo(String latitudArribo) {
        LatitudArribo = latitudArribo;
    }

    public String getLongitudArribo() {
        return LongitudArribo;
    }

    public void setLongitudArribo(String longitudArribo) {
        LongitudArribo = longitudArribo;
    }

    public String getFechaHoraCreacion() {
        return FechaHoraCreacion;
    }

    public void setFechaHoraCreacion(String fechaHoraCreacion) {
        FechaHoraCreacion = fechaHoraCreacion;
    }

    public String getFechaHoraCierre() {
        return FechaHoraCierre;
    }

    public void setFechaHoraCierre(String fechaHoraCierre) {
        FechaHoraCierre = fechaHoraCierre;
    }

    public String getPais() {
        return Pais;
    }

    public void setPais(String pais) {
        Pais = pais;
    }

    public Long getIdPuertoArribo() {
        return IdPuertoArribo;
    }

    /**
     * Arrival port is stored apart from IdPuerto. Nothing here keeps the two consistent or
     * requires both to be set.
     */
    public void setIdPuertoArribo(Long idPuertoArribo) {
        IdPuertoArribo = idPuertoArribo;
    }

    public String getPuertoZarpeNuevo() {
        return PuertoZarpeNuevo;
    }

    public void setPuertoZarpeNuevo(String puertoZarpeNuevo) {
        PuertoZarpeNuevo = puertoZarpeNuevo;
    }

    public String getPuertoArriboNuevo() {
        return PuertoArriboNuevo;
    }

    public void setPuertoArriboNuevo(String puertoArriboNuevo) {
        PuertoArriboNuevo = puertoArriboNuevo;
    }

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getLogoRIBE() {
        return LogoRIBE;
    }

    public void setLogoRIBE(String logoRIBE) {
        LogoRIBE = logoRIBE;
    }

    public Integer getOrder() {
        return Order;
    }

    public void setOrder(Integer order) {
        Order = order;
    }

    public Integer getAvisoRecalada() {
        return AvisoRecalada;
    }

    /**
     * Stores the value as given. Like Estado, it is null unless the JSON or a caller sets it.
     */
    public void setAvisoRecalada(Integer avisoRecalada) {
        AvisoRecalada = avisoRecalada;
    }

    public Integer getCodPuertoInicio() {
        return codPuertoInicio;
    }

    public void setCodPuertoInicio(Integer codPuertoInicio) {
        // Here the parameter has the same name as the field, so "this." is required. Without it
        // the parameter is assigned to itself and the field keeps its old value.
        this.codPuertoInicio = codPuertoInicio;
    }

    public Integer getCodPuertoFin() {
        return codPuertoFin;
    }

    public void setCodPuertoFin(Integer codPuertoFin) {
        this.codPuertoFin = codPuertoFin;
    }

    public String getTpRegistro() {
        return tpRegistro;
    }

    public void setTpRegistro(String tpRegistro) {
        // The value is stored unchanged, with no trimming or case handling. Callers comparing it
        // must match its exact text.
        this.tpRegistro = tpRegistro;
    }

    public Integer getNrEmbarcacion() {
        return nrEmbarcacion;
    }

    public void setNrEmbarcacion(Integer nrEmbarcacion) {
        this.nrEmbarcacion = nrEmbarcacion;
    }

    /**
     * The UUID is independent of IdBitacora. This class neither generates it nor checks that it
     * matches the id.
     */
    public String getBitacoraUUID() {
        return BitacoraUUID;
    }

    public void setBitacoraUUID(String bitacoraUUID) {
        BitacoraUUID = bitacoraUUID;
    }
}
