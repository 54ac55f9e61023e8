/*
 * Gson target for web service replies that carry only an error flag and a text message.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class MensajeResponse {
    @SerializedName("Error")
    private Boolean Error;

    @SerializedName("Mensaje")
    private String  Mensaje;

    public Boolean getError() {
        return Error;
    }

    public String getMensaje() {
        return Mensaje;
    }
}
