/*
 * Main menu screen. Once location permission is granted, it downloads the active captain's fishing
 * reference data from a web service and stores it in the local greenDAO database. It enables the
 * menu buttons once the download has finished or stored data exists for that captain. onCreate
 * builds the screen with the menu disabled. Each onResume checks permissions, starts the location
 * and send services, rewires the start button depending on whether a logbook is open, and may call
 * requestDataPesca. A successful response goes to SaveDataProgress, which upserts every record in
 * the background and then marks the download finished in preferences. The shared inProgress flag
 * keeps a second download from starting while one is still running.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.ArmadorDao;
import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.ArtePescaDao;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.BitacoraDao;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.CapitanDao;
import com.garmevia.bitacora.sernapesca.Clases.DaoMaster;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.DatosPesca;
import com.garmevia.bitacora.sernapesca.Clases.DatosPescaDao;
import com.garmevia.bitacora.sernapesca.Clases.Embarcacion;
import com.garmevia.bitacora.sernapesca.Clases.EmbarcacionDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieDescarte;
import com.garmevia.bitacora.sernapesca.Clases.EspecieDescarteDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieIncidental;
import com.garmevia.bitacora.sernapesca.Clases.EspecieIncidentalDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieObjetivo;
import com.garmevia.bitacora.sernapesca.Clases.EspecieObjetivoDao;
import com.garmevia.bitacora.sernapesca.Clases.GetDataPescaResponse;
import com.garmevia.bitacora.sernapesca.Clases.Puerto;
import com.garmevia.bitacora.sernapesca.Clases.PuertoDao;
import com.garmevia.bitacora.sernapesca.Clases.ZonaPesca;
import com.garmevia.bitacora.sernapesca.Clases.ZonaPescaDao;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.Services.LocationServiceBitacora;
import com.garmevia.bitacora.sernapesca.Services.SendService;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and compared against in
     * onRequestPermissionsResult.
     */
    private static final int MY_ACCESS_FINE_LOCATION = 0;
    private static final int MY_ACCESS_COARSE_LOCATION = 1;

    private static final String TAG = "Home";
    private LinearLayout opciones, registro, lances, historial, start, cerrar,etelRecepcion;
    private TextView capitantext, armadortext, textoBitacora;
    private ImageView info;
    private HttpInterface apiService;
    /**
     * Set by verifyPermission: true only when both location permissions are granted, and onResume
     * starts the data request only then.
     */
    private Boolean activesolicitud = false;
    private General general;
    private Preferencias pref;
    private ProgressDialog dialogoProgreso, dialogoDownloadProgreso;
    private DaoSession daoSession;
    private String user, password;
    private DaoMaster daoMaster;
    private BDFunctions bdfunction;
    private EspecieObjetivoDao especieObjetivoDao;
    private EspecieIncidentalDao especieIncidentalDao;
    private EspecieDescarteDao especieDescarteDao;
    private DatosPescaDao pescadao;
    private BitacoraDao bitacoradao;
    private CapitanDao capdao;
    private ArmadorDao armdao;
    /**
     * When true, network failures are not reported to the user. It comes from the launching intent
     * or from the saved state.
     */
    private Boolean offline = false;
    private TextView desarrollo;

    private Intent serviceIntent;

    /**
     * Guards against overlapping downloads. It is set when a request starts and cleared on an
     * error response, on a network failure and after the save task ends.
     */
    private Boolean inProgress = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The DAO session and BDFunctions must be ready before initcontrols, because it reads the
        // active captain and shipowner from the database.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pref = new Preferencias(getApplicationContext());
        general = new General();
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        daoMaster = ((BitacoraApp) getApplication()).getDaoMaster();
        bdfunction = new BDFunctions(pref, daoSession);
        pescadao = daoSession.getDatosPescaDao();
        initcontrols();
        // On first creation the flag comes from the intent extras and defaults to false; after
        // recreation it comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                offline = false;
            } else {
                offline = extras.getBoolean("offline");
            }
        } else {
            offline = savedInstanceState.getBoolean("offline");
        }
        desarrollo = (TextView) findViewById(R.id.desarrollo);
        if (desarrollo != null) {
            if ("PROD".equals("PROD")) {
                desarrollo.setVisibility(View.GONE);
            } else {
                desarrollo.setVisibility(View.VISIBLE);
                View mcontainer = findViewById(R.id.relativeLayout2);
                mcontainer.setBackgroundColor(Color.parseColor("#F3DC12"));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the offline flag across recreation, so onFailure still knows whether to suppress
        // error messages.
        outState.putBoolean("offline", offline);
    }

    private void initcontrols() {
        dialogoProgreso = new ProgressDialog(Home.this);
        dialogoDownloadProgreso = new ProgressDialog(Home.this);
        capitantext = (TextView) findViewById(R.id.capitantext);
        armadortext = (TextView) findViewById(R.id.armadortext);
        textoBitacora = (TextView) findViewById(R.id.textobitacora);
        bitacoradao = daoSession.getBitacoraDao();
        // Both names are upper-cased and isNullConvert is applied to each part, so a missing name
        // or surname still builds the label.
        Capitan capitan = bdfunction.getCapitanActive(daoSession, pref);
        Armador armador = bdfunction.getArmadorActive(daoSession, pref);
        capitantext.setText(general.isNullConvert(capitan.getNombres()).toUpperCase() + " " + general.isNullConvert(capitan.getApellidos()).toUpperCase());
        armadortext.setText(general.isNullConvert(armador.getNombres()).toUpperCase() + " " + general.isNullConvert(armador.getApellidos()).toUpperCase());
        lances = (LinearLayout) findViewById(R.id.ly_lance);
        historial = (LinearLayout) findViewById(R.id.ly_historial);
        registro = (LinearLayout) findViewById(R.id.ly_registro);
        opciones = (LinearLayout) findViewById(R.id.ly_ajustes);
        start = (LinearLayout) findViewById(R.id.ly_incio);
        cerrar = (LinearLayout) findViewById(R.id.ly_cerrar);
        info = (ImageView) findViewById(R.id.info);
        etelRecepcion = (LinearLayout) findViewById(R.id.ly_etel_recepcion);
        // Every menu button starts disabled and grey. Only solicitudGetData or checkActiveButton
        // re-enable them once reference data is available.
        setEnableButton(false);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent(Home.this, About.class);
                startActivity(a);
            }
        });
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutUser();
            }
        });
        historial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent a = new Intent(Home.this, HistorialActivity.class);
                startActivity(a);
            }
        });
        especieObjetivoDao = daoSession.getEspecieObjetivoDao();
        especieIncidentalDao = daoSession.getEspecieIncidentalDao();
        especieDescarteDao = daoSession.getEspecieDescarteDao();
        // This listener is replaced in onResume, which picks the target based on whether a logbook
        // is active.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, IniciarBitacora.class);
                startActivity(i);
            }
        });
        etelRecepcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, ListadoETELRecepcionActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Asks for confirmation first. On accept, it clears every stored preference, opens Login with
     * CLEAR_TOP and finishes this screen, so Back does not return to the menu.
     */
    private void logoutUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Se borraran todos los datos guardados. ¿Desea cerrar sesión?.");
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent a = new Intent(Home.this, Login.class);
                pref.clearAll();
                a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(a);
                finish();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Enables or disables the whole menu at once. The reception button changes its enabled state
     * here but keeps its current style. Logout is always re-enabled at the end, so the user can
     * leave even when data is missing.
     */
    private void setEnableButton(Boolean enabled) {
        lances.setEnabled(enabled);
        historial.setEnabled(enabled);
        registro.setEnabled(enabled);
        opciones.setEnabled(enabled);
        start.setEnabled(enabled);
        etelRecepcion.setEnabled(enabled);
        setStyleButton(start, enabled);
        setStyleButton(historial, enabled);
        setStyleButton(lances, enabled);
        setStyleButton(opciones, enabled);
        setStyleButton(registro, enabled);
        setEnableLogout();
    }

    private void setEnableLogout() {
        cerrar.setEnabled(true);
        setStyleButton(cerrar, true);
    }

    /**
     * Toggles only the start button. A server-side error response uses it to block opening a
     * logbook without reference data.
     */
    private void setStateStart(Boolean enabled) {
        start.setEnabled(enabled);
        setStyleButton(start, enabled);
    }

    // Colors the side tab (child 2) and the label box (child 3) of a menu button
    private void setStyleButton(LinearLayout layoutButton, Boolean state) {
        LinearLayout contenido = (LinearLayout) layoutButton.getChildAt(0);
        LinearLayout lateral = (LinearLayout) contenido.getChildAt(2);
        LinearLayout etiqueta = (LinearLayout) contenido.getChildAt(3);

        TextView textoEtiqueta = (TextView) etiqueta.getChildAt(0);

        // Disabled buttons turn grey. Enabled buttons are green for the start button and the
        // standard button style for all others; the button is matched by view id.
        if (state == false) {
            lateral.setBackgroundResource(R.drawable.anexo_item_gris);
            etiqueta.setBackgroundResource(R.drawable.item_gris);
            textoEtiqueta.setTextColor(getResources().getColor(R.color.colorDisable));
        } else {
            if ((start.getId() == layoutButton.getId())) {
                lateral.setBackgroundResource(R.drawable.anexo_item_verde);
                etiqueta.setBackgroundResource(R.drawable.item_vede);
                textoEtiqueta.setTextColor(getResources().getColor(R.color.blanco));
            } else {
                lateral.setBackgroundResource(R.drawable.anexo_item_button);
                etiqueta.setBackgroundResource(R.drawable.item_button);
                textoEtiqueta.setTextColor(getResources().getColor(R.color.blanco));
            }
        }
    }

    /**
     * Sends the stored user, password and data version to the server. The version parameter 1 is
     * used on the first ever download. The progress dialog is hidden on both success and failure
     * before anything else runs.
     */
    private void requestDataPesca(Integer version) {
        general.showDialog("Recopilando Información...", dialogoProgreso, Home.this);
        apiService = RequestClient.getClient(getApplicationContext()).create(HttpInterface.class);
        inProgress = true;
        Map<String, String> params = new HashMap<>();
        params.put("usuario", pref.getString("userActive"));
        params.put("clave", pref.getString("passActive"));
        params.put("version", version + "");
        apiService.getDataPesca(params).enqueue((new Callback<GetDataPescaResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetDataPescaResponse> call, @NonNull Response<GetDataPescaResponse> response) {
                general.hideDialog(dialogoProgreso);
                if (response.body() != null) {
                    // A body with error false is saved by SaveDataProgress on a background thread,
                    // and inProgress stays true until that task ends. Error bodies show the server
                    // message, or a generic message when the server message is null or empty.
                    if (!response.body().getError()) {
                        new SaveDataProgress().execute(response.body());
                    } else {
                        if (response.body().getMensaje() != null) {
                            if (!response.body().getMensaje().equals(""))
                                general.showmessageOnlyToast(Home.this, response.body().getMensaje());
                            else
                                general.showmessageOnlyToast(Home.this, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                        } else
                            general.showmessageOnlyToast(Home.this, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                        inProgress = false;
                        setStateStart(false);
                    }

                } else {
                    // A null body, for example on a non-2xx HTTP status, is treated like a server
                    // error and disables the start button.
                    general.showmessageOnlyToast(Home.this, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                    setStateStart(false);
                    inProgress = false;
                }
                setEnableLogout();
            }

            @Override
            public void onFailure(@NonNull Call<GetDataPescaResponse> call, @NonNull Throwable t) {
                general.hideDialog(dialogoProgreso);
                Log.e(TAG, "ERROR Home:" + t.toString());
                // On a network failure the menu can still be enabled from data saved by an earlier
                // download, because checkActiveButton only reads the local database.
                checkActiveButton();
                if (!offline) {
                    general.WSErrors(t, Home.this);
                }
                inProgress = false;
                setEnableLogout();
            }
        }));
    }

    /**
     * Upsert keyed by IEO. When a stored row matches, its local id is copied onto the incoming
     * object, so update overwrites that row instead of inserting a duplicate. greenDAO's unique()
     * throws if more than one row matches.
     */
    private void insertarEspecieObjetivo(EspecieObjetivo esp) {
        EspecieObjetivo especie = especieObjetivoDao.queryBuilder().where(EspecieObjetivoDao.Properties.IEO.eq(esp.getIEO())).unique();
        if (especie != null) {
            esp.setId(especie.getId());
            especieObjetivoDao.update(esp);
        } else {
            especieObjetivoDao.insert(esp);
        }
    }

    /**
     * Same upsert pattern as insertarEspecieObjetivo, keyed by IEI.
     */
    private void insertarEspecieIncidental(EspecieIncidental esp) {
        EspecieIncidental especie = especieIncidentalDao.queryBuilder().where(EspecieIncidentalDao.Properties.IEI.eq(esp.getIEI())).unique();
        if (especie != null) {
            esp.setId(especie.getId());
            especieIncidentalDao.update(esp);
        } else {
            especieIncidentalDao.insert(esp);
        }
    }

    /**
     * Same upsert pattern, keyed by IED.
     */
    private void insertarEspecieDescarte(EspecieDescarte esp) {
        EspecieDescarte especie = especieDescarteDao.queryBuilder().where(EspecieDescarteDao.Properties.IED.eq(esp.getIED())).unique();
        if (especie != null) {
            esp.setId(especie.getId());
            especieDescarteDao.update(esp);
        } else {
            especieDescarteDao.insert(esp);
        }
    }

    /**
     * Upsert keyed by IdPuerto. Before saving, each port is stamped with the active captain's id
     * from preferences.
     */
    private void insertarPuerto(Puerto port) {
        PuertoDao puertoDao = daoSession.getPuertoDao();
        Puerto pu = puertoDao.queryBuilder().where(PuertoDao.Properties.IdPuerto.eq(port.getIdPuerto())).unique();
        port.setIdCapitan(pref.getInt("idCapActive"));
        if (pu != null) {
            puertoDao.update(port);
        } else {
            puertoDao.insert(port);
        }
    }

    /**
     * Upsert keyed by IdZonaPesca, also stamped with the active captain's id before saving.
     */
    private void insertarZonaPesca(ZonaPesca zona) {
        ZonaPescaDao zonaPescaDao = daoSession.getZonaPescaDao();
        ZonaPesca ZP = zonaPescaDao.queryBuilder().where(ZonaPescaDao.Properties.IdZonaPesca.eq(zona.getIdZonaPesca())).unique();
        zona.setIdCapitan(pref.getInt("idCapActive"));
        if (ZP != null) {
            zonaPescaDao.update(zona);
        } else {
            zonaPescaDao.insert(zona);
        }
    }

    /**
     * Keeps one DatosPesca row per captain, matched by IdCapitan, reusing the stored id when
     * updating. verificarExistencia relies on this same key.
     */
    private void insertarPesca(DatosPesca p) {
        DatosPesca pes = pescadao.queryBuilder().where(DatosPescaDao.Properties.IdCapitan.eq(p.getIdCapitan())).unique();
        if (pes != null) {
            p.setId(pes.getId());
            pescadao.update(p);
        } else {
            pescadao.insert(p);
        }
    }

    /**
     * Tells whether reference data has already been saved for the given captain. checkActiveButton
     * uses it to decide whether the menu may be enabled.
     */
    private Boolean verificarExistencia(int idcap) {
        DatosPesca datosPesca = pescadao.queryBuilder().where(DatosPescaDao.Properties.IdCapitan.eq(idcap)).unique();
        if (datosPesca != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // verifyPermission runs before the check below, so when permissions are already granted,
        // the data request happens in this same resume.
        verifyPermission();
        if (activesolicitud) {
            solicitudGetData();
        }
        // The send service is started on every resume unless it is already running, so only one
        // instance is started.
        serviceIntent = new Intent(getApplicationContext(), SendService.class);
        if (!isMyServiceRunningSend()) {
            startService(serviceIntent);
        }

        // The start button's label and target depend on whether a logbook is open. When one is
        // open, the button leads to the closing summary; otherwise it leads to starting a new
        // logbook.
        boolean isActive = bdfunction.existBitacoraActive();
        if (isActive) {
            textoBitacora.setText("CERRAR ZARPE");
            lances.setVisibility(View.VISIBLE);
            etelRecepcion.setVisibility(View.VISIBLE);
            setStyleButton(start, true);
            setStyleButton(lances, true);
            setStyleButton(etelRecepcion, true);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing is refused while any haul of the active logbook is still in
                    // progress, or while any haul has no catch recorded. Only when both checks
                    // pass does it open the summary for that logbook id.
                    Bitacora b = bdfunction.getBitacoraDetailActive();
                    Boolean isInTransit = bdfunction.existLancesProgresoActive(b.getIdBitacora());
                    if (isInTransit) {
                        general.showAlertDialogLances("Existe un lance en Progreso. No puede cerrar la bitácora", "BitácoraElectrónica SERNAPESCA", Home.this);
                    } else {
                        Boolean isWithoutCaptura = bdfunction.existLancesWithoutDataActive(b.getIdBitacora());
                        if (isWithoutCaptura) {
                            general.showAlertDialogLances("Existen lances que no tienen registrado captura. No puede cerrar la bitácora", "BitácoraElectrónica SERNAPESCA", Home.this);
                        } else {
                            Intent i = new Intent(Home.this, ResumenBitacoraActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("idbitacora", b.getIdBitacora());
                            startActivity(i);
                        }
                    }
                }
            });
            lances.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Home.this, LancesActivity.class);
                    // Both buttons open LancesActivity. The extra flag selects the plain haul list
                    // (false) or the mode that shows the no-record option (true).
                    i.putExtra("showNoRegistra", false);
                    startActivity(i);
                }
            });
            registro.setVisibility(View.VISIBLE);
            registro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Home.this, LancesActivity.class);
                    i.putExtra("showNoRegistra", true);
                    startActivity(i);
                }
            });
        } else {
            // With no open logbook, the haul, no-record and reception buttons are hidden. The
            // start button is restyled as active.
            textoBitacora.setText("REGISTRO DE ZARPE");
            setStyleButton(start, true);
            lances.setVisibility(View.GONE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Home.this, IniciarBitacora.class);
                    startActivity(i);
                }
            });
            registro.setVisibility(View.GONE);
            etelRecepcion.setVisibility(View.GONE);

        }
    }

    /**
     * Picks the action from stored preferences. Example: versionData 0 requests version 1 and
     * stores 1. versionData 3 with updateData true requests version 3. With updateData false and
     * finishUpload true, no request is sent and the menu is enabled from local data. Otherwise
     * version 3 is requested again. Every request path is skipped while inProgress is true.
     */
    private void solicitudGetData() {
        if (pref.getInt("versionData") > 0) {
            if (pref.getBoolean("updateData")) {
                if (!inProgress) {
                    requestDataPesca(pref.getInt("versionData"));
                }
            } else {
                if (pref.getBoolean("finishUpload")) {
                    setEnableButton(true);
                    checkActiveButton();
                } else {
                    if (!inProgress) {
                        requestDataPesca(pref.getInt("versionData"));
                    }
                }
            }
        } else {
            if (!inProgress) {
                requestDataPesca(1);
                // The version is stored right after starting the first request. Later resumes then
                // take the versionData > 0 branches and re-request version 1 until finishUpload is
                // set.
                pref.putInt("versionData", 1);
            }
        }
    }

    private void verifyPermission() {
        // Fine location is checked first and coarse location second; only one permission is
        // requested at a time. The location service is started and data requests are allowed only
        // when both permissions are granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activesolicitud = false;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_ACCESS_FINE_LOCATION);

        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activesolicitud = false;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_ACCESS_FINE_LOCATION);
        } else {
            getgps();
            activesolicitud = true;
        }
    }

    /**
     * Starts the location tracking service unless an instance is already running. It reuses the
     * serviceIntent field that onResume also assigns.
     */
    private void getgps() {
        serviceIntent = new Intent(getApplicationContext(), LocationServiceBitacora.class);
        if (!isMyServiceRunning()) {
            startService(serviceIntent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant re-runs verifyPermission, which either asks for the next missing permission or
        // starts the location service. A denial shows a toast and leaves data requests disabled.
        if (requestCode == MY_ACCESS_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                verifyPermission();
            } else {
                Toast.makeText(this.getApplicationContext(), "Por favor otorgar los permisos necesarios para el calculo de coordenadas.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == MY_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                verifyPermission();
            } else {
                Toast.makeText(this.getApplicationContext(), "Por favor otorgar los permisos necesarios para el calculo de coordenadas.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables the menu only if reference data for the active captain is stored. The history button
     * is shown only when past logbooks exist. Without stored data, the buttons keep their current
     * state.
     */
    private void checkActiveButton() {
        int idcapitan = pref.getInt("idCapActive");
        if (verificarExistencia(idcapitan)) {
            setEnableButton(true);
            if (bdfunction.existBitacoraHystory(daoSession)) {
                historial.setVisibility(View.VISIBLE);
            } else {
                historial.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans the running services for the location service's class name to avoid starting it twice.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationServiceBitacora.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isMyServiceRunning, matching the send service's class name.
     */
    private boolean isMyServiceRunningSend() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SendService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves one server response on a background thread while a percentage dialog tracks progress.
     * The UI-thread callbacks update the dialog and, when done, record completion in preferences.
     */
    private class SaveDataProgress extends AsyncTask<GetDataPescaResponse, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            general.showDialogProgress("Guardando Información, por favor espere unos momentos", dialogoDownloadProgreso, Home.this);
        }

        @Override
        protected Integer doInBackground(GetDataPescaResponse... response) {
            int progress = 0;
            inProgress = true;
            GetDataPescaResponse res = response[0];
            DatosPesca pesca = res.getDatosPesca();
            // The DatosPesca row is saved before its child lists. Ports, zones and species are
            // counted as progress steps; vessels and fishing gear are saved but not counted.
            insertarPesca(pesca);
            double percentPerStep = 0;
            double percent = 0;
            int stepCount = pesca.getPuerto().size();
            stepCount += pesca.getZonaPesca().size();
            // Each optional species list is added to the step count only if present. Any exception
            // while reading a list is printed and the list is not counted.
            try {
                if (pesca.getEspecieObjetivo() != null) {
                    stepCount += pesca.getEspecieObjetivo().size();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            try {
                if (pesca.getEspecieIncidental() != null) {
                    stepCount += pesca.getEspecieIncidental().size();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            try {
                if (pesca.getEspecieDescarte() != null) {
                    stepCount += pesca.getEspecieDescarte().size();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            // Percentage advanced per saved record
            percentPerStep = 100.0 / stepCount;
            for (ZonaPesca zona : pesca.getZonaPesca()) {
                insertarZonaPesca(zona);
                percent += percentPerStep;
                // The running double total is truncated to an int for the dialog. The final
                // publishProgress(100) makes the bar end at 100 even if truncation leaves it
                // short.
                progress = (int) percent;
                publishProgress(progress);
            }
            for (Puerto port : pesca.getPuerto()) {
                insertarPuerto(port);
                percent += percentPerStep;
                progress = (int) percent;
                publishProgress(progress);
            }
            for (Embarcacion boat : pesca.getEmbarcacion()) {
                EmbarcacionDao embarcacionDao = daoSession.getEmbarcacionDao();
                Embarcacion emb = embarcacionDao.queryBuilder().where(EmbarcacionDao.Properties.IdEmbarcacion.eq(boat.getIdEmbarcacion())).unique();
                // Vessels follow the same upsert pattern keyed by IdEmbarcacion and are stamped
                // with the active captain's id. Their fishing gear is then saved under the vessel.
                boat.setIdCapitan(pref.getInt("idCapActive"));
                if (emb != null) {
                    embarcacionDao.update(boat);
                } else {
                    embarcacionDao.insert(boat);
                }
                for (ArtePesca art : boat.getArtePesca()) {
                    ArtePescaDao artePescaDao = daoSession.getArtePescaDao();
                    QueryBuilder<ArtePesca> builder = artePescaDao.queryBuilder();
                    WhereCondition condition = ArtePescaDao.Properties.IdArtePesca.eq(art.getIdArtePesca());
                    // Fishing gear is matched on both the gear id and the owning vessel, so the
                    // same gear on two vessels is stored as separate rows. On a match, the stored
                    // IdArtePescaGeneric is carried over before update.
                    ArtePesca artPesc = builder.where(condition, ArtePescaDao.Properties.IdEmbarcacion.eq(boat.getIdEmbarcacion())).unique();
                    art.setIdEmbarcacion(boat.getIdEmbarcacion());
                    if (artPesc != null) {
                        art.setIdArtePescaGeneric(artPesc.getIdArtePescaGeneric());
                        art.setIdArtePesca(artPesc.getIdArtePesca());
                        artePescaDao.update(art);
                    } else {
                        artePescaDao.insert(art);
                    }
                }
            }
            // Species lists are optional in the response. Null or empty lists are skipped and add
            // no progress steps, which matches how stepCount was computed.
            if (pesca.getEspecieObjetivo() != null) {
                if (pesca.getEspecieObjetivo().size() > 0) {
                    for (EspecieObjetivo esp : pesca.getEspecieObjetivo()) {
                        insertarEspecieObjetivo(esp);
                        percent += percentPerStep;
                        progress = (int) percent;
                        publishProgress(progress);
                    }
                }
            }
            if (pesca.getEspecieIncidental() != null) {
                if (pesca.getEspecieIncidental().size() > 0) {
                    for (EspecieIncidental esp : pesca.getEspecieIncidental()) {
                        insertarEspecieIncidental(esp);
                        percent += percentPerStep;
                        progress = (int) percent;
                        publishProgress(progress);
                    }
                }
            }
            if (pesca.getEspecieDescarte() != null) {
                if (pesca.getEspecieDescarte().size() > 0) {
                    for (EspecieDescarte esp : pesca.getEspecieDescarte()) {
                        insertarEspecieDescarte(esp);
                        percent += percentPerStep;
                        progress = (int) percent;
                        publishProgress(progress);
                    }
                }
            }
            publishProgress(100);
            return 100;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread with the latest truncated percentage.
            dialogoDownloadProgreso.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            general.hideDialog(dialogoDownloadProgreso);
            // Clearing updateData and setting finishUpload makes later resumes enable the menu
            // from local data instead of downloading again. inProgress is cleared only after this,
            // so no new request can start mid-save.
            pref.putBoolean("updateData", false);
            pref.putBoolean("finishUpload", true);
            checkActiveButton();
            inProgress = false;
        }
    }
}
