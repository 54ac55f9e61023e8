/*
 * Gson model of the latest-version reply: an error flag, a message, a version string and a URL,
 * each under the JSON key of the same name.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class GetLastVersionResponse {
    @SerializedName("Error")
    private Boolean Error;

    @SerializedName("Mensaje")
    private String  Mensaje;

    /**
     * The version is kept as a String here, unlike the Integer Version in GetVersionDataResponse,
     * so these two values cannot be compared directly without conversion.
     */
    @SerializedName("Version")
    private String Version;

    /**
     * Read as plain text from the JSON key "Url"; no parsing or format check happens in this
     * class.
     */
    @SerializedName("Url")
    private String Url;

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

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
