/*
 * onStartCommand returns at once and a new thread runs enviarPendientes and then stopSelf, so the
 * blocking Retrofit execute calls never run on the main thread. Each Estado 1 logbook is posted on
 * its own with the active user's stored credentials, and a failure on one is logged before the
 * loop moves to the next. The "received" broadcast goes out once per run, and only when at least
 * one logbook was accepted.
 */
package com.garmevia.bitacora.sernapesca.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.BitacoraSendResponse;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.RegistrarBitacoraRespuesta;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Sends in the background the closed, unsent logbooks (Estado 1) of the active captain, then
 * broadcasts "received" and stops itself.
 */
public class SendService extends Service {

    private static final String TAG = "SendService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enviarPendientes();
                stopSelf();
            }
        }).start();
        // If the process is killed mid-run the service is not recreated; unsent logbooks keep
        // Estado 1 and are picked up on the next start.
        return START_NOT_STICKY;
    }

    /**
     * Same handling as General.sendJson on success; a refused or failed logbook stays in Estado 1.
     */
    private void enviarPendientes() {
        Preferencias pref = new Preferencias(getApplicationContext());
        DaoSession daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        BDFunctions bdfunction = new BDFunctions(pref, daoSession);
        General general = new General();
        HttpInterface httpInterface = RequestClient.getClient(getApplicationContext()).create(HttpInterface.class);
        boolean enviada = false;

        List<Bitacora> bitacoras = bdfunction.getBitacorasByEstado(1);
        for (Bitacora bitacora : bitacoras) {
            // A fresh map per logbook, so each request carries only its own document.
            Map<String, String> createMap = new HashMap<>();
            createMap.put("usuario", pref.getString("userActive"));
            createMap.put("clave", pref.getString("passActive"));
            createMap.put("bitacora", general.generateJsonSend(bitacora, pref, daoSession));
            try {
                Response<BitacoraSendResponse> response = httpInterface.saveBitacora(createMap).execute();
                // Accepted only with a body whose Error is false and whose registration Estado is
                // "OK"; anything else leaves the logbook for a later run, and a reply lacking
                // those fields throws inside the try and is logged.
                if (response.body() != null && !response.body().getError()) {
                    RegistrarBitacoraRespuesta respuestaBitacora = response.body().getRespuesta().getRegistrarBitacoraRespuesta();
                    if (respuestaBitacora.getEstado().equals("OK")) {
                        bdfunction.updateBitacora(bitacora, respuestaBitacora);
                        general.Notificar("Bitácora con fecha " + bitacora.getFechaHoraCreacion() + " se ha enviado correctamente ", getApplicationContext(), general.notifyID);
                        enviada = true;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "ERROR ENVIO:" + e.toString());
            }
        }

        if (enviada) {
            // HistorialActivity listens with a plain registerReceiver for this action.
            sendBroadcast(new Intent("received"));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
