package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.CapturaETEL;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieETEL;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.EDSearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EISearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EOSearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EspecieDescarte;
import com.garmevia.bitacora.sernapesca.Clases.EspecieDescarteDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieIncidental;
import com.garmevia.bitacora.sernapesca.Clases.EspecieIncidentalDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieObjetivo;
import com.garmevia.bitacora.sernapesca.Clases.EspecieObjetivoDao;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.Fragments.MensajeFragment;
import com.garmevia.bitacora.sernapesca.Services.RefreshListener;
import com.garmevia.bitacora.sernapesca.Services.RefreshMonitor;
import com.garmevia.bitacora.sernapesca.Services.ServiceCoordenadas;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegistrarETELRecibirActivity extends AppCompatActivity {
    /**
     * Log tag for the provider failure message in getCoordenadas; the other log calls in the class
     * pass literal tags.
     */
    private static final String TAG ="Iniciar Lance" ;

    /**
     * Whole position block. It is hidden in read-only mode, where no position is requested, and
     * shown otherwise.
     */
    private LinearLayout bloqueCompletoGps;
    TextView infogps,infogps1;
    TextView numlance;

    private LinearLayout contenido;
    private LinearLayout contenidoDescarte;
    private LinearLayout bloquepeso;
    private LinearLayout contenido2,separador1,separador2,titulootros;
    private LinearLayout contenedor1;
    private LinearLayout subcontent1;
    private LinearLayout subcontent2;
    private RelativeLayout contenido10;
    private TextView titulo2;
    private TextView tituloparte1;
    private TextView tituloparte2;
    private EditText peso_grupal;


    private LinearLayout bloque1;
    private LinearLayout bloque2;
    private LinearLayout extra1;
    private LinearLayout extra2;
    private TextView tituloextra;
    private EditText edittext2;
    private EditText edittext1;

    private Button guardar,adddescarte,addobjetivo,addincidental;
    private TextView latitud,longitud,embarcacion,armador;
    private LinearLayout contentCuadroBlanco;
    private EditText observaciones,peso_grupal_total;
    private EditText edtNombreEmbarcacion,edtMatricula;
    private LinearLayout progreso,mostrarcontenido,contenidosincaptura,contenidoincidental,contenidoincidentalextra;

    private LinearLayout separadorbloquetotal,bloquepesoTotal;

    private BDFunctions bdfunction;
    private RegistroETEL registroETEL;
    private Bitacora bitacora;
    /**
     * Read-only mode, taken from the "bloqueo" extra. When true, onResume requests no position,
     * the GPS block and the retenida and descarte add buttons are hidden, and the header fields
     * are disabled and filled from the stored capture. Retenida and descarte cards are also drawn
     * disabled in gray, without close icons.
     */
    private Boolean bloqueo=false;
    /**
     * True while the registro was created for this screen and not yet stored. onBackPressed, and
     * onStop once the screen finishes, delete it in that state.
     */
    private Boolean registroNuevo=false;
    /**
     * Id of the record being edited, taken from the "idETEL" extra. Bundle.getLong yields 0 when
     * the key is absent, and onStop treats 0 as no record.
     */
    private long idRegistroETEL;
    private CapturaETEL capturaETEL;
    private Preferencias pref;
    private DaoSession daoSession;
    /**
     * When check equals 1, several things change. initControls shows contenidosincaptura in
     * read-only mode. validar skips the per-species value tests and accepts an empty species list.
     * accionAfterConfirm and buttonPress store 0 for retenida and descarte species. The value is
     * also handed to updateCapturaETEL with the header data.
     */
    private int check=0;
    private General general;


    Spinner hlatitud,hlongitud,hlatitudgms,hlongitudgms;
    private Spinner coordenadas;
    private LinearLayout bloquecoordenadas;


    // Los EditText y botones creados en tiempo de ejecución se identifican con un prefijo por tipo seguido de un contador o id
    int prefijoObjetivo=1;
    /**
     * Running counters for the value-field ids of retenida cards (contadorIndividual), incidental
     * cards (contadorIndividuali) and descarte cards (contadorIndividuald). Each card takes two
     * consecutive values, weight first and then count, and mostrar_especies resets every counter
     * to 0 before a full redraw.
     */
    int contadorIndividual=0;
    int contadorIndividuali=0;
    int contadorIncidentalOtros=0;
    int contadorIndividuale=0;

    int prefijoIncidentalextra=1;
    int prefijoIncidentalextraclose=2;
    /**
     * Close-icon ids glue one of these prefixes to the capture-species id instead of a counter:
     * 888 for retenida, 999 for incidental cards and 777 for descarte. Id 15 gives 88815, 99915 or
     * 77715. Integer.parseInt throws NumberFormatException once the glued text passes 2147483647,
     * which for 888 happens from capture-species id 1000000 on (8881000000).
     */
    int prefijoIncidentalCerrar=999;
    int prefijoDescarteCerrar=777;
    int prefijoObjetivoCerrar=888;
    int prefijoIncidental=2;
    int prefijoDescarte=3;
    int contadorIndividuald=0;
    private ImageView ImgExtra;
    private Boolean activo=false;

    /**
     * Obtained in getCoordenadas. stopUsingGPS tests it for null because onStop can run before any
     * request was made.
     */
    private LocationManager mlocManager;
    // Flag for GPS status
    private boolean isGPSEnabled = false;

    // Flag for network status
    private boolean isNetworkEnabled = false;

    /**
     * Last position received, as Double.toString text such as "-33.45". coordenadas and presentar
     * format these strings into the labels. onLocationChanged also stores them under the prefs
     * keys "latitude" and "longitude", which accionAfterConfirm reads.
     */
    private String lat ="";
    private String lon ="";
    private boolean autogps=false;

    /**
     * activobind is true from doBindService until unbind succeeds, so unbindService is not called
     * again for a binding already released. gps is true from getCoordenadas until stopUsingGPS has
     * removed the listener.
     */
    private Boolean activobind=false;
    private Boolean gps = false;
    /**
     * Binder of ServiceCoordenadas, cast to RefreshMonitor on connection and set back to null on
     * disconnection.
     */
    private RefreshMonitor monitor=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_etelrecibir);
        // Preferencias, the DaoSession and BDFunctions must exist before initControls, because
        // initControls reads the record, capture and bitacora through bdfunction.
        pref = new Preferencias(this.getApplicationContext());
        general =  new General();
        daoSession = ((BitacoraApp) this.getApplication()).getDaoSession();
        bdfunction =  new BDFunctions(pref,daoSession);
        // getExtras() returns null when the intent carries no extras, so the caller must send a
        // bundle. For absent keys the boolean getters give false and getLong gives 0, which means
        // an editable, not-new screen with record id 0.
        bloqueo = getIntent().getExtras().getBoolean("bloqueo");
        registroNuevo = getIntent().getExtras().getBoolean("registroNuevo");
        idRegistroETEL=getIntent().getExtras().getLong("idETEL");
        initControls();
    }

    /**
     * Both branches show the selector. Position 0 stores tipoCoordenada 0, and any other position
     * stores 1. With soloTipo false, the listener also redraws the shown coordinates from lat and lon:
     * getGMSValues for 0, getGMDValues for 1.
     */
    private void coordenadas(Boolean soloTipo){

        if(soloTipo){

            bloquecoordenadas.setVisibility(View.VISIBLE);


            coordenadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent,android.view.View v, int position, long id){
                    if (position ==0)
                    {
                        pref.putInt("tipoCoordenada",0);
                    }
                    else {
                        pref.putInt("tipoCoordenada",1);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent){
                }
            });

        }else
        {
            bloquecoordenadas.setVisibility(View.VISIBLE);

            coordenadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parent,android.view.View v, int position, long id){
                    if (position ==0)
                    {
                        pref.putInt("tipoCoordenada",0);

                        // The label is redrawn only when it already shows text, so an empty label
                        // stays empty. The new text comes from lat and lon, the last position
                        // received, not from the stored record.
                        if (!latitud.getText().equals("")){
                            latitud.setText(general.getGMSValuesLat(lat));
                        }

                        if (!longitud.getText().equals("")){
                            longitud.setText(general.getGMSValuesLon(lon));
                        }

                    }
                    else {
                        pref.putInt("tipoCoordenada",1);

                        if (!latitud.getText().equals("")){
                            latitud.setText(general.getGMDValuesLat(lat));
                        }

                        if (!longitud.getText().equals("")){
                            longitud.setText(general.getGMDValuesLon(lon));
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent){
                }
            });

        }

    }

    /**
     * Non-cancelable dialog with two outcomes. The positive button opens the system location
     * settings. The negative button dismisses and then builds a new copy of the same dialog, so
     * the user can leave it only through the settings screen. Coming back from settings runs
     * onResume, which calls getCoordenadas again when bloqueo is false.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RegistrarETELRecibirActivity.this);
        alertDialog.setCancelable(false);
        // Setting Dialog Message
        alertDialog.setMessage("GPS esta deshabilitado. Por favor activarlo.");
        // On pressing Settings button
        alertDialog.setPositiveButton("Configurar GPS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        // on pressing cancel button
        alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showSettingsAlert();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Location updates and the service binding are released first, so no callback reaches a
     * stopped activity. A record created for this screen is deleted when the screen finishes
     * while registroNuevo is still true; switching to another app, locking the screen or opening
     * the settings screen from showSettingsAlert keeps it for the user's return. Id 0 means no
     * record and is skipped. The long id is narrowed to int for both deletes.
     */
    @Override
    protected void onStop(){
        stopUsingGPS();
        unbind();
        if (registroNuevo && idRegistroETEL!=0 && isFinishing()){
            bdfunction.deleteCapturaETELByRegistroETELID((int)idRegistroETEL);
            bdfunction.deleteRegistroETELByID((int)idRegistroETEL);
        }
        super.onStop();
    }



    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     * */
    private void stopUsingGPS(){
        // The gps flag makes a second call do nothing. removeUpdates cancels a single-update
        // request that has not delivered yet, so no late onLocationChanged reaches presentar after
        // the screen stopped.
        if(gps){
            if(mlocManager != null){
                mlocManager.removeUpdates(mLocationListener);
            }
            gps=false;
        }
    }


    /**
     * Runs from onStop, presentar and showManualAlert, often several times for one request. After
     * the first success activobind is false and later calls do nothing. Unbinding goes through the
     * application context because doBindService bound through it. Any exception, such as the
     * IllegalArgumentException unbindService throws for an unknown connection, is logged and
     * swallowed.
     */
    private void unbind(){
        try {
            if (activobind && mConnection!=null){
                getApplicationContext().unbindService(mConnection);
                activobind=false;
            }

        }catch (Exception e ){
            Log.e("Servicio Coordenadas","->"+e.getMessage());


        }


    }


    public void showManualAlert(){
        // runOnUiThread lets this method be called from any thread, since the dialog has to be
        // built on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Updates and the binding are released before the dialog appears, so a late
                // position cannot call presentar behind it.
                stopUsingGPS();
                unbind();
                AlertDialog.Builder builder = new AlertDialog.Builder(RegistrarETELRecibirActivity.this);
                builder.setCancelable(false);
                builder.setMessage("No se pudo obtener las coordenadas automaticamente. Que acción desea realizar?");
                builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Retry clears activo and calls getCoordenadas, which binds the service
                        // again and issues a new single request.
                        activo=false;
                        dialog.cancel();
                        getCoordenadas();
                    }
                });

                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel goes through onBackPressed, so a record created for this screen
                        // is deleted before the activity closes.
                        onBackPressed();
                    }
                });
                builder.show();

            }
        });


    }



    public void getCoordenadas() {
        // Binding and the gps flag are set before any provider check, so stopUsingGPS and unbind
        // later have something to release even when no request is made. The network provider is
        // checked first. GPS is checked only when the network provider is off, and with both off
        // the settings dialog opens.
        doBindService();
        gps=true;
        mlocManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // getting network status
        isNetworkEnabled = mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isNetworkEnabled){//si no tiene conexion

            // getting GPS status
            isGPSEnabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!isGPSEnabled){//si no tiene gps

                Log.e(TAG,"No se pudo obtener las coordenadas por GPS");
                showSettingsAlert();

            }else {

                // The criteria ask for fine accuracy, medium power and no altitude or bearing.
                // requestSingleUpdate picks a matching enabled provider and calls
                // mLocationListener once. A null looper makes the callback arrive on the calling
                // thread's looper, which here is the main thread.
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setPowerRequirement(Criteria.POWER_MEDIUM);

                mlocManager.requestSingleUpdate(criteria,mLocationListener, null);

            }
        }else{

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
            // Without either location permission, the method returns with the service still bound
            // and gps true. onStop releases both.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // sin permisos de ubicación no se solicita la posición
                return;
            }
            mlocManager.requestSingleUpdate(criteria,mLocationListener, null);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including from the settings dialog and from other
        // apps, so each resume binds again and requests a new position. onStop has released the
        // previous binding and request by then.
        if (!bloqueo)
            getCoordenadas();

    }


    /**
     * Defining a Location Listener
     * check listener for GPS updates
     * */

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // The reading is kept as text in lat and lon and in prefs, where accionAfterConfirm
            // picks it up for updateCoordenadasRegistroETEL. presentar then draws it and stops
            // updates, so only this first reading is used.
            lat =String.valueOf(location.getLatitude());
            lon =String.valueOf(location.getLongitude());
            pref.putString("latitude", lat);
            pref.putString("longitude", lon);
            autogps =true;
            presentar();

        }

        @Override
        public void onProviderDisabled(final String provider) {
        }

        @Override
        public void onProviderEnabled(final String provider) {

        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        }
    };

    /**
     * Registered with the RefreshMonitor in onServiceConnected. Its timeout call leads to
     * showManualAlert.
     */
    private RefreshListener listener = new RefreshListener() {
        @Override
        public void TimeCoordenadasOut() {
            showManualAlert();
        }
    };



    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,IBinder binder) {

            // The binder is cast before the try block, so a binder that is not a RefreshMonitor
            // throws out of this callback. Only registerListener failures are caught and logged.
            monitor = (RefreshMonitor) binder;
            try {

                //iniciar algoritmo para el service del GPS
                monitor.registerListener(listener);
                Log.e(">>REGISTRADO ALFA", "alfa");

            } catch (Exception e) {
                Log.e(">>ERROR ALFA", "alfa");
            }
        }
        // Only the reference is dropped. The listener registered through registerListener is not
        // removed here.
        public void onServiceDisconnected(ComponentName className) {
            monitor = null;

        }
    };


    /**
     * activobind is set before bindService is called. BIND_AUTO_CREATE creates ServiceCoordenadas
     * if it is not running. The binding uses the application context, so unbind must use that same
     * context. Each call adds a binding, and getCoordenadas calls this on every resume and retry.
     */
    void doBindService() {
        activobind=true;
        getApplicationContext(). bindService(new Intent(RegistrarETELRecibirActivity.this,ServiceCoordenadas.class), mConnection,Context.BIND_AUTO_CREATE);
    }




    private void presentar(){
        // Runs from onLocationChanged. It hides the progress view, makes contentCuadroBlanco
        // invisible, installs the format selector listener that can later reformat lat and lon,
        // and writes the labels. The getGMSValues pair runs last, so that text is what stays
        // shown. Updates and the service binding are then released.
        activo= true;
        progreso.setVisibility(View.GONE);
        contentCuadroBlanco.setVisibility(View.INVISIBLE);
        coordenadas(false);
        latitud.setText(general.getGMDValuesLat(lat));
        longitud.setText(general.getGMDValuesLon(lon));
        latitud.setText(general.getGMSValuesLat(lat));
        longitud.setText(general.getGMSValuesLon(lon));

        stopUsingGPS();
        unbind();

    }


    private void initControls(){
        // The record must exist, because the capture is looked up with the record's id and every
        // later method works on capturaETEL. bitacora is read only to name the vessel.
        bitacora=bdfunction.getBitacoraDetailActive();
        registroETEL = bdfunction.getRegistroETELDetailsbyId(idRegistroETEL);
        capturaETEL=bdfunction.getCapturaETELbyId(registroETEL.getIdRegistroETEL());

        peso_grupal_total = findViewById(R.id.peso_grupal_total);
        edtMatricula = findViewById(R.id.edit_matricula_emb);
        edtNombreEmbarcacion = findViewById(R.id.edit_embarcacion);
        addincidental=findViewById(R.id.addincidental);
        addobjetivo=findViewById(R.id.addobjetivo);
        adddescarte=findViewById(R.id.adddescarte);
        ImgExtra= findViewById(R.id.imgExtra);
        contenido = findViewById(R.id.contenido);
        contenidoDescarte = findViewById(R.id.contenidodescarte);
        mostrarcontenido = findViewById(R.id.mostrarcontenido);
        contenidosincaptura = findViewById(R.id.contenidosincaptura);
        contenidoincidental = findViewById(R.id.contenidoincidental);
        contenidoincidentalextra = findViewById(R.id.contenidoincidentalExtra);
        embarcacion=findViewById(R.id.embarcacion);
        armador=findViewById(R.id.armador);
        latitud=findViewById(R.id.latitud);
        longitud=findViewById(R.id.longitud);
        guardar=findViewById(R.id.guardar);
        observaciones=findViewById(R.id.observaciones);
        bloquepeso= findViewById(R.id.bloquepeso);
        separador1= findViewById(R.id.separador1);
        titulootros= findViewById(R.id.titulootros);
        separador2= findViewById(R.id.separador2);
        contenido2= findViewById(R.id.contenido2);
        contenido10= findViewById(R.id.contenido10);
        bloque1=findViewById(R.id.bloque1);
        bloque2= findViewById(R.id.bloque2);
        extra1= findViewById(R.id.extra1);
        extra2= findViewById(R.id.extra2);
        contenedor1= findViewById(R.id.contenedor1);
        subcontent1= findViewById(R.id.subcontent1);
        subcontent2= findViewById(R.id.subcontent2);
        titulo2=findViewById(R.id.titulo2);
        tituloparte1=findViewById(R.id.tituloparte1);
        tituloparte2=findViewById(R.id.tituloparte2);
        peso_grupal= findViewById(R.id.peso_grupal);
        edittext1=findViewById(R.id.editext1);
        edittext2= findViewById(R.id.edittext2);

        tituloextra=findViewById(R.id.tituloextra);
        bloquepesoTotal= findViewById(R.id.bloquepesoTotal);
        separadorbloquetotal= findViewById(R.id.separadorbloquetotal);
        progreso= findViewById(R.id.progresocoordenadas);
        hlatitud = findViewById(R.id.hlatitud);
        hlongitud = findViewById(R.id.hlongitud);
        bloquecoordenadas= findViewById(R.id.bloquecoordenadas);
        coordenadas= findViewById(R.id.coordenadas);
        contentCuadroBlanco= findViewById(R.id.content_blanco_cuadro);
        hlatitudgms = findViewById(R.id.hlatitudgms);
        hlongitudgms = findViewById(R.id.hlongitudgms);
        bloqueCompletoGps= findViewById(R.id.bloqueCompletoGps);

        infogps= findViewById(R.id.infogps);
        infogps1=findViewById(R.id.infogps1);


        // The stored coordinates are shown in the GMS form here, whatever tipoCoordenada holds. A
        // new position replaces them in presentar.
        latitud.setText(general.getGMSValuesLat(registroETEL.getLatitud()));
        longitud.setText(general.getGMSValuesLon(registroETEL.getLongitud()));

        observaciones.setText("" +general.isNullConvert(capturaETEL.getObservaciones()));
        // The group weight is printed with Double.toString, so a stored zero shows as "0.0", the
        // text the focus listener clears when the field gains focus.
        peso_grupal.setText(""+capturaETEL.getPesoGrupalIncidental().toString());
        // The vessel name comes from the bitacora's embarcacion. The armador text joins nombres
        // and apellidos with one space, each passed through isNullConvert.
        embarcacion.setText(bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion()).getNombre());
        Armador armadoractive = bdfunction.getArmadorActive(daoSession, pref);
        armador.setText(general.isNullConvert(armadoractive.getNombres()) +" "+ general.isNullConvert(armadoractive.getApellidos()));
        guardar.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // Only validation and the confirmation fragment happen
                                           // here. MensajeFragment is configured through the prefs
                                           // keys mensaje, button and recurso, written just before
                                           // it is shown. Storing the data is done by
                                           // accionAfterConfirm.
                                           if(validar())
                                           {
                                               pref.putString("mensaje","");  pref.putString("button","ACEPTAR"); pref.putInt("recurso",10);
                                               FragmentManager fm = getFragmentManager();
                                               MensajeFragment fr = new MensajeFragment();
                                               fr.show(fm,"");
                                           }
                                       }
                                   }
        );


        // Each add button opens its search dialog. The picked species is stored before its card is
        // drawn.
        addobjetivo.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           showEspeciesObjetivos();
                                       }
                                   }
        );
        addincidental.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showEspeciesIncidental();

                                        }
                                    }
        );
        adddescarte.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showEspeciesDescarte();
                                            }
                                        }
        );


        peso_grupal.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus clears a lone "0.0" or "0" so typing does not start after a zero. Blur
                // puts "0.0" back into an empty field so Double.parseDouble in accionAfterConfirm
                // gets a number. Example: "0.0" becomes "" on focus, the user types 12.5, and the
                // field keeps "12.5" on blur.
                if(hasFocus){
                    if (peso_grupal.getText().toString().equals("0.0") || peso_grupal.getText().toString().equals("0"))
                        peso_grupal.setText("");

                }else{
                    if (peso_grupal.getText().toString().equals(""))
                        peso_grupal.setText("0.0");
                }

            }
        });

        peso_grupal_total.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The background is white while the field is focused or filled, and gray when it
                // is empty and unfocused.
                if(hasFocus){
                    peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
                }else{
                    if (peso_grupal_total.length() > 0)
                        peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
                    else
                        peso_grupal_total.setBackgroundResource(R.drawable.item_gris3);

                }
                // setBackgroundResource can replace the padding with the drawable's own, so 5dp
                // left and right and 4dp top and bottom are set again after every background
                // change.
                peso_grupal_total.setPadding(general.convertDpToPx(5,getApplicationContext()),general.convertDpToPx(4,getApplicationContext()),general.convertDpToPx(5,getApplicationContext()),general.convertDpToPx(4,getApplicationContext()));

            }

        });



        // Draws the cards of species already stored for this capture, starting all id counters and
        // containers from zero.
        mostrar_especies(0);

        // In read-only mode with check 1, the no-capture panel replaces the species area.
        // Otherwise the species stay visible but cannot be added to. The incidental add button
        // keeps its layout visibility in both cases.
        if (bloqueo) {

            if (check==1){
                contenidosincaptura.setVisibility(View.VISIBLE);
                mostrarcontenido.setVisibility(View.GONE);
            }else {
                contenidosincaptura.setVisibility(View.GONE);
                mostrarcontenido.setVisibility(View.VISIBLE);
                addobjetivo.setVisibility(View.GONE);
                adddescarte.setVisibility(View.GONE);
            }

            bloqueCompletoGps.setVisibility(View.GONE);

        }else {
            addobjetivo.setVisibility(View.VISIBLE);
            adddescarte.setVisibility(View.VISIBLE);

            bloqueCompletoGps.setVisibility(View.VISIBLE);
        }

        // The keyboard is kept hidden and focus is moved to linearLayout5, because the card
        // builders call requestFocus on their new fields and would otherwise leave one of them
        // focused on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout5);
        layout.requestFocus();

        // Read-only mode disables the header fields and fills vessel name and matricula from the
        // capture, and it shows the total-weight block only for a total above 0. In edit mode the
        // block is always shown and the total is filled only when above 0. Vessel name and
        // matricula are not filled from the capture in edit mode.
        if (bloqueo) {
            bloquepesoTotal.setEnabled(false);
            peso_grupal_total.setEnabled(false);
            edtNombreEmbarcacion.setEnabled(false);
            edtMatricula.setEnabled(false);

            edtNombreEmbarcacion.setText(capturaETEL.getNombreEmbarcacion());
            edtMatricula.setText(capturaETEL.getMatriculaEmbarcacion());

            if (capturaETEL.getPesoGrupalTotal() > 0) {
                bloquepesoTotal.setVisibility(View.VISIBLE);
                separadorbloquetotal.setVisibility(View.VISIBLE);
                peso_grupal_total.setText("" + capturaETEL.getPesoGrupalTotal());
                peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
            }else {
                separadorbloquetotal.setVisibility(View.GONE);
                bloquepesoTotal.setVisibility(View.GONE);
            }
        }else{
            bloquepesoTotal.setVisibility(View.VISIBLE);
            separadorbloquetotal.setVisibility(View.VISIBLE);

            if (capturaETEL.getPesoGrupalTotal() > 0) {
                peso_grupal_total.setText("" + capturaETEL.getPesoGrupalTotal());
                peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
            }
        }
    }

    public Boolean validar() {
        // Returns false at the first failed rule after showing an alert, and true otherwise. The
        // order is vessel name, matricula, then each stored species in
        // getAllEspeciesbyIdCapturaETEL order, replaying the id counters from zero for each kind
        // exactly as mostrar_especies assigned them. A blank value counts as 0, so a required
        // field left empty fails the greater-than-zero test. Text such as "." passes the key
        // filter but makes Double.parseDouble throw NumberFormatException.
        List<CapturaEspecieETEL>  especiesETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());

        if (edtNombreEmbarcacion.getText().toString().trim().isEmpty()) {
            general.showAlertDialogButtonClicked("Por favor ingrese el nombre de la embarcación","Bitácora Electrónica SERNAPESCA",this);
            return false;
        }
        if (edtMatricula.getText().toString().trim().isEmpty()) {
            general.showAlertDialogButtonClicked("Por favor ingrese la matricula de la embarcación","Bitácora Electrónica SERNAPESCA",this);
            return false;
        }

        int numcount1=0;
        int numcount2=0;
        int numcount3=0;

        if (especiesETEL.size() >0) {

            for(CapturaEspecieETEL especieETEL : especiesETEL) {
                if (especieETEL.getTipo().intValue()==1){
                    // Every retenida card has two fields even when one block is hidden, so two ids
                    // are consumed per species whatever the flags. Example: the second retenida
                    // species reads ids 12 and 13.
                    EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + numcount1));
                    numcount1++;
                    EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + numcount1));
                    numcount1++;

                    String peso = editText1.getText().toString().trim();
                    String conteo = editText2.getText().toString().trim();
                    if (peso.equals(""))
                        peso = "0";
                    if (conteo.equals(""))
                        conteo = "0";
                    if (check != 1)
                    {
                        if (especieETEL.getRegistraPesoCaptura())
                            if (Double.parseDouble(peso) <= 0) {
                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies objetivo seleccionadas","Bitácora Electrónica SERNAPESCA",this);
                                return false;
                            }
                        // The count is parsed as a double here and as an int when saving. The
                        // count field accepts only digits, so both parses read the same number.
                        if (especieETEL.getRegistraConteoCaptura())
                            if (Double.parseDouble(conteo) <= 0) {
                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies objetivo seleccionadas","Bitácora Electrónica SERNAPESCA",this);
                                return false;
                            }
                    }

                }
                if (especieETEL.getTipo().intValue()==2){

                    // Incidental species that register neither weight nor count have no fields of
                    // their own and consume no ids, so they are checked against the shared
                    // peso_grupal field instead, even when check is 1. With two such species and
                    // peso_grupal at "0.0", the first one already triggers the alert.
                    if (!especieETEL.getRegistraPesoCaptura() && !especieETEL.getRegistraConteoCaptura()){
                        String peso = peso_grupal.getText().toString().trim();
                        if (peso.equals(""))
                            peso = "0";

                        if (Double.parseDouble(peso) <= 0) {
                            general.showAlertDialogButtonClicked("Es necesario que registre un valor en el peso total de captura de especies incidentales","Bitácora Electrónica SERNAPESCA",this);
                            return false;
                        }

                    }
                    else {
                        // Only incidental cards with at least one flag consume prefix-2 ids, which
                        // matches addincidentalContent, since it gives ids only to those cards.
                        EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + numcount2));
                        numcount2++;
                        EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + numcount2));
                        numcount2++;
                        String peso = editText1.getText().toString().trim();
                        String conteo = editText2.getText().toString().trim();

                        if (peso.equals("")) peso = "0";
                        if (conteo.equals("")) conteo = "0";
                        if (check != 1) {
                            if (especieETEL.getRegistraPesoCaptura())
                                if (Double.parseDouble(peso) <= 0) {
                                    general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies incidentales seleccionadas","Bitácora Electrónica SERNAPESCA",this);
                                    return false;
                                }

                            if (especieETEL.getRegistraConteoCaptura())
                                if (Double.parseDouble(conteo) <= 0) {
                                    general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies incidentales seleccionadas","Bitácora Electrónica SERNAPESCA",this);
                                    return false;
                                }
                        }
                    }

                }

                if (especieETEL.getTipo().intValue()==3){
                    // Descarte ids follow the same scheme with prefix 3: 30 and 31 for the first
                    // card, then 32 and 33.
                    EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + numcount3));
                    numcount3++;
                    EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + numcount3));
                    numcount3++;

                    String peso = editText1.getText().toString().trim();
                    String conteo = editText2.getText().toString().trim();
                    if (peso.equals(""))
                        peso = "0";
                    if (conteo.equals(""))
                        conteo = "0";
                    if (check != 1)
                    {
                        if (especieETEL.getRegistraPesoCaptura())
                            if (Double.parseDouble(peso) <= 0) {
                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies descarte seleccionadas","Bitácora Electrónica SERNAPESCA",this);
                                return false;
                            }

                        if (especieETEL.getRegistraConteoCaptura())
                            if (Double.parseDouble(conteo) <= 0) {
                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies descarte seleccionadas","Bitácora Electrónica SERNAPESCA",this);
                                return false;
                            }
                    }


                }

            }
        }else{
            // With no stored species, check 1 is the only way to pass.
            if (check != 1) {
                general.showAlertDialogButtonClicked("Por favor agregar al menos una especie en este registro ETEL","Bitácora Electrónica SERNAPESCA",this);
                return false;
            }
        }
        return true;
    }


    public void accionAfterConfirm(){

        // Header values are stored first, then one update per species, and then the record is
        // closed and given coordinates. registroNuevo is cleared before finish so onStop keeps the
        // record.
        String nombre = edtNombreEmbarcacion.getText().toString();
        String matricula = edtMatricula.getText().toString();
        // A field still focused and left blank is read as "0.0", as the total below.
        if(peso_grupal.getText().toString().equals("")) {
            peso_grupal.setText("0.0");
        }
        Double pesogrupal = Double.parseDouble(peso_grupal.getText().toString());

        if(peso_grupal_total.getText().toString().equals("")) {
            peso_grupal_total.setText("0.0");
        }
        Double pesogrupaltotal = Double.parseDouble(peso_grupal_total.getText().toString());

        // Double quotes, tabs and single quotes are stripped. Example: Red "A" it's becomes Red A
        // its.
        String observacion = observaciones.getText().toString().replaceAll("\"", "").replaceAll("\t", "").replaceAll("'", "");


        // updateCapturaETEL receives the cleaned note, check, both weights and the two vessel
        // fields in one call.
        bdfunction.updateCapturaETEL(capturaETEL,observacion, check,pesogrupal,pesogrupaltotal,nombre,matricula);

        int numcount1 = 0;
        int numcount2 = 0;
        int numcount3 = 0;

        // The species list is read again after the header update and walked with fresh counters,
        // so the field ids resolve exactly as in validar.
        List<CapturaEspecieETEL> especiesETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());

        for(CapturaEspecieETEL especieETEL : especiesETEL) {

            if (especieETEL.getTipo().intValue()==1){

                EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + numcount1));
                numcount1++;
                EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + numcount1));
                numcount1++;

                String peso = editText1.getText().toString().trim();
                String conteo = editText2.getText().toString().trim();
                // Integer.parseInt works for the count because its field accepts only digits and
                // blurs back to "0", never "0.0".
                if (peso.equals("")) peso = "0";
                if (conteo.equals("")) conteo = "0";

                // With check 1, retenida and descarte are stored as 0 whatever the fields show,
                // while incidental cards keep their typed values.
                if (check == 1) {
                    bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble("0"), Integer.parseInt("0"));
                } else {
                    bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble(peso), Integer.parseInt(conteo));
                }

            }
            if (especieETEL.getTipo().intValue()==2){

                // Incidental species without weight or count flags are not updated here. Their
                // weight goes in as the group value through updateCapturaETEL.
                if (especieETEL.getRegistraPesoCaptura() || especieETEL.getRegistraConteoCaptura()) {

                    EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + numcount2));
                    numcount2++;
                    EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + numcount2));
                    numcount2++;

                    String peso = editText1.getText().toString().trim();
                    String conteo = editText2.getText().toString().trim();
                    if (peso.equals("")) peso = "0";
                    if (conteo.equals("")) conteo = "0";

                    bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble(peso), Integer.parseInt(conteo));
                }
            }
            if (especieETEL.getTipo().intValue()==3){

                EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + numcount3));
                numcount3++;
                EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + numcount3));
                numcount3++;

                String peso = editText1.getText().toString().trim();
                String conteo = editText2.getText().toString().trim();
                if (peso.equals("")) peso = "0";
                if (conteo.equals("")) conteo = "0";

                if (check == 1) {
                    bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble("0"), Integer.parseInt("0"));
                } else {
                    bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble(peso), Integer.parseInt(conteo));
                }

            }

        }


        // The record is closed with the value 2. Its coordinates come from the prefs keys latitude
        // and longitude, which hold this screen's reading if onLocationChanged ran, or whatever
        // was stored there before.
        bdfunction.stopRegistroETELCapture(registroETEL,2);
        bdfunction.updateCoordenadasRegistroETEL(registroETEL,pref.getString("latitude"),pref.getString("longitude"));
        // Clearing registroNuevo here keeps onStop, which runs after finish with isFinishing true,
        // from deleting the record just saved.
        registroNuevo=false;
        Intent intent = new Intent(this, ListadoETELRecepcionActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing ListadoETELRecepcionActivity in the back
        // stack and closes the screens above it. finish also closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();


    }


    private void showEspeciesIncidental(){

        // The list is built once when the dialog opens. On a pick, the species' usage count is
        // raised with kind 2, a capture-species row is inserted, and the row is read back by its
        // new id so the card uses the stored flags and unit. The card is appended without a
        // redraw, so its ids continue from the current counter. This matches validar only while
        // getAllEspeciesbyIdCapturaETEL returns the new row after the existing rows of its kind.
        new SimpleSearchDialogCompat(this, "CAPTURA INCIDENTAL"
                ,"Buscar", null,getEspeciesIncidentales(),
                new SearchResultListener<EISearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, final EISearchModel item, int position) {
                        boolean permitePeso = item.getEspecie().getRPC();
                        boolean permiteConteo = item.getEspecie().getRCI();
                        int type =2;//Especie ETEL Incidental

                        bdfunction.updateEspecieTopConteo(item.getEspecie(),2);
                        Long idcapturaEspecieETEL = bdfunction.addEspecieIncidentalCapturaETEL(item,capturaETEL,type);
                        CapturaEspecieETEL objEspecieETEL = bdfunction.getEspeciesETELbyId(idcapturaEspecieETEL);
                        dialog.dismiss();

                        addincidentalContent(objEspecieETEL);
                    }
                }).show();
    }

    private void showEspeciesDescarte(){
        // Same flow as the incidental dialog with kind 3, except that the row is inserted before
        // the usage count is raised.
        new SimpleSearchDialogCompat(this, "CAPTURA DESCARTE"
                ,"Buscar", null,getEspeciesDescarte(),
                new SearchResultListener<EDSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, final EDSearchModel item, int position) {
                        boolean permitePeso = item.getEspecie().getRPC();
                        boolean permiteConteo = item.getEspecie().getRCI();
                        int type =3;//Especie ETEL Descarte

                        Long idcapturaEspecieETEL = bdfunction.addEspecieDescarteCapturaETEL(item,capturaETEL,type);
                        bdfunction.updateEspecieTopConteo(item.getEspecie(),3);
                        CapturaEspecieETEL objEspecieETEL = bdfunction.getEspeciesETELbyId(idcapturaEspecieETEL);

                        dialog.dismiss();
                        addDescarteContent(objEspecieETEL);
                    }
                }).show();
    }

    private void showEspeciesObjetivos(){

        // Same flow with kind 1, inserting the row first and then raising the usage count, and
        // appending the card to contenido.
        new SimpleSearchDialogCompat(this, "CAPTURA RETENIDA"
                ,"Buscar", null,getEspeciesObjetivos(),
                new SearchResultListener<EOSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, final EOSearchModel item, int position) {
                        boolean permitePeso = item.getEspecie().getRPC();
                        boolean permiteConteo = item.getEspecie().getRCI();

                        int type =1;//Especie ETEL Objetivos



                        Long idcapturaEspecieETEL = bdfunction.addEspecieCapturaETEL(item,capturaETEL,type);
                        bdfunction.updateEspecieTopConteo(item.getEspecie(),1);
                        CapturaEspecieETEL objEspecieETEL = bdfunction.getEspeciesETELbyId(idcapturaEspecieETEL);
                        dialog.dismiss();
                        addObjetivoContent(objEspecieETEL);
                    }
                }).show();
    }

    private ArrayList<EOSearchModel> getEspeciesObjetivos() {
        // Returns the dialog items: starred entries from getTopEspecie(1) first, then every
        // objetivo species not yet attached to this capture. Entries whose getGR() is 1 keep the
        // plain name, and the rest are indented with "   --- ". An attached species is removed
        // from the full list by object and from the starred list by position.
        ArrayList<EOSearchModel> items = new ArrayList<>(),topTen = new ArrayList<>();
        ArrayList<Integer> espTop = new ArrayList<>();
        final EspecieObjetivoDao eObjetivoDao = daoSession.getEspecieObjetivoDao();
        List<CapturaEspecieETEL> lcapturaEspecieETEL = bdfunction.getEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL(),1);
        List<EspecieObjetivo>  especies = bdfunction.getAllEspeciesObjetivo();
        List<EspecieObjetivo>  especiesTop = (List<EspecieObjetivo>) bdfunction.getTopEspecie(1);//Top especies objetivo
        int contador_aux = 0;


        for(EspecieObjetivo especieTop : especiesTop) {
            topTen.add(new EOSearchModel("\u2605 "+especieTop.getNC(), especieTop));

        }
        // A null selection list falls back to every row of the DAO, and an empty one to
        // getAllEspeciesObjetivo. Only a non-empty list filters anything out.
        if (lcapturaEspecieETEL != null){
            if (lcapturaEspecieETEL.size() > 0){
                for (CapturaEspecieETEL seleccionada : lcapturaEspecieETEL){
                    EspecieObjetivo especie =  bdfunction.existIdEspecieObjetivo(seleccionada.getIdEspecie());

                    if (especie!=null){
                        especies.remove(especie);
                        contador_aux=0;
                        // The starred list is scanned by IEO, and each matching position is
                        // recorded for removal after the loop.
                        for(EOSearchModel itemTop : topTen) {
                            if (itemTop.getEspecie().getIEO().equals(especie.getIEO())){
                                espTop.add(contador_aux);
                            }
                            contador_aux++;
                        }
                    }
                }

                for(EspecieObjetivo especie : especies) {
                    if (especie.getGR().intValue()==1)
                        items.add(new EOSearchModel(especie.getNC(), especie));//HEADER
                    else
                        items.add(new EOSearchModel("   --- "+especie.getNC(), especie));
                }
            }else {
                for (EspecieObjetivo especie : bdfunction.getAllEspeciesObjetivo()) {
                    if (especie.getGR().intValue() == 1)
                        items.add(new EOSearchModel(especie.getNC(), especie));//HEADER
                    else
                        items.add(new EOSearchModel("   --- " + especie.getNC(), especie));
                }
            }
        }else {
            for (EspecieObjetivo especie : eObjetivoDao.loadAll()){
                if (especie.getGR().intValue() == 1)
                    items.add(new EOSearchModel(especie.getNC(), especie));//HEADER
                else
                    items.add(new EOSearchModel("   --- "+especie.getNC(), especie));
            }

        }
        // Positions are removed from highest to lowest so earlier removals do not shift the ones
        // still pending. Example: positions 1 and 3 are removed as 3 then 1, whereas removing 1
        // first would move the intended item at 3 down to 2.
        Collections.sort(espTop);
        Collections.reverse(espTop);

        for (Integer i : espTop)
        {
            // intValue() makes this call ArrayList.remove(int index). Passing the Integer object
            // would call remove(Object) and look for an equal element instead.
            topTen.remove(i.intValue());
        }

        ArrayList<EOSearchModel> resultado = new ArrayList<>();
        resultado.addAll(topTen);
        resultado.addAll(items);
        return resultado;
    }

    private ArrayList<EISearchModel> getEspeciesIncidentales() {
        // Builds the incidental items the same way as getEspeciesObjetivos, with kind 2 for the
        // selection and top lists and IEI as the match key.
        ArrayList<EISearchModel> items = new ArrayList<>(),topTen = new ArrayList<>();
        ArrayList<Integer> espTop = new ArrayList<>();
        final EspecieIncidentalDao eIncidentalDao = daoSession.getEspecieIncidentalDao();
        List<CapturaEspecieETEL> lcapturaEspecieETEL = bdfunction.getEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL(),2);
        List<EspecieIncidental>  especies = bdfunction.getAllEspeciesIncidental();
        List<EspecieIncidental>  especiesTop = (List<EspecieIncidental>) bdfunction.getTopEspecie(2);//Top especies incidentales
        int contador_aux = 0;


        for(EspecieIncidental especieTop : especiesTop) {
            topTen.add(new EISearchModel("\u2605 "+especieTop.getNC(), especieTop));
        }
        // Same fallbacks: a null selection list uses the DAO's loadAll, and an empty one uses
        // getAllEspeciesIncidental.
        if (lcapturaEspecieETEL != null){
            if (lcapturaEspecieETEL.size() > 0){
                for(CapturaEspecieETEL seleccionada : lcapturaEspecieETEL){
                    EspecieIncidental especie =  bdfunction.existIdEspecieIncidental(seleccionada.getIdEspecie());
                    if (especie!=null){
                        especies.remove(especie);
                        contador_aux=0;
                        for(EISearchModel itemTop : topTen) {
                            if (itemTop.getEspecie().getIEI().equals(especie.getIEI())){
                                espTop.add(contador_aux);
                            }
                            contador_aux++;
                        }
                    }

                }
                for(EspecieIncidental especie : especies) {
                    if (especie.getGR().intValue()==1)
                        items.add(new EISearchModel(especie.getNC(), especie));//HEADER
                    else
                        items.add(new EISearchModel("   --- "+especie.getNC(), especie));
                }
            }else {
                for(EspecieIncidental especie : bdfunction.getAllEspeciesIncidental()) {
                    if (especie.getGR().intValue()==1)
                        items.add(new EISearchModel(especie.getNC(), especie));//HEADER
                    else
                        items.add(new EISearchModel("   --- " + especie.getNC(), especie));
                }
            }
        }else {
            for (EspecieIncidental especie : eIncidentalDao.loadAll()){
                if (especie.getGR().intValue() == 1)
                    items.add(new EISearchModel(especie.getNC(), especie));//HEADER
                else
                    items.add(new EISearchModel("   --- "+especie.getNC(), especie));
            }

        }
        // Descending order keeps the pending positions valid while removing, as in
        // getEspeciesObjetivos.
        Collections.sort(espTop);
        Collections.reverse(espTop);

        for (Integer i : espTop)
        {
            topTen.remove(i.intValue());
        }


        ArrayList<EISearchModel> resultado = new ArrayList<>();
        resultado.addAll(topTen);
        resultado.addAll(items);
        return resultado;
    }

    private ArrayList<EDSearchModel> getEspeciesDescarte() {
        // Builds the descarte items the same way, with kind 3 for the selection and top lists and
        // IED as the match key.
        ArrayList<EDSearchModel> items = new ArrayList<>(),topTen = new ArrayList<>();
        ArrayList<Integer> espTop = new ArrayList<>();
        final EspecieDescarteDao eDescarteDao = daoSession.getEspecieDescarteDao();
        List<CapturaEspecieETEL> lcapturaEspecieETEL = bdfunction.getEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL(),3);
        List<EspecieDescarte>  especies = bdfunction.getAllEspeciesDescarte();
        List<EspecieDescarte>  especiesTop = (List<EspecieDescarte>) bdfunction.getTopEspecie(3);//Top especies descarte
        int contador_aux = 0;


        for(EspecieDescarte especieTop : especiesTop) {
            topTen.add(new EDSearchModel("\u2605 "+especieTop.getNC(), especieTop));
        }
        // Same fallbacks: a null selection list uses the DAO's loadAll, and an empty one uses
        // getAllEspeciesDescarte.
        if (lcapturaEspecieETEL != null){
            if (lcapturaEspecieETEL.size() > 0){

                for(CapturaEspecieETEL seleccionada : lcapturaEspecieETEL){
                    EspecieDescarte especie =  bdfunction.existIdEspecieDescarte(seleccionada.getIdEspecie());
                    if (especie!=null) {
                        especies.remove(especie);
                        contador_aux = 0;
                        for (EDSearchModel itemTop : topTen) {
                            if (itemTop.getEspecie().getIED().equals(especie.getIED())) {
                                espTop.add(contador_aux);
                            }
                            contador_aux++;
                        }
                    }
                }
                for(EspecieDescarte especie : especies) {
                    if (especie.getGR().intValue()==1)
                        items.add(new EDSearchModel(especie.getNC(), especie));//HEADER
                    else
                        items.add(new EDSearchModel("   --- "+especie.getNC(), especie));
                }

            }else {
                for(EspecieDescarte especie : bdfunction.getAllEspeciesDescarte()) {
                    if (especie.getGR().intValue()==1)
                        items.add(new EDSearchModel(especie.getNC(), especie));//HEADER
                    else
                        items.add(new EDSearchModel("   --- " + especie.getNC(), especie));
                }
            }
        }else {
            for (EspecieDescarte especie : eDescarteDao.loadAll()){
                if (especie.getGR().intValue() == 1)
                    items.add(new EDSearchModel(especie.getNC(), especie));//HEADER
                else
                    items.add(new EDSearchModel("   --- "+especie.getNC(), especie)); }


        }
        // Descending order keeps the pending positions valid while removing, as in
        // getEspeciesObjetivos.
        Collections.sort(espTop);
        Collections.reverse(espTop);

        for (Integer i : espTop)
        {
            topTen.remove(i.intValue());
        }

        ArrayList<EDSearchModel> resultado = new ArrayList<>();
        resultado.addAll(topTen);
        resultado.addAll(items);
        return resultado;
    }

    /**
     * Builds one retenida card and appends it to contenido. The card has a title row with the
     * species name and a close icon, then a row with a weight block and a count block. Layout
     * parameters are taken from template views in the layout (contenido2, titulo2, contenedor1,
     * bloque1, subcontent1, subcontent2), and text colors from the template titles. Each call uses
     * two ids from contadorIndividual, so cards must be added in the same order that validar later
     * walks.
     */
    private void addObjetivoContent(CapturaEspecieETEL itemLista){

        String nombre=itemLista.getNombreEspecie();
        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);

        final float scale = getResources().getDisplayMetrics().density;
        // pixels is 1dp and paddingCampo is 5dp, both truncated to whole pixels. At density 2.75 they
        // come to 2 and 13 pixels.
        int pixels = (int) (1 * scale);

        // getLayoutParams returns the template's own object, so the card and the template share
        // it. A change made to one after this point affects both.
        LinearLayout.LayoutParams paramslin2 = (LinearLayout.LayoutParams)contenido2.getLayoutParams();
        LinearLayout contenido5 = new LinearLayout (getApplicationContext());
        contenido5.setOrientation(LinearLayout.VERTICAL);
        contenido5.setLayoutParams(paramslin2);

        RelativeLayout.LayoutParams paramsrel = (RelativeLayout.LayoutParams)titulo2.getLayoutParams();
        RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
        relativeLayout.setLayoutParams(paramsrel);

        ViewGroup.LayoutParams paramslin = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textview = new TextView(getApplicationContext());
        textview.setText(nombre);
        textview.setLayoutParams(paramslin);
        textview.setTextColor(titulo2.getTextColors());
        textview.setTypeface(titulo2.getTypeface(), Typeface.BOLD);


        RelativeLayout.LayoutParams paramsrelation2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsrelation2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView cerrarbutton = new ImageView(getApplicationContext());
        cerrarbutton.setLayoutParams(paramsrelation2);
        // The close icon id is 888 glued to the capture-species id, so buttonPress can strip 888
        // and delete that row.
        cerrarbutton.setId(Integer.parseInt(""+prefijoObjetivoCerrar+itemLista.getIdCapturaEspecieETEL()));
        cerrarbutton.setImageResource(R.mipmap.cancel);

        relativeLayout.addView(textview);
        relativeLayout.addView(cerrarbutton);
        contenido5.addView(relativeLayout);

        cerrarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPress(v,false,1);

            }
        });

        LinearLayout.LayoutParams paramslinhor = (LinearLayout.LayoutParams)contenedor1.getLayoutParams();
        LinearLayout contenedorhor = new LinearLayout (getApplicationContext());
        contenedorhor.setLayoutParams(paramslinhor);
        contenedorhor.setOrientation(LinearLayout.HORIZONTAL);
        contenido5.addView(contenedorhor);


        LinearLayout.LayoutParams paramsbloque1 = (LinearLayout.LayoutParams)bloque1.getLayoutParams();
        LinearLayout bloque3 = new LinearLayout (getApplicationContext());
        bloque3.setLayoutParams(paramsbloque1);
        bloque3.setOrientation(LinearLayout.VERTICAL);
        contenedorhor.addView(bloque3);

        // Both blocks use bloque1's parameters, so the weight and count blocks get the same size.
        LinearLayout.LayoutParams paramsbloque2 = (LinearLayout.LayoutParams)bloque1.getLayoutParams();
        LinearLayout bloque4 = new LinearLayout (getApplicationContext());
        bloque4.setLayoutParams(paramsbloque2);
        bloque4.setOrientation(LinearLayout.VERTICAL);
        contenedorhor.addView(bloque4);



        ViewGroup.LayoutParams paramslin3 = tituloparte1.getLayoutParams();
        TextView textview2 = new TextView(getApplicationContext());

        // Weight label: "kg" gives "Peso (kg)", an empty unit gives "Peso (lb)", and any other
        // unit is shown as stored, so "g" gives "Peso (g)".
        if (itemLista.getUnidadPeso().equals("kg")){
            textview2.setText("Peso (kg)");
        }else {
            if (itemLista.getUnidadPeso().equals("")){
                textview2.setText("Peso (lb)");

            }else {
                textview2.setText("Peso (" + itemLista.getUnidadPeso() + ")");
            }
        }
        textview2.setLayoutParams(paramslin3);
        textview2.setTextColor(tituloparte1.getTextColors());
        bloque3.addView(textview2);

        int paddingCampo = (int) (5 * scale);


        LinearLayout.LayoutParams paramslin4 = (LinearLayout.LayoutParams)subcontent1.getLayoutParams();
        LinearLayout contentmino = new LinearLayout (getApplicationContext());
        contentmino.setLayoutParams(paramslin4);
        contentmino.setOrientation(LinearLayout.VERTICAL);
        contentmino.setBackgroundResource(R.drawable.item_gris2);
        contentmino.setPadding(pixels,pixels,pixels,pixels);
        bloque3.addView(contentmino);


        ViewGroup.LayoutParams paramslinmini = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText edittmini = new EditText(getApplicationContext());
        edittmini.setPadding(paddingCampo,paddingCampo,paddingCampo,paddingCampo);

        edittmini.setLayoutParams(paramslinmini);
        // Value fields get their ids by gluing the kind prefix to a running counter and parsing
        // the result as a number, two ids per species. With prefijoObjetivo 1, the first retenida
        // species gets 10 for weight and 11 for count, the second gets 12 and 13, and the sixth
        // gets 110 and 111. validar, accionAfterConfirm and buttonPress find the fields again by
        // rebuilding the same numbers in the same order. Creation order must therefore match the
        // order that getAllEspeciesbyIdCapturaETEL returns.
        edittmini.setId(Integer.parseInt(""+prefijoObjetivo+contadorIndividual));
        edittmini.setBackgroundResource(R.drawable.item_blanco);

        edittmini.setText(""+itemLista.getConteo());
        // The weight field ends with the stored weight as Double text, such as "12.5" or "0.0".
        edittmini.setText(itemLista.getPeso().toString());
        edittmini.setTextColor(Color.parseColor("#000000"));
        // Input is limited to digits and the dot, with a numeric keyboard that offers a decimal
        // point.
        edittmini.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        edittmini.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        edittmini.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same zero-clearing as peso_grupal: "0.0" or "0" is removed on focus, and an
                // empty field becomes "0.0" on blur.
                if(hasFocus){
                    if (edittmini.getText().toString().equals("0.0") || edittmini.getText().toString().equals("0"))
                        edittmini.setText("");

                }else{
                    if (edittmini.getText().toString().equals(""))
                        edittmini.setText("0.0");
                }


            }
        });


        edittmini.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter on key down hides the soft keyboard and is consumed, so it neither inserts
                // a line nor moves focus. Other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if(edittmini!=null)
                        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittmini.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });

        contentmino.addView(edittmini);
        // The counter moves on to the id of the count field.
        contadorIndividual++;


        //bloque 2

        ViewGroup.LayoutParams paramslin7 = tituloparte2.getLayoutParams();
        TextView tituloparte = new TextView(getApplicationContext());
        tituloparte.setText("Unidades");
        tituloparte.setLayoutParams(paramslin7);
        tituloparte.setTextColor(tituloparte2.getTextColors());
        bloque4.addView(tituloparte);


        LinearLayout.LayoutParams paramslin5 = (LinearLayout.LayoutParams)subcontent2.getLayoutParams();
        LinearLayout contentmino2 = new LinearLayout (getApplicationContext());
        contentmino2.setLayoutParams(paramslin5);
        contentmino2.setPadding(pixels,pixels,pixels,pixels);
        contentmino2.setOrientation(LinearLayout.VERTICAL);
        contentmino2.setBackgroundResource(R.drawable.item_gris2);
        bloque4.addView(contentmino2);


        ViewGroup.LayoutParams paramslinmini2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText edittmini2 = new EditText(getApplicationContext());
        edittmini2.setPadding(paddingCampo,paddingCampo,paddingCampo,paddingCampo);
        edittmini2.setLayoutParams(paramslinmini2);
        // The count field id is the next counter value, such as 11 after the weight field's 10.
        edittmini2.setId(Integer.parseInt(""+prefijoObjetivo+contadorIndividual));

        edittmini2.setBackgroundResource(R.drawable.item_blanco);

        edittmini2.setText(""+itemLista.getConteo());
        edittmini2.setTextColor(Color.parseColor("#000000"));
        // Digits only, so the count always parses with Integer.parseInt.
        edittmini2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        edittmini2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        edittmini2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if (edittmini2.getText().toString().equals("0.0") || edittmini2.getText().toString().equals("0"))
                        edittmini2.setText("");

                }else{
                    // The count field restores "0", not "0.0", because the save path reads it with
                    // Integer.parseInt, which throws on "0.0".
                    if (edittmini2.getText().toString().equals(""))
                        edittmini2.setText("0");
                }
            }
        });


        edittmini2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if(edittmini2!=null)
                        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittmini2.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Read-only cards are disabled and shown in gray, with no close icon, so they can be
        // neither edited nor removed.
        if (bloqueo) {
            edittmini.setEnabled(false);
            edittmini2.setEnabled(false);
            edittmini.setBackgroundColor(Color.parseColor("#cacaca"));
            edittmini2.setBackgroundColor(Color.parseColor("#cacaca"));
            cerrarbutton.setVisibility(View.GONE);
        }else{
            edittmini.setEnabled(true);
            edittmini2.setEnabled(true);
            cerrarbutton.setVisibility(View.VISIBLE);
        }
        // A block whose flag is off is hidden, but its field keeps its id, so the id walk in
        // validar still finds it. The count field asks for focus first and the weight field last,
        // so with both shown the weight field wins. initControls moves focus away afterwards on
        // first load.
        if(itemLista.getRegistraConteoCaptura()) {
            edittmini2.requestFocus();
        }else {
            bloque4.setVisibility(View.GONE);
        }
        if(itemLista.getRegistraPesoCaptura()) {
            edittmini.requestFocus();
        }else {
            bloque3.setVisibility(View.GONE);
        }
        contentmino2.addView(edittmini2);
        // The counter now points at the next card's weight id. After the first card it is 2, so
        // the next card gets 12 and 13.
        contadorIndividual++;

        contenido.addView(contenido5);


    }



    /**
     * Draws one incidental species in one of two shapes. Species that register neither weight nor
     * count become a name chip with a close icon in the two columns extra1 and extra2, bring up
     * the shared group-weight block and take no value ids. All others become a card like the
     * retenida one, with prefix-2 value ids from contadorIndividuali and close prefix 999,
     * appended to contenidoincidental.
     */
    private void addincidentalContent(CapturaEspecieETEL itemLista){

        String nombre=itemLista.getNombreEspecie();
        // The other-species title and separators are hidden here and shown again only by the chip
        // branch.
        titulootros.setVisibility(View.GONE);
        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);

        if (!itemLista.getRegistraPesoCaptura() && !itemLista.getRegistraConteoCaptura()) {
            final float scale = getResources().getDisplayMetrics().density;
            int pixels = (int) (10 * scale);
            int pixelsSup = (int) (5 * scale);

            // setMargins edits tituloextra's own parameter object, which the chip then shares, so
            // the 5dp top and bottom margin applies to both.
            RelativeLayout.LayoutParams paramsrelativ = (RelativeLayout.LayoutParams) tituloextra.getLayoutParams();
            paramsrelativ.setMargins(0, pixelsSup, 0, pixelsSup);

            RelativeLayout relativeExtra1 = new RelativeLayout(getApplicationContext());
            relativeExtra1.setLayoutParams(paramsrelativ);
            relativeExtra1.setPadding(pixels, pixels, pixels, pixels);
            relativeExtra1.setBackgroundResource(R.drawable.item_blanco);

            ViewGroup.LayoutParams paramslinextra = tituloextra.getLayoutParams();

            TextView textviewextra = new TextView(getApplicationContext());
            textviewextra.setText(nombre);
            textviewextra.setLayoutParams(paramslinextra);
            // The name id joins prefix 2, prefijoIncidentalextra 1 and the species id, so species
            // 7 gives 217.
            textviewextra.setId(Integer.parseInt(""+prefijoIncidental+prefijoIncidentalextra + itemLista.getIdEspecie()));


            textviewextra.setTextColor(titulo2.getTextColors());
            textviewextra.setTypeface(titulo2.getTypeface(), Typeface.BOLD);


            // addRule also edits ImgExtra's own parameters, which the chip icon shares.
            RelativeLayout.LayoutParams paramsrelation4 = (RelativeLayout.LayoutParams) ImgExtra.getLayoutParams();
            paramsrelation4.addRule(RelativeLayout.ALIGN_PARENT_END);
            paramsrelation4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView imgextrarela = new ImageView(getApplicationContext());
            imgextrarela.setLayoutParams(paramsrelation4);
            // The close icon id is the incidental prefix 2, then prefijoIncidentalextraclose 2,
            // then the capture-species id. Id 42 gives 2242, and buttonPress removes "22" to
            // recover 42.
            imgextrarela.setId(Integer.parseInt(""+prefijoIncidental+prefijoIncidentalextraclose+itemLista.getIdCapturaEspecieETEL()));
            imgextrarela.setImageResource(R.mipmap.cancel);

            contadorIncidentalOtros++;
            relativeExtra1.addView(imgextrarela);

            relativeExtra1.addView(textviewextra);

            // Columns fill in turn: the first chip goes to extra1 and the second to extra2. After
            // that a chip goes to extra1 when both columns hold the same count, and to extra2 when
            // extra1 holds more. Example: with 2 and 1 chips the next goes to extra2, and with 2
            // and 2 it goes to extra1.
            if (extra1.getChildCount()==0){
                extra1.addView(relativeExtra1);
            }else{
                if (extra2.getChildCount()==0){
                    extra2.addView(relativeExtra1);
                }else {
                    if (extra1.getChildCount()==extra2.getChildCount()) {
                        extra1.addView(relativeExtra1);
                    } else {
                        if (extra1.getChildCount()> extra2.getChildCount()){
                            extra2.addView(relativeExtra1);
                        }
                    }
                }
            }

            imgextrarela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonPress(v,true,2);
                }
            });
            // Chips make the group weight field relevant, so its block, the other-species title
            // and both separators are shown.
            titulootros.setVisibility(View.VISIBLE);
            separador1.setVisibility(View.VISIBLE);
            separador2.setVisibility(View.VISIBLE);
            bloquepeso.setVisibility(View.VISIBLE);

        }else {

            final float scale = getResources().getDisplayMetrics().density;
            int pixels = (int) (1 * scale);
            LinearLayout.LayoutParams paramslin2 = (LinearLayout.LayoutParams) contenido2.getLayoutParams();
            LinearLayout contenido5 = new LinearLayout(getApplicationContext());
            contenido5.setOrientation(LinearLayout.VERTICAL);
            contenido5.setLayoutParams(paramslin2);

            RelativeLayout.LayoutParams paramsrel = (RelativeLayout.LayoutParams) titulo2.getLayoutParams();
            RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
            relativeLayout.setLayoutParams(paramsrel);

            ViewGroup.LayoutParams paramslin = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textview = new TextView(getApplicationContext());
            textview.setText(nombre);
            textview.setLayoutParams(paramslin);
            textview.setTextColor(titulo2.getTextColors());
            textview.setTypeface(titulo2.getTypeface(), Typeface.BOLD);


            RelativeLayout.LayoutParams paramsrelation2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsrelation2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView cerrarbutton = new ImageView(getApplicationContext());
            cerrarbutton.setLayoutParams(paramsrelation2);
            // The card's close id is 999 glued to the capture-species id, so 42 gives 99942.
            cerrarbutton.setId(Integer.parseInt("" + prefijoIncidentalCerrar + itemLista.getIdCapturaEspecieETEL()));
            cerrarbutton.setImageResource(R.mipmap.cancel);

            relativeLayout.addView(textview);
            relativeLayout.addView(cerrarbutton);
            contenido5.addView(relativeLayout);

            cerrarbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonPress(v, false, 2);
                }
            });


            LinearLayout.LayoutParams paramslinhor = (LinearLayout.LayoutParams) contenedor1.getLayoutParams();
            LinearLayout contenedorhor = new LinearLayout(getApplicationContext());
            contenedorhor.setLayoutParams(paramslinhor);
            contenedorhor.setOrientation(LinearLayout.HORIZONTAL);
            contenido5.addView(contenedorhor);


            LinearLayout.LayoutParams paramsbloque1 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
            LinearLayout bloque3 = new LinearLayout(getApplicationContext());
            bloque3.setLayoutParams(paramsbloque1);
            bloque3.setOrientation(LinearLayout.VERTICAL);
            contenedorhor.addView(bloque3);

            LinearLayout.LayoutParams paramsbloque2 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
            LinearLayout bloque4 = new LinearLayout(getApplicationContext());
            bloque4.setLayoutParams(paramsbloque2);
            bloque4.setOrientation(LinearLayout.VERTICAL);
            contenedorhor.addView(bloque4);


            ViewGroup.LayoutParams paramslin3 = tituloparte1.getLayoutParams();
            TextView textview2 = new TextView(getApplicationContext());

            // Any unit other than "kg", including an empty one, is labelled "Peso (lb)" on
            // incidental cards.
            if (itemLista.getUnidadPeso().equals("kg"))
                textview2.setText("Peso (kg)");
            else
                textview2.setText("Peso (lb)");
            textview2.setLayoutParams(paramslin3);
            textview2.setTextColor(tituloparte1.getTextColors());
            bloque3.addView(textview2);


            LinearLayout.LayoutParams paramslin4 = (LinearLayout.LayoutParams) subcontent1.getLayoutParams();
            LinearLayout contentmino = new LinearLayout(getApplicationContext());
            contentmino.setLayoutParams(paramslin4);
            contentmino.setOrientation(LinearLayout.VERTICAL);
            contentmino.setBackgroundResource(R.drawable.item_gris2);
            contentmino.setPadding(pixels,pixels,pixels,pixels);
            bloque3.addView(contentmino);

            int paddingCampo = (int) (5 * scale);

            ViewGroup.LayoutParams paramslinmini = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final EditText edittmini = new EditText(getApplicationContext());
            edittmini.setPadding(paddingCampo, paddingCampo, paddingCampo, paddingCampo);
            edittmini.setLayoutParams(paramslinmini);
            // Ids are 20 and 21 for the first incidental card and 22 and 23 for the next. The
            // sixth card gets 210 and 211.
            edittmini.setId(Integer.parseInt("" + prefijoIncidental + contadorIndividuali));
            edittmini.setBackgroundResource(R.drawable.item_blanco);

            edittmini.setText(itemLista.getPeso().toString());
            edittmini.setTextColor(Color.parseColor("#000000"));
            edittmini.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            edittmini.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


            edittmini.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (edittmini.getText().toString().equals("0.0") || edittmini.getText().toString().equals("0"))
                            edittmini.setText("");

                    } else {
                        if (edittmini.getText().toString().equals(""))
                            edittmini.setText("0.0");
                    }
                }
            });

            edittmini.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (edittmini != null)
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittmini.getWindowToken(), 0);
                        return true;
                    }
                    return false;
                }
            });

            contentmino.addView(edittmini);
            contadorIndividuali++;

            //bloque 2
            ViewGroup.LayoutParams paramslin7 = tituloparte2.getLayoutParams();
            TextView tituloparte = new TextView(getApplicationContext());
            tituloparte.setText("Unidades");
            tituloparte.setLayoutParams(paramslin7);
            tituloparte.setTextColor(tituloparte2.getTextColors());
            bloque4.addView(tituloparte);

            LinearLayout.LayoutParams paramslin5 = (LinearLayout.LayoutParams) subcontent2.getLayoutParams();
            LinearLayout contentmino2 = new LinearLayout(getApplicationContext());
            contentmino2.setLayoutParams(paramslin5);
            contentmino2.setPadding(pixels, pixels, pixels, pixels);
            contentmino2.setOrientation(LinearLayout.VERTICAL);
            contentmino2.setBackgroundResource(R.drawable.item_gris2);
            bloque4.addView(contentmino2);


            ViewGroup.LayoutParams paramslinmini2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final EditText edittmini2 = new EditText(getApplicationContext());
            edittmini2.setPadding(paddingCampo, paddingCampo, paddingCampo, paddingCampo);
            edittmini2.setLayoutParams(paramslinmini2);
            edittmini2.setId(Integer.parseInt("" + prefijoIncidental + contadorIndividuali));
            edittmini2.setBackgroundResource(R.drawable.item_blanco);

            edittmini2.setText("" + itemLista.getConteo());
            edittmini2.setTextColor(Color.parseColor("#000000"));
            edittmini2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            edittmini2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

            edittmini2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (edittmini2.getText().toString().equals("0.0") || edittmini2.getText().toString().equals("0"))
                            edittmini2.setText("");

                    } else {
                        if (edittmini2.getText().toString().equals(""))
                            edittmini2.setText("0");
                    }
                }
            });

            edittmini2.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (edittmini2 != null)
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittmini2.getWindowToken(), 0);
                        return true;
                    }
                    return false;
                }
            });

            // The flags decide which blocks show. With both set, the weight field is asked for
            // focus last.
            if (!itemLista.getRegistraConteoCaptura()) {
                bloque4.setVisibility(View.GONE);
            } else {
                edittmini2.requestFocus();
            }
            if (!itemLista.getRegistraPesoCaptura()) {
                bloque3.setVisibility(View.GONE);
            } else {
                edittmini.requestFocus();
            }

            contentmino2.addView(edittmini2);
            // The counter now points at the next incidental card's weight id.
            contadorIndividuali++;

            contenidoincidental.addView(contenido5);
        }
    }




    /**
     * Builds one descarte card in contenidoDescarte, laid out like the retenida card. Its value
     * ids come from prefix 3 and contadorIndividuald (30 and 31, then 32 and 33), and its close
     * icon id is 777 glued to the capture-species id.
     */
    private void addDescarteContent(CapturaEspecieETEL itemLista){

        String nombre=itemLista.getNombreEspecie();
        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);


        final float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (1 * scale);
        LinearLayout.LayoutParams paramslin2 = (LinearLayout.LayoutParams)contenido2.getLayoutParams();
        LinearLayout contenido5 = new LinearLayout (getApplicationContext());
        contenido5.setOrientation(LinearLayout.VERTICAL);
        contenido5.setLayoutParams(paramslin2);

        RelativeLayout.LayoutParams paramsrel = (RelativeLayout.LayoutParams)titulo2.getLayoutParams();
        RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
        relativeLayout.setLayoutParams(paramsrel);

        ViewGroup.LayoutParams paramslin = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textview = new TextView(getApplicationContext());
        textview.setText(nombre);
        textview.setLayoutParams(paramslin);
        textview.setTextColor(titulo2.getTextColors());
        textview.setTypeface(titulo2.getTypeface(), Typeface.BOLD);


        RelativeLayout.LayoutParams paramsrelation2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsrelation2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView cerrarbutton = new ImageView(getApplicationContext());
        cerrarbutton.setLayoutParams(paramsrelation2);
        // The close id is 77742 for capture-species 42, and buttonPress strips 777 from it.
        cerrarbutton.setId(Integer.parseInt(""+(prefijoDescarteCerrar)+itemLista.getIdCapturaEspecieETEL()));
        cerrarbutton.setImageResource(R.mipmap.cancel);
        relativeLayout.addView(textview);
        relativeLayout.addView(cerrarbutton);
        contenido5.addView(relativeLayout);
        cerrarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPress(v,false,3);

            }
        });

        LinearLayout.LayoutParams paramslinhor = (LinearLayout.LayoutParams)contenedor1.getLayoutParams();
        LinearLayout contenedorhor = new LinearLayout (getApplicationContext());
        contenedorhor.setLayoutParams(paramslinhor);
        contenedorhor.setOrientation(LinearLayout.HORIZONTAL);
        contenido5.addView(contenedorhor);


        LinearLayout.LayoutParams paramsbloque1 = (LinearLayout.LayoutParams)bloque1.getLayoutParams();
        LinearLayout bloque3 = new LinearLayout (getApplicationContext());
        bloque3.setLayoutParams(paramsbloque1);
        bloque3.setOrientation(LinearLayout.VERTICAL);
        contenedorhor.addView(bloque3);

        LinearLayout.LayoutParams paramsbloque2 = (LinearLayout.LayoutParams)bloque1.getLayoutParams();
        LinearLayout bloque4 = new LinearLayout (getApplicationContext());
        bloque4.setLayoutParams(paramsbloque2);
        bloque4.setOrientation(LinearLayout.VERTICAL);
        contenedorhor.addView(bloque4);


        ViewGroup.LayoutParams paramslin3 = tituloparte1.getLayoutParams();
        TextView textview2 = new TextView(getApplicationContext());

        // Weight label follows the retenida rule: "kg", an empty unit shown as "lb", or the stored
        // unit text.
        if (itemLista.getUnidadPeso().equals("kg")){
            textview2.setText("Peso (kg)");
        }else {
            if (itemLista.getUnidadPeso().equals("")){
                textview2.setText("Peso (lb)");

            }else {
                textview2.setText("Peso (" + itemLista.getUnidadPeso() + ")");
            }
        }
        textview2.setLayoutParams(paramslin3);
        textview2.setTextColor(tituloparte1.getTextColors());
        bloque3.addView(textview2);

        int paddingCampo = (int) (5 * scale);

        LinearLayout.LayoutParams paramslin4 = (LinearLayout.LayoutParams)subcontent1.getLayoutParams();
        LinearLayout contentmino = new LinearLayout (getApplicationContext());
        contentmino.setLayoutParams(paramslin4);
        contentmino.setOrientation(LinearLayout.VERTICAL);
        contentmino.setBackgroundResource(R.drawable.item_gris2);
        contentmino.setPadding(pixels,pixels,pixels,pixels);
        bloque3.addView(contentmino);


        ViewGroup.LayoutParams paramslinmini = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText edittmini = new EditText(getApplicationContext());
        edittmini.setPadding(paddingCampo,paddingCampo,paddingCampo,paddingCampo);

        edittmini.setLayoutParams(paramslinmini);
        // The weight field takes the current contadorIndividuald, such as 30 for the first
        // descarte card.
        edittmini.setId(Integer.parseInt(""+prefijoDescarte+contadorIndividuald));
        edittmini.setBackgroundResource(R.drawable.item_blanco);

        edittmini.setText(""+itemLista.getConteo());
        edittmini.setText(itemLista.getPeso().toString());
        edittmini.setTextColor(Color.parseColor("#000000"));
        edittmini.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        edittmini.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        edittmini.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if (edittmini.getText().toString().equals("0.0") || edittmini.getText().toString().equals("0"))
                        edittmini.setText("");

                }else{
                    if (edittmini.getText().toString().equals(""))
                        edittmini.setText("0.0");
                }


            }
        });

        edittmini.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    if(edittmini!=null)
                        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittmini.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        contentmino.addView(edittmini);
        contadorIndividuald++;

        //bloque 2
        ViewGroup.LayoutParams paramslin7 = tituloparte2.getLayoutParams();
        TextView tituloparte = new TextView(getApplicationContext());
        tituloparte.setText("Unidades");
        tituloparte.setLayoutParams(paramslin7);
        tituloparte.setTextColor(tituloparte2.getTextColors());
        bloque4.addView(tituloparte);

        LinearLayout.LayoutParams paramslin5 = (LinearLayout.LayoutParams)subcontent2.getLayoutParams();
        LinearLayout contentmino2 = new LinearLayout (getApplicationContext());
        contentmino2.setLayoutParams(paramslin5);
        contentmino2.setPadding(pixels,pixels,pixels,pixels);
        contentmino2.setOrientation(LinearLayout.VERTICAL);
        contentmino2.setBackgroundResource(R.drawable.item_gris2);
        bloque4.addView(contentmino2);


        ViewGroup.LayoutParams paramslinmini2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText edittmini2 = new EditText(getApplicationContext());
        edittmini2.setPadding(paddingCampo,paddingCampo,paddingCampo,paddingCampo);
        edittmini2.setLayoutParams(paramslinmini2);
        edittmini2.setId(Integer.parseInt(""+prefijoDescarte+contadorIndividuald));

        edittmini2.setBackgroundResource(R.drawable.item_blanco);

        edittmini2.setText(""+itemLista.getConteo());
        edittmini2.setTextColor(Color.parseColor("#000000"));
        edittmini2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        edittmini2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        edittmini2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if (edittmini2.getText().toString().equals("0.0") || edittmini2.getText().toString().equals("0"))
                        edittmini2.setText("");

                }else{
                    // The count restores "0" on blur so Integer.parseInt can read it when saving.
                    if (edittmini2.getText().toString().equals(""))
                        edittmini2.setText("0");
                }
            }
        });


        edittmini2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    if(edittmini2!=null)
                        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittmini2.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Read-only descarte cards are disabled and gray, with no close icon.
        if (bloqueo) {
            edittmini.setEnabled(false);
            edittmini2.setEnabled(false);
            edittmini.setBackgroundColor(Color.parseColor("#cacaca"));
            edittmini2.setBackgroundColor(Color.parseColor("#cacaca"));
            cerrarbutton.setVisibility(View.GONE);
        }else{
            edittmini.setEnabled(true);
            edittmini2.setEnabled(true);
            cerrarbutton.setVisibility(View.VISIBLE);
        }
        if(itemLista.getRegistraConteoCaptura()) {
            edittmini2.requestFocus();
        }else {
            bloque4.setVisibility(View.GONE);
        }
        if(itemLista.getRegistraPesoCaptura()) {
            edittmini.requestFocus();
        }else {
            bloque3.setVisibility(View.GONE);
        }

        contentmino2.addView(edittmini2);
        // The counter now points at the next descarte card's weight id.
        contadorIndividuald++;

        contenidoDescarte.addView(contenido5);


    }






    /**
     * Redraws every species card from storage. All counters go back to 0 and the five containers
     * are emptied first, so the ids restart at 10, 20 and 30 and follow
     * getAllEspeciesbyIdCapturaETEL order, the same order that validar, accionAfterConfirm and
     * buttonPress replay. Without the reset, ids would continue from the previous drawing and the
     * lookups would find no field.
     */
    private void mostrar_especies(int modo){
        contadorIncidentalOtros=0;
        contadorIndividuali=0;
        contadorIndividual=0;
        contadorIndividuald=0;
        contadorIndividuale=0;


        contenido.removeAllViews();
        contenidoincidental.removeAllViews();
        contenidoDescarte.removeAllViews();
        extra1.removeAllViews();
        extra2.removeAllViews();
        List<CapturaEspecieETEL>  especiesETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());
        for(CapturaEspecieETEL especieETEL : especiesETEL) {
            if (especieETEL.getTipo().intValue()==1){
                addObjetivoContent(especieETEL);
            }

            if (especieETEL.getTipo().intValue()==2){
                addincidentalContent(especieETEL);
            }

            if (especieETEL.getTipo().intValue()==3){
                addDescarteContent(especieETEL);
            }
        }

    }

    /**
     * Handles a close icon. tipo selects the prefix stripped from the icon's id: 888 for 1, the
     * chip prefix 22 for 2 with extra, 999 for 2 without extra, and 777 for any other value. Every
     * on-screen value is then written back, the capture-species row is deleted with the record id
     * and tipo, and mostrar_especies(1) redraws from storage.
     */
    public void buttonPress(View v, Boolean extra, int tipo) {


        // The capture-species id is recovered by deleting the leading prefix digits from the id's
        // decimal text, so 77742 becomes "42" for descarte.
        String idcontador = String.valueOf(v.getId());
        // replaceFirst takes a regex, but the prefixes are plain digits, so they match literally.
        // The prefix is always at the start because the id was built with it there.
        if (tipo==1)
            idcontador = idcontador.replaceFirst(""+prefijoObjetivoCerrar,"");
        else
        if (tipo ==2)
            if (extra)
                idcontador = idcontador.replaceFirst(""+ prefijoIncidental +prefijoIncidentalextraclose,"");
            else
                idcontador = idcontador.replaceFirst(""+prefijoIncidentalCerrar,"");
        else
            idcontador = idcontador.replaceFirst(""+prefijoDescarteCerrar,"");

        int numcount1 = 0;
        int numcount2 = 0;
        int numcount3 = 0;



                // Before the rebuild, the values typed for every species still on screen are
                // written to the database, and only then is the species deleted. mostrar_especies
                // discards all views and refills them from stored values, so edits not yet stored
                // would be lost without this step. With check 1, retenida and descarte are stored
                // as zero.
                List<CapturaEspecieETEL>  especiesETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());
                // The species about to be removed is written too, just before its row is deleted.
                for (CapturaEspecieETEL especieETEL : especiesETEL) {

                    if (especieETEL.getTipo().intValue()==1) {

                        EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + numcount1));
                        numcount1++;
                        EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + numcount1));
                        numcount1++;

                        String peso = editText1.getText().toString().trim();
                        if (peso.equals(""))
                            peso = "0";
                        String conteo = editText2.getText().toString().trim();
                        if (conteo.equals(""))
                            conteo = "0";

                        if (check == 1) {
                            bdfunction.updateValoresCapturaEspecieETEL(especieETEL,0.0, 0);
                        } else {

                            bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble(peso),Integer.parseInt(conteo));


                        }

                    }

                    // Chip species have no fields and are skipped, so only incidental cards
                    // consume prefix-2 ids.
                    if (especieETEL.getTipo().intValue()==2) {
                        if (especieETEL.getRegistraPesoCaptura() || especieETEL.getRegistraConteoCaptura()) {
                            EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + numcount2));
                            numcount2++;
                            EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + numcount2));
                            numcount2++;

                            String peso = editText1.getText().toString().trim();
                            if (peso.equals(""))
                                peso = "0";
                            String conteo = editText2.getText().toString().trim();
                            if (conteo.equals(""))
                                conteo = "0";
                            bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble(peso),Integer.parseInt(conteo));
                        }
                    }
                    if (especieETEL.getTipo().intValue()==3) {
                        EditText editText1 = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + numcount3));
                        numcount3++;
                        EditText editText2 = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + numcount3));
                        numcount3++;

                        String peso = editText1.getText().toString().trim();
                        if (peso.equals(""))
                            peso = "0";
                        String conteo = editText2.getText().toString().trim();
                        if (conteo.equals(""))
                            conteo = "0";
                        if (check == 1) {
                            bdfunction.updateValoresCapturaEspecieETEL(especieETEL, 0.0, 0);
                        } else {

                            bdfunction.updateValoresCapturaEspecieETEL(especieETEL, Double.parseDouble(peso), Integer.parseInt(conteo));

                        }
                    }
                }

        // new Long parses the remaining digits, so a chip id 2242 has become 42 by this point.
        bdfunction.deleteCapturaEspecieETEL(new Long(idcontador),registroETEL.getIdRegistroETEL(),tipo);

        // The redraw runs after the delete, so the removed species' card is gone and the remaining
        // cards get fresh ids from zero.
        mostrar_especies(1);

    }
    @Override
    public void onBackPressed() {

        // Backing out of a screen whose record was created for it deletes the record's captures
        // first and then the record itself. The flag is cleared so the onStop that follows does
        // not delete again. The Cancel button of the manual-position dialog also ends here.
        if (registroNuevo) {
            bdfunction.deleteCapturaETELByRegistroETELID((int) idRegistroETEL);
            bdfunction.deleteRegistroETELByID((int) idRegistroETEL);
            registroNuevo = false;

        }
        super.onBackPressed();
    }
}
