/*
 * Gson model of a status reply: an error flag, a message, and a RespuestaBitacora payload.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class EstatusBitacoraResponse {
    /**
     * The JSON key "Respuesta" fills the field Bitacoras, which is exposed through
     * getEstatusBitacoras and setEstatusBitacoras, so the names in JSON, field and accessors all
     * differ.
     */
    @SerializedName("Respuesta")
    private RespuestaBitacora Bitacoras;

    /**
     * Boxed types leave Error and Mensaje null when the reply omits them.
     */
    @SerializedName("Error")
    private Boolean Error;

    @SerializedName("Mensaje")
    private String  Mensaje;

    public Boolean getError() {
        return Error;
    }

    public void setError(Boolean error) {
        Error = error;
    }

    public String getMensaje() {
        return Mensaje;
    }

    public void setMensaje(String mensaje) {
        Mensaje = mensaje;
    }

    public  RespuestaBitacora getEstatusBitacoras() {
        return Bitacoras;
    }

    public void setEstatusBitacoras( RespuestaBitacora estatusBitacoras) {
        Bitacoras = estatusBitacoras;
    }

}
