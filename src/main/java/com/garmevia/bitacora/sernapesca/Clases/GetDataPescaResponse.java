/*
 * Gson model of a reply that carries a DatosPesca payload under the key "DatosPesca", together
 * with an error flag and a message.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class GetDataPescaResponse {
    /**
     * The field shares its name with its type; Java resolves the declared type as DatosPesca and
     * uses the field name in the accessors.
     */
    @SerializedName("DatosPesca")
    private DatosPesca DatosPesca;

    /**
     * Error stays null when the key is absent, so a caller testing it must handle null as well as
     * false.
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

    public DatosPesca getDatosPesca() {
        return DatosPesca;
    }

    public void setDatosPesca(DatosPesca datosPesca) {
        DatosPesca = datosPesca;
    }
}
