/*
 * Gson request body that carries a single bitacora UUID under the JSON key "UUID".
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class EstatusBitacoraRequest {
    @SerializedName("UUID")
    private String BitacoraUUID;

    public void setBitacoraUUID(String bitacoraUUID){BitacoraUUID=bitacoraUUID;}

    public String getBitacoraUUID(){return BitacoraUUID;}
}
