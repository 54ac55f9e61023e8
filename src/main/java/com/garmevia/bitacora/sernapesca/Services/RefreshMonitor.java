package com.garmevia.bitacora.sernapesca.Services;

import android.os.Binder;

/**
 * The binder ServiceCoordenadas hands to its clients: registering a listener starts the wait for
 * coordinates.
 */
public class RefreshMonitor extends Binder {
    private final ServiceCoordenadas servicio;

    public RefreshMonitor(ServiceCoordenadas servicio) {
        this.servicio = servicio;
    }

    public void registerListener(RefreshListener listener) {
        servicio.esperarCoordenadas(listener);
    }
}
