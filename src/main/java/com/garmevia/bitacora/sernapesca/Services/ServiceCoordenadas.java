package com.garmevia.bitacora.sernapesca.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Watchdog for a location request: once a client registers, it calls TimeCoordenadasOut when no
 * coordinates came within TIEMPO_ESPERA. A client unbinds as soon as a fix arrives, which cancels
 * the wait.
 */
public class ServiceCoordenadas extends Service {
    public static final long TIEMPO_ESPERA = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable aviso;

    @Override
    public IBinder onBind(Intent intent) {
        return new RefreshMonitor(this);
    }

    void esperarCoordenadas(final RefreshListener listener) {
        cancelar();
        aviso = new Runnable() {
            @Override
            public void run() {
                listener.TimeCoordenadasOut();
            }
        };
        handler.postDelayed(aviso, TIEMPO_ESPERA);
    }

    private void cancelar() {
        if (aviso != null) {
            handler.removeCallbacks(aviso);
            aviso = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        cancelar();
        return false;
    }

    @Override
    public void onDestroy() {
        cancelar();
        super.onDestroy();
    }
}
