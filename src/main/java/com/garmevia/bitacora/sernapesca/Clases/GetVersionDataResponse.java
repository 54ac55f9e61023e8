/*
 * Gson model of a data-version reply: an error flag, a message and a numeric version.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class GetVersionDataResponse {
    @SerializedName("Error")
    private Boolean Error;

    @SerializedName("Mensaje")
    private String  Mensaje;

    /**
     * An Integer here; Gson leaves it null when the key is missing, so unboxing it without a check
     * can throw.
     */
    @SerializedName("Version")
    private Integer Version;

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

    public Integer getVersion() {
        return Version;
    }

    public void setVersion(Integer version) {
        Version = version;
    }
}
