/*
 * Shows a splash screen for three seconds while two asynchronous calls refresh version data in
 * Preferencias, then opens the new-version screen, Home or Login. requestVersionData compares the
 * server's data version with the stored one to decide whether local tables need reloading.
 * requestLastVersion stores the latest app version, its Url, and whether it matches the installed
 * version. A Timer task then reads those preferences, current connectivity and the count of
 * estado-1 bitácoras. The calls and the timer are not coordinated, so the task reads whatever the
 * callbacks have stored by then, which may be values from an earlier launch.
 */
package com.garmevia.bitacora.sernapesca;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.GetLastVersionResponse;
import com.garmevia.bitacora.sernapesca.Clases.GetVersionDataResponse;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash extends AppCompatActivity {

    private HttpInterface apiService;
    private Preferencias pref;
    private static final String TAG = "Splash screen";
    /**
     * Delay in milliseconds before the routing task runs.
     */
    private static final long SPLASH_SCREEN_DELAY = 3000;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        pref = new Preferencias(getApplicationContext());

        // Both requests are only enqueued here; their callbacks write preferences while the timer
        // runs.
        requestVersionData();
        requestLastVersion();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // This task runs on the Timer's own thread, not the UI thread.
                boolean tieneUltimaVersion = pref.getBoolean("tieneUltimaVersion");
                boolean seConectaInternet = tieneInternet();
                boolean tieneBitacorasPendientes = tieneBitacorasPendientes();
                boolean tieneConexionAPI = tieneConexionAPI();

                // The update screen is shown only when all four hold. For example,
                // tieneUltimaVersion false, internet available, zero estado-1 bitácoras and a
                // stored version and Url give NuevaVersionActivity. One pending bitácora makes it
                // fall through to Home or Login instead.
                if (!tieneUltimaVersion && seConectaInternet && !tieneBitacorasPendientes && tieneConexionAPI) {

                    Intent intent = new Intent().setClass(Splash.this, NuevaVersionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {


                    // Home opens when both stored credentials, written by Login on success, are
                    // non-empty; otherwise Login opens.
                    if (!pref.getString("userActive").equals("") && !pref.getString("passActive").equals("")) {

                        Intent mainIntent = new Intent().setClass(Splash.this, Home.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        finish();

                    } else {
                        Intent i = new Intent().setClass(Splash.this, Login.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                }
            }
        };

        // Schedule a task for single execution after a specified delay.
        timer = new Timer();
        timer.schedule(task, SPLASH_SCREEN_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops a task that has not run yet, so a splash destroyed before
        // three seconds does not start another screen.
        timer.cancel();
        super.onDestroy();
    }

    private void requestVersionData() {
        apiService = RequestClient.getClient(getApplicationContext()).create(HttpInterface.class);
        apiService.getVersionData().enqueue(new Callback<GetVersionDataResponse>() {
            @Override
            public void onResponse(Call<GetVersionDataResponse> call, Response<GetVersionDataResponse> response) {
                if (response.body() != null) {


                    if (!response.body().getError()) {
                        if (response.body().getVersion() != null) {

                            int versionDataOld = pref.getInt("versionData");
                            int versionDataNew = response.body().getVersion();
                            // When the server's data version is newer, for example stored 4 and
                            // server 5, updateData becomes true and finishUpload false. An equal
                            // or older server version, such as 5 and 5, only sets updateData to
                            // false and leaves finishUpload unchanged.
                            if (versionDataOld < versionDataNew) {

                                /** Hay una version de datos mas nueva que la guardada en "versionData":
                                 *  se marca updateData = true y finishUpload = false para que las
                                 *  tablas se vuelvan a cargar.
                                 */
                                pref.putBoolean("updateData", true);
                                pref.putBoolean("finishUpload", false);
                            } else {

                                pref.putBoolean("updateData", false);
                            }

                            // The server's data version is stored whether or not it was newer, so
                            // the next launch compares against it.
                            pref.putInt("versionData", response.body().getVersion());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVersionDataResponse> call, Throwable t) {
                Log.e(TAG, "ERROR " + TAG + ":" + t.toString());
            }
        });
    }

    private void requestLastVersion() {

        apiService = RequestClient.getClient(getApplicationContext()).create(HttpInterface.class);
        apiService.getLastVersion().enqueue(new Callback<GetLastVersionResponse>() {
            @Override
            public void onResponse(Call<GetLastVersionResponse> call, Response<GetLastVersionResponse> response) {
                if (response.body() != null) {


                    if (!response.body().getError()) {
                        if (response.body().getVersion() != null) {


                            // The version and Url are stored before the comparison.
                            // NuevaVersionActivity and tieneConexionAPI read these two keys.
                            pref.putString("lastVersion", response.body().getVersion());
                            pref.putString("Url", response.body().getUrl());

                            String version = response.body().getVersion();
                            String urlUpdate = response.body().getUrl();

                            if (tieneUltimaVersion(version)) {
                                pref.putBoolean("tieneUltimaVersion", true);
                            } else {
                                pref.putBoolean("tieneUltimaVersion", false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLastVersionResponse> call, Throwable t) {
                Log.e(TAG, "ERROR " + TAG + ":" + t.toString());
            }
        });
    }

    private boolean tieneUltimaVersion(String version) {
        if ("1.3.0.0".equals(version)) {
            return true;
        }
        return false;
    }

    /**
     * On Android 6.0 and later, the active network's capabilities are checked for
     * NET_CAPABILITY_INTERNET. Earlier versions need the active NetworkInfo to be available and
     * connected. A missing ConnectivityManager returns false.
     */
    private boolean tieneInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // check connectivity for Android 6.0 and above
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true;
                }

            } else {
                // Check the internet connection for lower Android version than 6.0
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tieneBitacorasPendientes() {

        // This replaces the pref field with a new Preferencias built on the same application
        // context.
        pref = new Preferencias(getApplicationContext());
        DaoSession daoSession = ((BitacoraApp) this.getApplication()).getDaoSession();
        BDFunctions bdfunction = new BDFunctions(pref, daoSession);

        // Any bitácora with estado 1 in the local database counts as pending; a null or empty list
        // gives false.
        List<Bitacora> bitacoraPendiente = bdfunction.getBitacorasByEstado(1);

        if(bitacoraPendiente != null && bitacoraPendiente.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Here API connectivity means that requestLastVersion has stored a non-empty version and Url
     * at some point, in this launch or an earlier one. No request is made here.
     */
    private boolean tieneConexionAPI() {
        String version = pref.getString("lastVersion");
        String urlLastVersion = pref.getString("Url");

        if (version != null && !version.isEmpty() && urlLastVersion != null && !urlLastVersion.isEmpty()) {
            return true;
        }

        return false;
    }
}
