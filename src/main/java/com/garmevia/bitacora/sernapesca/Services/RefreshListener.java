package com.garmevia.bitacora.sernapesca.Services;

/**
 * Told by ServiceCoordenadas when no coordinates arrived in time.
 */
public interface RefreshListener {
    void TimeCoordenadasOut();
}
