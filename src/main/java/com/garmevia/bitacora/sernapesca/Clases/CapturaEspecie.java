/*
 * Carries one species row of a catch, linked by IdCapturaEspecie, IdCaptura, IdLance, IdBitacora
 * and IdEspecie, with names, weight and unit, count, two flags for whether weight and count are
 * recorded, Tipo, TipoCaptura and vessel fields. Gson reads and writes each field under the key in
 * its SerializedName annotation. Two positional constructors differ only in whether the vessel
 * name and registration are set.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson maps this class to and from JSON through the SerializedName keys, and CapturaEspecieDao
 * stores it in the CapturaEspecie table.
 */
public class CapturaEspecie {

    /**
     * Each SerializedName value is the exact JSON key Gson uses, so renaming the Java field leaves
     * the JSON unchanged, while editing the annotation changes it.
     */
    @SerializedName("IdCapturaEspecie")
    private Long IdCapturaEspecie;

    @SerializedName("IdCaptura")
    private Long IdCaptura;

    @SerializedName("IdLance")
    private Long IdLance;

    @SerializedName("IdBitacora")
    private Long IdBitacora;

    @SerializedName("IdEspecie")
    private Long IdEspecie;

    /**
     * NombreEspecie and NombreEspecieCientifico are two independent strings; nothing here derives
     * one from the other.
     */
    @SerializedName("NombreEspecie")
    private String NombreEspecie;

    @SerializedName("NombreEspecieCientifico")
    private String NombreEspecieCientifico;

    @SerializedName("Tipo")
    private Integer Tipo;

    /**
     * Peso and Conteo are boxed, so a missing JSON key leaves them null rather than 0.
     */
    @SerializedName("Peso")
    private Double Peso;

    @SerializedName("Conteo")
    private  Integer Conteo;

    /**
     * Gson converts this Date according to the Gson instance's configured date handling, which
     * this class does not set.
     */
    @SerializedName("FechaHoraCreacion")
    private Date FechaHoraCreacion;

    /**
     * Both Registra flags are boxed Booleans, so they can be null as well as true or false.
     */
    @SerializedName("RegistraPesoCaptura")
    private Boolean RegistraPesoCaptura;

    @SerializedName("RegistraConteoCaptura")
    private Boolean RegistraConteoCaptura;

    /**
     * UnidadPeso is a separate free-form string and is not checked against Peso.
     */
    @SerializedName("UnidadPeso")
    private String UnidadPeso;

    @SerializedName("TipoCaptura")
    private Integer TipoCaptura;

    /**
     * The JSON key nmEmbarcacion differs from the field name NombreEmbarcacion, so payloads must
     * use nmEmbarcacion.
     */
    @SerializedName("nmEmbarcacion")
    private String NombreEmbarcacion;

    /**
     * This JSON key starts with a lowercase letter, unlike most keys above, so case must match
     * exactly in payloads.
     */
    @SerializedName("matriculaEmbarcacion")
    private String MatriculaEmbarcacion;

    /**
     * Leaves NombreEmbarcacion and MatriculaEmbarcacion null. tipoCaptura is the last argument
     * here, right after unidadPeso.
     */
    public CapturaEspecie(Long idCapturaEspecie, Long idCaptura, Long idLance, Long idBitacora,
                          Long idEspecie, String nombreEspecie, String nombreEspecieCientifico,
                          Integer tipo, Double peso, Integer conteo, Date fechaHoraCreacion,
                          Boolean registraPesoCaptura, Boolean registraConteoCaptura,
                          String unidadPeso, Integer tipoCaptura){
        IdCapturaEspecie = idCapturaEspecie;
        IdCaptura = idCaptura;
        IdLance = idLance;
        IdBitacora = idBitacora;
        IdEspecie = idEspecie;
        NombreEspecie = nombreEspecie;
        NombreEspecieCientifico = nombreEspecieCientifico;
        Tipo = tipo;
        Peso = peso;
        Conteo = conteo;
        FechaHoraCreacion = fechaHoraCreacion;
        RegistraPesoCaptura = registraPesoCaptura;
        RegistraConteoCaptura = registraConteoCaptura;
        UnidadPeso = unidadPeso;
        TipoCaptura = tipoCaptura;
    }

