/*
 * Gson model that pairs a bitacora UUID, read from JSON key "UUID", with a processing flag read
 * from key "status".
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class EstatusBitacora {
    @SerializedName("UUID")
    private String BitacoraUUID;
    /**
     * Boxed Boolean, so it stays null when "status" is missing from the JSON.
     */
    @SerializedName("status")
    private Boolean Procesado;

    public void setBitacoraUUID(String bitacoraUUID){BitacoraUUID=bitacoraUUID;}

    public Boolean getProcesado() {
        return Procesado;
    }

    public void setProcesado(Boolean procesado) {
        Procesado = procesado;
    }

    public String getBitacoraUUID(){return BitacoraUUID;}
}
