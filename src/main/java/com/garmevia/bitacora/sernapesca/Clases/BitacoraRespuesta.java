/*
 * Gson target for the JSON object whose one field, named "RegistrarBitacoraRespuesta", is mapped
 * into a RegistrarBitacoraRespuesta object.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class BitacoraRespuesta {

    /**
     * Gson matches the JSON key by this annotation, not by the field name; if the key is missing,
     * the field stays null.
     */
    @SerializedName("RegistrarBitacoraRespuesta")
    private RegistrarBitacoraRespuesta RegistrarBitacoraRespuesta;

    public RegistrarBitacoraRespuesta getRegistrarBitacoraRespuesta() {
        return RegistrarBitacoraRespuesta;
    }

    public void setRegistrarBitacoraRespuesta(RegistrarBitacoraRespuesta registrarBitacoraRespuesta) {
        this.RegistrarBitacoraRespuesta = registrarBitacoraRespuesta;
    }
}
