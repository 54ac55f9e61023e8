/*
 * Plain mutable holder for one species catch entry with thirteen nullable fields and no
 * persistence or validation logic of its own. Its fields match the species, type, weight, count,
 * date and flag fields of CapturaEspecie, but it carries IdCapturaETEL and IdRegistroETEL in place
 * of the lance and bitacora ids, and it has no vessel or TipoCaptura fields.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import java.util.Date;

/**
 * Every field uses a wrapper type, so each one can be null, and the no-argument constructor leaves
 * all of them null.
 */
public class CapturaEspecieETEL {

    private Long IdCapturaEspecieETEL;
    private Long IdCapturaETEL;
    private Long IdRegistroETEL;
    private Long IdEspecie;
    private String NombreEspecie;
    private String NombreEspecieCientifico;
    private Integer Tipo;
    private Double Peso;
    private Integer Conteo;
    /**
     * The setter and getter pass the Date reference along without copying it, so a caller that
     * changes the returned Date changes this record too.
     */
    private Date FechaHoraCreacion;
    /**
     * Two Boolean flags, each with three states (null, true or false); nothing here sets a
     * default.
     */
    private Boolean RegistraPesoCaptura;
    private Boolean RegistraConteoCaptura;
    private String UnidadPeso;


    // Constructor con parametros
    public CapturaEspecieETEL(Long idCapturaEspecieETEL, Long idCapturaETEL, Long idRegistroETEL, Long idEspecie, String nombreEspecie, String nombreEspecieCientifico, Integer tipo, Double peso, Integer conteo, Date fechaHoraCreacion, Boolean registraPesoCaptura, Boolean registraConteoCaptura, String unidadPeso) {
        // Parameters are assigned by position, and several neighbouring ones share a type (three
        // Longs first, then two Strings). Swapping arguments, for example idCapturaETEL and
        // idRegistroETEL, compiles without error and silently stores the wrong ids.
        IdCapturaEspecieETEL = idCapturaEspecieETEL;
        IdCapturaETEL = idCapturaETEL;
        IdRegistroETEL = idRegistroETEL;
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
    }

    // Constructor vacío
    public CapturaEspecieETEL() {
    }

    public Long getIdCapturaEspecieETEL() {
        return IdCapturaEspecieETEL;
    }

    public void setIdCapturaEspecieETEL(Long idCapturaEspecieETEL) {
        IdCapturaEspecieETEL = idCapturaEspecieETEL;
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
     * These two accessors come after the others but read and write the second and third fields set
     * by the constructor.
     */
    public Long getIdCapturaETEL() {
        return IdCapturaETEL;
    }

    public void setIdCapturaETEL(Long idCapturaETEL) {
        IdCapturaETEL = idCapturaETEL;
    }

    public Long getIdRegistroETEL() {
        return IdRegistroETEL;
    }

    public void setIdRegistroETEL(Long idRegistroETEL) {
        IdRegistroETEL = idRegistroETEL;
    }
}
