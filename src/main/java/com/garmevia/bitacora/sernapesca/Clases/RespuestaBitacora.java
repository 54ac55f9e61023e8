/*
 * Gson target for a response whose Bitacoras array fills estatusBitacoras.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RespuestaBitacora {
    @SerializedName("Bitacoras")
    public List<EstatusBitacora> estatusBitacoras;
}