    /**
     * Argument order differs from the shorter constructor: the two vessel strings come before
     * tipoCaptura. Passing them positionally in the wrong order would compile without error,
     * because both are Strings.
     */
    public CapturaEspecie(Long idCapturaEspecie, Long idCaptura, Long idLance, Long idBitacora,
                          Long idEspecie, String nombreEspecie, String nombreEspecieCientifico,
                          Integer tipo, Double peso, Integer conteo, Date fechaHoraCreacion,
                          Boolean registraPesoCaptura, Boolean registraConteoCaptura,
                          String unidadPeso,String nombreEmbarcacion,String matriculaEmbarcacion,
                          Integer tipoCaptura){
        IdCapturaEspecie = idCapturaEspecie;
        IdCaptura = idCaptura;
        IdLance = idLance;
        IdBitacora = idBitacora;
        IdEspecie = idEspecie;
        NombreEspecie = nombreEspecie;
        NombreEspecieCientifico = nombreEspecieCientifico;
        Tipo = tipo;
        Peso = peso;
        Conteo = conteo;
        FechaHoraCreacion = fechaHoraCreacion;
        RegistraPesoCaptura = registraPesoCaptura;
        RegistraConteoCaptura = registraConteoCaptura;
        UnidadPeso = unidadPeso;
        NombreEmbarcacion = nombreEmbarcacion;
        MatriculaEmbarcacion =  matriculaEmbarcacion;
        TipoCaptura = tipoCaptura;
    }
    /**
     * Creates an object with every field null, to be filled through the setters or by Gson.
     */
    public CapturaEspecie(){

    }

    public Long getIdCapturaEspecie() {
        return IdCapturaEspecie;
    }

    public void setIdCapturaEspecie(Long idCapturaEspecie) {
        IdCapturaEspecie = idCapturaEspecie;
    }

    public Long getIdCaptura() {
        return IdCaptura;
    }

    public void setIdCaptura(Long idCaptura) {
        IdCaptura = idCaptura;
    }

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

    public Long getIdEspecie() {
        return IdEspecie;
    }

    public void setIdEspecie(Long idEspecie) {
        IdEspecie = idEspecie;
    }

    public String getNombreEspecie() {
        return NombreEspecie;
    }

    public void setNombreEspecie(String nombreEspecie) {
        NombreEspecie = nombreEspecie;
    }

    public String getNombreEspecieCientifico() {
        return NombreEspecieCientifico;
    }

    public void setNombreEspecieCientifico(String nombreEspecieCientifico) {
        NombreEspecieCientifico = nombreEspecieCientifico;
    }

    public Integer getTipo() {
        return Tipo;
    }

    public void setTipo(Integer tipo) {
        Tipo = tipo;
    }

    public Double getPeso() {
        return Peso;
    }

    public void setPeso(Double peso) {
        Peso = peso;
    }

    public Integer getConteo() {
        return Conteo;
    }

    public void setConteo(Integer conteo) {
        Conteo = conteo;
    }

    public Date getFechaHoraCreacion() {
        return FechaHoraCreacion;
    }

    public void setFechaHoraCreacion(Date fechaHoraCreacion) {
        FechaHoraCreacion = fechaHoraCreacion;
    }

    public Boolean getRegistraPesoCaptura() {
        return RegistraPesoCaptura;
    }

    public void setRegistraPesoCaptura(Boolean registraPesoCaptura) {
        RegistraPesoCaptura = registraPesoCaptura;
    }

    public Boolean getRegistraConteoCaptura() {
        return RegistraConteoCaptura;
    }

    public void setRegistraConteoCaptura(Boolean registraConteoCaptura) {
        RegistraConteoCaptura = registraConteoCaptura;
    }

    public String getUnidadPeso() {
        return UnidadPeso;
    }

    public void setUnidadPeso(String unidadPeso) {
        UnidadPeso = unidadPeso;
    }

    /**
     * Compact one-line accessors that read and write the same fields as the longer ones above.
     */
    public String getNombreEmbarcacion() { return NombreEmbarcacion; }

    public void setNombreEmbarcacion(String nombreEmbarcacion) { NombreEmbarcacion = nombreEmbarcacion; }

    public String getMatriculaEmbarcacion() { return MatriculaEmbarcacion; }

    public void setMatriculaEmbarcacion(String matriculaEmbarcacion) { MatriculaEmbarcacion = matriculaEmbarcacion; }

    /**
     * TipoCaptura is separate from Tipo; each has its own JSON key and accessor.
     */
    public Integer getTipoCaptura() { return TipoCaptura; }

    public void setTipoCaptura(Integer tipoCaptura) { TipoCaptura = tipoCaptura; }
}
