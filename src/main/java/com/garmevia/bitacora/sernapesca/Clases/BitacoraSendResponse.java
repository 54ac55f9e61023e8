/*
 * Gson target for the response envelope of a bitacora send: an Error flag, a Mensaje text, and a
 * Respuesta object holding the BitacoraRespuesta.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class BitacoraSendResponse {

    /**
     * Boxed Boolean, so a missing "Error" key leaves null rather than false; callers must handle
     * three states.
     */
    @SerializedName("Error")
    private Boolean Error ;

    @SerializedName("Mensaje")
    private String Mensaje ;

    /**
     * Nested object parsed into BitacoraRespuesta; it is null when the JSON has no "Respuesta"
     * key.
     */
    @SerializedName("Respuesta")
    private BitacoraRespuesta Respuesta ;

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

    public BitacoraRespuesta getRespuesta() {
        return Respuesta;
    }

    public void setRespuesta(BitacoraRespuesta bitacoraRespuesta) {
        Respuesta = bitacoraRespuesta;
    }
}
