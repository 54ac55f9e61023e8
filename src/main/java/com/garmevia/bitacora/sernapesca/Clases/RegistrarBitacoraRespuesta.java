/*
 * Holds the server's answer to a logbook registration, which Gson fills from the JSON keys Estado,
 * LogoRIBE, CodigoBitacora and URLVerificacion. All four values are kept as plain strings, and any
 * key missing from the JSON leaves its field null.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class RegistrarBitacoraRespuesta {



    @SerializedName("Estado")
    private String Estado;
    @SerializedName("LogoRIBE")
    private String LogoRIBE;
    @SerializedName("CodigoBitacora")
    private String CodigoBitacora;
    @SerializedName("URLVerificacion")
    private String URLVerificacion;

    /**
     * Gson can build the object through this no-argument constructor. The fields stay null until
     * deserialization or a setter fills them.
     */
    public RegistrarBitacoraRespuesta() {

    }

    /**
     * @return The Estado
     */
    public String getEstado() {
        return Estado;
    }

    /**
     * @param estado The Estado
     */
    public void setEstado(String estado) {
        this.Estado = estado;
    }

    /**
     * @return The LogoRIBE
     */
    public String getLogoRIBE() {
        return LogoRIBE;
    }

    /**
     * @param logoRIBE The LogoRIBE
     */
    public void setLogoRIBE(String logoRIBE) {
        this.LogoRIBE = logoRIBE;
    }

    /**
     * @return The CodigoBitacora
     */
    public String getCodigoBitacora() {
        return CodigoBitacora;
    }

    /**
     * @param codigoBitacora The CodigoBitacora
     */
    public void setCodigoBitacora(String codigoBitacora) {
        this.CodigoBitacora = codigoBitacora;
    }

    /**
     * @return The URLVerificacion
     */
    public String getURLVerificacion() {
        return URLVerificacion;
    }

    /**
     * @param URLVerificacion The URLVerificacion
     */
    public void setURLVerificacion(String URLVerificacion) {
        this.URLVerificacion = URLVerificacion;
    }



}
