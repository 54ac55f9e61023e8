/*
 * Screen that starts a new lance for the active bitacora: it loads the vessel's artes and all
 * zones into spinners, gets a position, checks the form and inserts a Lances row. Each onResume
 * binds ServiceCoordenadas, whose RefreshMonitor calls back on timeout, and asks the
 * LocationManager for one fix. A fix runs presentar(), and a timeout offers manual entry in GMS or
 * GMD form. Both set activo, which saving requires. The save button checks the arte, zone and
 * count rules, then guarda() checks the open-lance limit and the coordinates, inserts the row,
 * starts TimeService and finishes.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Services.RefreshListener;
import com.garmevia.bitacora.sernapesca.Services.RefreshMonitor;
import com.garmevia.bitacora.sernapesca.Services.ServiceCoordenadas;
import com.garmevia.bitacora.sernapesca.Services.TimeService;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IniciarLances extends AppCompatActivity {

    /**
     * Taken from the application object and shared with bdfunction; guarda() inserts new Lances
     * rows straight through its lances DAO.
     */
    private DaoSession daoSession;

    private BDFunctions bdfunction;
    private Preferencias pref;
    private General general;
    private Spinner artePesca;
    private Spinner zonaPesca;
    /**
     * The active logbook, read once in initControls. Its embarcacion id selects which artes are
     * listed, and its bitacora and capitan ids are written into every new lance.
     */
    private Bitacora bitacora;
    /**
     * Set only in getCoordenadas, so it is null until the first request; stopUsingGPS checks for
     * that before removing updates.
     */
    private LocationManager mlocManager;
    
    private EditText glatitud, mlatitud, glongitud, mlongitud;
    Spinner hlatitud, hlongitud;
    
    private EditText glatitudgms, mlatitudgms, slatitudgms, glongitudgms, mlongitudgms, slongitudgms;
    Spinner hlatitudgms, hlongitudgms;
    
    private TextView titulocoor;
    TextView infogps;
    TextView infogps1;
    TextView numlance;
    private TextView latitud;
    private TextView longitud;
    private Button lancenew;

    private LinearLayout presentacion;
    private LinearLayout progreso;
    private LinearLayout manual;
    private LinearLayout manualgms;
    private LinearLayout bloquecoordenadas;
    private Spinner coordenadas;

    private EditText cantidad_arte_pesca;
    private EditText otros;
    private LinearLayout otroscontent;
    private LinearLayout cantidadArtecontent;
    private LinearLayout zonacontent;

    private static final String TAG = "Iniciar Lance"; // etiqueta de los registros ante logueos

    private boolean isGPSEnabled = false, isNetworkEnabled = false;
    /**
     * lat and lon hold the last fix as decimal strings from Location, empty until one arrives. The
     * other strings keep each coordinate field's text from just before an edit, so a watcher can
     * put it back when the new value is out of range.
     */
    private String lat="", lon="", latitudgedit, longitudedit, latitudeditgms, longitudeditgms, mlatitudedit, mlongitudedit, slongitudeditgms, mlatitudeditgms, mlongitudeditgms;
    private String slatitudeditgms = "";
    /**
     * Becomes true only when onLocationChanged delivers a fix; guarda() then stores lat and lon
     * instead of reading the manual fields.
     */
    private boolean autogps = false;

    /**
     * activobind is true from doBindService until unbind succeeds, so the service is unbound only
     * once. gps is true while a single location request may still be pending.
     */
    private Boolean activobind = false, gps = false;

    /**
     * Binder of the coordinate service, set when the connection comes up and cleared when it
     * drops.
     */
    private RefreshMonitor monitor = null;

    /**
     * Save gate: saveLancePro calls guarda() only while this is true. presentar() and the
     * manual-entry choice set it, and the retry choice clears it.
     */
    private Boolean activo = false;
    
    private int Tipocoordenadas = 0; //con 0 GMS con 1 GMD

    //Variable que verifica si el usuario registra la cantidad de arte de pesca y zonas de pesca
    private Boolean RegistraCantidadArte = false, onlyonce  = false;
    //Almacena la cantidad de arte de pesca
    private int cantidadArte = 0;

    List<String> zonalist = null, artesPescaList = null; //Listas para los spinner tanto de zonas de pesca y artes de pesca respectivamente

    /**
     * Spinner positions include the "--" placeholder at 0. The two permite values come from the
     * chosen arte's DZP text: its first character and the rest.
     */
    private int posicionArte = 0, posicionZona = 0, permiteZonaPesca = 0, permiteOtroZonaPesca = 0;

    /**
     * Arte behind the arte spinner's choice. Spinner position p maps to index p-1 of the vessel's
     * arte list, because of the placeholder.
     */
    private ArtePesca artepesca = null;

    /**
     * Free-text zone typed in the otros field. It stays null until a path that requires it reads
     * the field, and it is stored in the lance as is.
     */
    private String ZonaNuevo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iniciar_lances);

        pref = new Preferencias(getApplicationContext());
        general = new General();

        // The DAO session comes from the application object, so this screen and bdfunction share
        // one database session.
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref, daoSession);

        // onResume runs after this and starts the location request, so the views and listeners are
        // ready before a fix or a timeout can arrive.
        initControls();
    }

    /**
     * Binds the views, adds range checks to the coordinate fields, fills the arte and zone
     * spinners from the database and wires the selection and save listeners. The screen starts in
     * the waiting-for-position state.
     */
    private void initControls(){

        //Selección de los componentes en coordenadas GGD - MMM
        glatitud = (EditText) findViewById(R.id.glatitud);
        mlatitud = (EditText) findViewById(R.id.mlatitud);
        glongitud = (EditText)findViewById(R.id.glongitud);
        mlongitud = (EditText)findViewById(R.id.mlongitud);
        
        titulocoor = (TextView)findViewById(R.id.titulocoor);
    
        glatitud.clearFocus();
        glongitud.clearFocus();
        mlatitud.clearFocus();
        mlongitud.clearFocus();
        
        hlatitud = (Spinner)findViewById(R.id.hlatitud);
        hlongitud = (Spinner)findViewById(R.id.hlongitud);

        glatitud.setTextColor(Color.parseColor("#000000"));
        mlatitud.setTextColor(Color.parseColor("#000000"));
        mlongitud.setTextColor(Color.parseColor("#000000"));
        glongitud.setTextColor(Color.parseColor("#000000"));

        //Selección de los componentes para coordenadas GGD - MM - SS
        glatitudgms = (EditText) findViewById(R.id.glatitudgms);
        mlatitudgms = (EditText) findViewById(R.id.mlatitudgms);
        slatitudgms = (EditText) findViewById(R.id.slatitudgms);
        glongitudgms = (EditText)findViewById(R.id.glongitudgms);
        mlongitudgms = (EditText)findViewById(R.id.mlongitudgms);
        slongitudgms = (EditText) findViewById(R.id.slongitudgms);
    
        glatitudgms.clearFocus();
        glongitudgms.clearFocus();
        mlatitudgms.clearFocus();
        mlongitudgms.clearFocus();
        slongitudgms.clearFocus();
        slatitudgms.clearFocus();
        
        hlatitudgms = (Spinner)findViewById(R.id.hlatitudgms);
        hlongitudgms = (Spinner)findViewById(R.id.hlongitudgms);

        glatitud.setTextColor(Color.parseColor("#000000"));
        mlatitud.setTextColor(Color.parseColor("#000000"));
        mlongitud.setTextColor(Color.parseColor("#000000"));
        glongitud.setTextColor(Color.parseColor("#000000"));
        glatitudgms.setTextColor(Color.parseColor("#000000"));
        mlatitudgms.setTextColor(Color.parseColor("#000000"));
        slatitudgms.setTextColor(Color.parseColor("#000000"));
        slongitudgms.setTextColor(Color.parseColor("#000000"));
        mlongitudgms.setTextColor(Color.parseColor("#000000"));
        glongitudgms.setTextColor(Color.parseColor("#000000"));

        infogps = (TextView)findViewById(R.id.infogps);
        infogps1 = (TextView)findViewById(R.id.infogps1);
        numlance = (TextView)findViewById(R.id.numlance);

        presentacion = ((LinearLayout)findViewById(R.id.presentacioncoordenadas));
        progreso = ((LinearLayout)findViewById(R.id.progresocoordenadas));
        manual = ((LinearLayout)findViewById(R.id.manualcoordenadas));
        manualgms = ((LinearLayout)findViewById(R.id.manualcoordenadasgrados));
        
        
        coordenadas = (Spinner)findViewById(R.id.coordenadas);

        bloquecoordenadas = (LinearLayout)findViewById(R.id.bloquecoordenadas);

        // Only the progress panel shows at first. The fix panel or the manual panels replace it
        // once presentar() or the manual choice runs.
        progreso.setVisibility(View.VISIBLE);
        manual.setVisibility(View.GONE);
        manualgms.setVisibility(View.GONE);
        presentacion.setVisibility(View.GONE);
        bloquecoordenadas.setVisibility(View.GONE);
    
        
        otros = (EditText)findViewById(R.id.otros);
        cantidad_arte_pesca = (EditText)findViewById(R.id.cantidad_arte_pesca);

        latitud = (TextView)findViewById(R.id.latitud);
        longitud = (TextView)findViewById(R.id.longitud);
        lancenew = (Button)findViewById(R.id.button);

        otroscontent = ((LinearLayout)findViewById(R.id.otroscontent));
        cantidadArtecontent = ((LinearLayout)findViewById(R.id.cantidadartecontent));
        zonacontent = ((LinearLayout)findViewById(R.id.zonacontent));

        // The button starts grey; presentar() and the manual choice switch it to the active style
        // and enable it.
        lancenew.setBackgroundResource(R.drawable.item_gris);
        
        //Spinner que contiene los tipos de arte de pesca
        artePesca = (Spinner)findViewById(R.id.artepesca);
        //Spinner que contiene las zonas de pesca disponibles
        zonaPesca = (Spinner)findViewById(R.id.zonapesca);

        // Shows "0" as a placeholder: it is cleared when the field gains focus and put back if the
        // field is left empty, so the click handler does not meet empty text after an edit.
        cantidad_arte_pesca.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    if (cantidad_arte_pesca.getText().toString().equals("0")) {
                        cantidad_arte_pesca.setText("");
                    }
                } else {
                    if (cantidad_arte_pesca.getText().toString().equals("")) {
                        cantidad_arte_pesca.setText("0");
                    }
                }
            }
        });
        
        // Keeps latitude degrees at 90 or below while typing. Example: the field holds "9" and "1"
        // is typed; beforeTextChanged saved "9", 91 > 90, so the toast shows and "9" is put back.
        glatitud.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                latitudgedit = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
                if(charSequence.length() > 0){
            
                    int num = Integer.parseInt(charSequence.toString());

                    if(num > 90){
                        glatitud.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "La latitud no debe pasar los 90 grados");
                        // setText calls this watcher again with the restored text, which passes
                        // the check. The saved copy is then cleared.
                        glatitud.setText(latitudgedit);
                        latitudgedit = "";
                    }else{
                        glatitud.setTextColor(Color.parseColor("#000000"));
                    }
            
                }
        
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Same rollback scheme as the latitude degrees, with 180 as the limit: "18" followed by
        // "1" gives 181, and "18" is restored.
        glongitud.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                longitudedit = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.length() > 0){
            
                    int num = Integer.parseInt(charSequence.toString());

                    if(num > 180){
                        glongitud.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "La longitud no debe pasar los 180 grados");
                        glongitud.setText(longitudedit);
                        longitudedit = "";
                    }else{
                        glongitud.setTextColor(Color.parseColor("#000000"));
                    }
            
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Degree check for the GMS latitude field, using the same 90 limit and rollback as the GMD
        // field.
        glatitudgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                latitudeditgms = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.length() > 0){
            
                    int num = Integer.parseInt(charSequence.toString());

                    if(num > 90){
                        glatitudgms.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "La latitud no debe pasar los 90 grados");
                        glatitudgms.setText(latitudeditgms);
                        latitudeditgms = "";
                    }else{
                        glatitudgms.setTextColor(Color.parseColor("#000000"));
                    }
            
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Degree check for the GMS longitude field, using the same 180 limit and rollback as the
        // GMD field.
        glongitudgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                longitudeditgms = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.length() > 0){
            
                    int num = Integer.parseInt(charSequence.toString());

                    if(num > 180){
                        glongitudgms.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "La longitud no debe pasar los 180 grados");
                        glongitudgms.setText(longitudeditgms);
                        longitudeditgms = "";
                    }else{
                        glongitudgms.setTextColor(Color.parseColor("#000000"));
                    }
            
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        mlatitud.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mlatitudedit = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
                String val = charSequence.toString();

                if(val.length() > 0 && !val.matches("[.,]")){
            
                    // Minutes may use a comma as the decimal separator; a lone separator is not
                    // checked until a digit follows. The bound is exclusive, so 59.999 is accepted
                    // and 60 is rejected.
                    Double num = Double.parseDouble(val.replace(",", "."));

                    if(num >= 60){
                        mlatitud.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "Los minutos en latitud deben ser menor a 60");
                        // Restoring re-enters the watcher with the previous text, which was under
                        // 60, so that text is accepted again.
                        mlatitud.setText(mlatitudedit);
                        mlatitudedit = "";
                    }else{
                        mlatitud.setTextColor(Color.parseColor("#000000"));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Minutes for the GMS latitude, with the same exclusive bound of 60 and comma-to-dot
        // handling as the GMD minutes fields.
        mlatitudgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mlatitudeditgms = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
                String val = charSequence.toString();

                if(val.length() > 0){
            
                    Double num = Double.parseDouble(val.replace(",", "."));

                    if(num >= 60){
                        mlatitudgms.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "Los minutos en latitud deben ser menor a 60");
                        mlatitudgms.setText(mlatitudeditgms);
                        mlatitudeditgms = "";
                    }else{
                        mlatitudgms.setTextColor(Color.parseColor("#000000"));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Minutes for the GMD longitude. A lone separator is skipped, and 60 or more rolls the
        // field back.
        mlongitud.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mlongitudedit = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
                String val = charSequence.toString();

                if(val.length() > 0 && !val.matches("[.,]")){
            
                    Double num = Double.parseDouble(val.replace(",", "."));

                    if(num >= 60){
                        mlongitud.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "Los minutos en longitud deben ser menor a 60");
                        mlongitud.setText(mlongitudedit);
                        mlongitudedit = "";
                    }else{
                        mlongitud.setTextColor(Color.parseColor("#000000"));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Minutes for the GMS longitude, with the same bound of 60 and rollback.
        mlongitudgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mlongitudeditgms = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
                String val = charSequence.toString();

                if(val.length() > 0){
            
                    Double num = Double.parseDouble(val.replace(",", "."));

                    if(num >= 60){
                        mlongitudgms.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "Los minutos en longitud deben ser menor a 60");
                        mlongitudgms.setText(mlongitudeditgms);
                        mlongitudeditgms = "";
                    }else{
                        mlongitudgms.setTextColor(Color.parseColor("#000000"));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Seconds for the GMS longitude may have decimals. 59.5 is accepted, 60 rolls back, and a
        // lone "." or "," waits for a digit.
        slongitudgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                slongitudeditgms = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
                String val = charSequence.toString();

                if(val.length() > 0 && !val.matches("[.,]")){
            
                    Double num = Double.parseDouble(val.replace(",", "."));

                    if(num >= 60){
                        slongitudgms.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "Los segundos en longitud deben ser menor a 60");
                        slongitudgms.setText(slongitudeditgms);
                        slongitudeditgms = "";
                    }else{
                        slongitudgms.setTextColor(Color.parseColor("#000000"));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Seconds for the GMS latitude, with the same rules as the longitude seconds.
        slatitudgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                slatitudeditgms = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
                String val = charSequence.toString();

                if(val.length() > 0 && !val.matches("[.,]")){
            
                    Double num = Double.parseDouble(val.replace(",", "."));

                    if(num >= 60){
                        slatitudgms.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(IniciarLances.this, "Los segundos en latitud deben ser menor a 60");
                        slatitudgms.setText(slatitudeditgms);
                        slatitudeditgms = "";
                    }else{
                        slatitudgms.setTextColor(Color.parseColor("#000000"));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Everything below depends on this logbook: its vessel picks the artes, and guarda() uses
        // its ids.
        bitacora = bdfunction.getBitacoraDetailActive();

        //obtenemos listado de artes de pesca por bitacora, guardados en la bitacora
        // este el id eleejido para esta bitacora
        artesPescaList = new ArrayList<String>();
        // The "--" entry occupies position 0 of both spinners, so database item i shows at
        // position i+1.
        artesPescaList.add("--");

        //de la bd hacemos un query con los nombres de arte de pesca para la embarcacion recibida
        List<String> strings = bdfunction.getArtesPescaStringList(bitacora.getIdEmbarcacion());
        for (int i = 0; i < strings.size(); i++) {
            artesPescaList.add(strings.get(i));
        }
        
        
        //obtenemos listado de zonas de pesca por bitacora, guardados en la bitacora
        // este el id eleejido para esta bitacora
        zonalist = new ArrayList<String>();
        zonalist.add("--");

        //de la bd hacemos un query con los nombres de zonas de pesca que tenemos
        List<String> zonasstring = bdfunction.getZonasPescaStringList();
        for (int i = 0; i < zonasstring.size(); i++) {
            zonalist.add(zonasstring.get(i));
        }
        
        ArrayAdapter<String> zonasAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, zonalist);
        zonasAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        //enlazamos logicamente el spinner con el layout
        zonaPesca.setAdapter(zonasAdapter);

        ArrayAdapter<String> artesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, artesPescaList);
        artesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //enlazamos logicamente el spinner con el layout
        artePesca.setAdapter(artesAdapter);

        // Before the user chooses, the spinner is at position 0, so this takes the vessel's first
        // arte. The arte listener replaces it on any non-placeholder choice.
        if(bdfunction.getArtesPescabyEmbarcacion(bitacora.getIdEmbarcacion()) != null) {
            if(bdfunction.getArtesPescabyEmbarcacion(bitacora.getIdEmbarcacion()).size() > 0) {
                artepesca = bdfunction.getArtesPescabyEmbarcacion(bitacora.getIdEmbarcacion()).get(artePesca.getSelectedItemPosition());
            }
        }

        // Reads the chosen arte's rules and shows or hides the zone, other-zone and count fields
        // to match.
        artePesca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                posicionArte = position;
                // Picking "--" only records the position; the previous arte and its field layout
                // stay as they were.
                if(position != 0) {

                    artepesca = bdfunction.getArtesPescabyEmbarcacion(bitacora.getIdEmbarcacion()).get(posicionArte-1);

                    // DZP is split into a leading digit and the remaining digits. Example: "12"
                    // gives permiteZonaPesca 1 (zone spinner shown) and permiteOtroZonaPesca 2
                    // (zone spinner with an "OTRA ZONA" entry).
                    permiteZonaPesca = Integer.parseInt(artepesca.getDZP().substring(0,1));
                    permiteOtroZonaPesca = Integer.parseInt(artepesca.getDZP().substring(1));

                    if(permiteZonaPesca == 0){
                        zonacontent.setVisibility(View.GONE);
                        // The choice is also written to preferences under "permitirZona".
                        pref.putBoolean("permitirZona", false);
                    }else{
                        zonacontent.setVisibility(View.VISIBLE);
                        pref.putBoolean("permitirZona", true);
                    }

                    // Mode 1 replaces the zone spinner with the free-text field, mode 2 keeps the
                    // spinner and adds "OTRA ZONA", and mode 0 hides the free-text field.
                    if (permiteOtroZonaPesca > 0) {
                        if (permiteOtroZonaPesca == 1) {
                            otroscontent.setVisibility(View.VISIBLE);
                            zonacontent.setVisibility(View.GONE);
                        }else{
                            otroscontent.setVisibility(View.GONE);
                            zonacontent.setVisibility(View.VISIBLE);
                            // The list with "OTRA ZONA" is built at most once per activity. It
                            // keeps the "--" placeholder at position 0, and "OTRA ZONA" is the last
                            // position, which the click handler checks with zonalist.size()-1.
                            if (!onlyonce) {
                                zonalist.add("OTRA ZONA");
                                onlyonce = true;
                                ArrayAdapter<String> zonasAdapter = new ArrayAdapter<String>(IniciarLances.this, android.R.layout.simple_spinner_item, zonalist);
                                zonasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                //enlazamos logicamente el spinner con el layout
                                zonaPesca.setAdapter(zonasAdapter);
                            }
                        }
                    }else{
                        otroscontent.setVisibility(View.GONE);
                    }

                    // RCA says whether this arte needs a gear count. When it does not, the count
                    // field is hidden and disabled.
                    RegistraCantidadArte = artepesca.getRCA();

                    //Si el arte de pesca seleccionado pide que se registre la cantidad de arte
                    if(RegistraCantidadArte){
                        cantidadArtecontent.setVisibility(View.VISIBLE);
                        cantidad_arte_pesca.setEnabled(true);
                    //Si no se amuestra el campo correspondiente
                    }else{
                        cantidadArtecontent.setVisibility(View.GONE);
                        cantidad_arte_pesca.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    
        zonaPesca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored position is read later by the click handler and by guarda() to pick
                // the zone id.
                posicionZona = position;

                // zonalist can gain the "OTRA ZONA" entry, so the position is checked
                // against its size before the lookup.
                if (position < zonalist.size()) {
                    // Only mode 2 offers "OTRA ZONA", so only then does the free-text field follow
                    // the zone choice. Other modes keep whatever the arte listener set.
                    if (permiteOtroZonaPesca == 2) {
                        if (zonalist.get(position).equals("OTRA ZONA")) {
                            otroscontent.setVisibility(View.VISIBLE);
                        } else {
                            otroscontent.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lancenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled at once so a second tap cannot insert a duplicate lance. Every
                // rejection path below enables it again, and so do a fix or the manual-entry
                // choice; a successful save finishes the activity instead.
                lancenew.setEnabled(false);
                //Si el arte de pesca seleccionado presenta el valor de cantidad de arte anteriormente se había establecido que se debía registrar se captura la información del campo
                if (RegistraCantidadArte) {

                    // A required count must be non-empty and not "0". Example: "3" gives
                    // cantidadArte 3, while "" or "0" shows the alert and re-enables the button.
                    if(!cantidad_arte_pesca.getText().toString().equals("") && !cantidad_arte_pesca.getText().toString().equals("0")){

                        cantidadArte = Integer.parseInt(cantidad_arte_pesca.getText().toString());

                        // The zone rules repeat in both count branches: mode 1 needs typed text,
                        // mode 2 needs text only when "OTRA ZONA" is chosen, and other modes go
                        // straight to the save gate.
                        if (permiteOtroZonaPesca > 0) {

                            if(permiteOtroZonaPesca == 1){
                                ZonaNuevo = otros.getText().toString();

                                if (ZonaNuevo.equals("")) {
                                    general.showAlertDialogButtonClicked("Por favor llena el campo otros en la secci\u00f3n de zona de pesca", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
                                    lancenew.setEnabled(true);
                                }else{
                                    saveLancePro();
                                }
                            }else{

                                if (posicionZona == zonalist.size()-1) {
                                    ZonaNuevo = otros.getText().toString();

                                    if (ZonaNuevo.equals("")) {
                                        general.showAlertDialogButtonClicked("Por favor llena el campo otros en la secci\u00f3n de zona de pesca", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
                                        lancenew.setEnabled(true);
                                    }else{
                                        saveLancePro();
                                    }
                                }else{
                                    // A listed zone is saved by its id; ZonaNuevo keeps whatever
                                    // value it already held.
                                    saveLancePro();
                                }
                            }
                        } else {
                            saveLancePro();
                        }

                        //Si se llenó el campo se comienza el proceso para el nuevo lance
                    }else{
                        cantidadArte = 0;
                        general.showAlertDialogButtonClicked("Por favor llenar el campo \"Cantidad de Arte de Pesca\" con un valor mayor a 0", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
                        lancenew.setEnabled(true);
                    }
                } else {
                    // When no count is required, the hidden field's text is still parsed. With its
                    // "0" placeholder, the lance stores 0.
                    cantidadArte = Integer.parseInt(cantidad_arte_pesca.getText().toString());
                    if (permiteOtroZonaPesca > 0) {

                        if(permiteOtroZonaPesca == 1){
                            ZonaNuevo = otros.getText().toString();

                            if (ZonaNuevo.equals("")) {
                                general.showAlertDialogButtonClicked("Por favor llena el campo otros en la secci\u00f3n de zona de pesca", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
                                lancenew.setEnabled(true);
                            }else{
                                saveLancePro();
                            }
                        }else{

                            if (posicionZona == zonalist.size()-1) {
                                ZonaNuevo = otros.getText().toString();

                                if (ZonaNuevo.equals("")) {
                                    general.showAlertDialogButtonClicked("Por favor llena el campo otros en la secci\u00f3n de zona de pesca", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
                                    lancenew.setEnabled(true);
                                }else{
                                    saveLancePro();
                                }
                            }else{
                                saveLancePro();
                            }
                        }
                    } else {
                        saveLancePro();
                    }
                }
            }
        });

    }
    
    /**
     * Gate before saving. An arte must be chosen, and a zone too when the arte's "other zone"
     * mode is 2 (mode 1 takes the typed zone instead). guarda() runs only while activo is true,
     * which presentar() or the manual-entry choice sets.
     */
    private void saveLancePro(){

        // Position 0 is the "--" placeholder, so a real arte must be picked first.
        if (artePesca.getSelectedItemPosition() != 0) {
            // Only mode 2 requires a zone choice here; modes 0 and 1 do not check the zone
            // spinner.
            if(permiteOtroZonaPesca != 2) {
                // While activo is false the click does nothing more, and the button stays disabled
                // until presentar() or the manual choice enables it.
                if (activo) {
                    guarda();
                }
            }else{
                if (zonaPesca.getSelectedItemPosition() != 0) {
                    if (activo) {
                        guarda();
                    }
                } else {
                    general.showAlertDialogButtonClicked("Por favor seleccionar una zona de pesca", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
                    lancenew.setEnabled(true);
                }
            }
        } else {
            general.showAlertDialogButtonClicked("Por favor seleccionar una zona de pesca", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
            lancenew.setEnabled(true);
        }

    }

    //Procedemos a guardar el Lance
    private void guarda(){

        // Counts the open lances for this logbook and arte. Example: CMLA 2 with 2 already open
        // gives 3 > 2, so the save is refused; with 1 open, 2 > 2 is false and it goes ahead.
        if (bdfunction.getLancesProgresoActive(bitacora.getIdBitacora(), artepesca.getIdArtePesca()) + 1 > artepesca.getCMLA().intValue()) {

            general.showAlertDialogButtonClicked("Solo se permiten " + artepesca.getCMLA() + " lance(s) abiertos con este arte de pesca, Por favor cierre lances en progreso previos.", "Bit\u00e1cora Electr\u00f3nica SERNAPESCA", IniciarLances.this);
            lancenew.setEnabled(true);

        } else {

            // With a fix, the decimal strings from Location are stored as they are, with no
            // further range checks.
            if (autogps) {

                // Zone position p maps to database zone p-1. Position 0 is clamped to the first
                // zone so the index is never -1, and "OTRA ZONA", after the last zone, to the last.
                int indiceZona = posicionZona-1  < 0 ? 0 : Math.min(posicionZona-1, bdfunction.getZonasPesca().size()-1);

                // The new lance number is the last number in this logbook plus one: last 4 gives
                // 5. Tipocoordenadas records the display format in effect at save time.
                Lances lances = new Lances(null,
                        bitacora.getIdBitacora(),
                        0,
                        lat,
                        lon,
                        bitacora.getIdCapitan(),
                        bdfunction.getZonasPesca().get(indiceZona).getIdZonaPesca(),
                        artepesca.getIdArtePesca(),
                        autogps,
                        "",
                        "",
                        Calendar.getInstance().getTime(),
                        null,
                        new Long(artepesca.getIdSector()),
                        new Long(artepesca.getIdSubSector()),
                        ZonaNuevo,
                        cantidadArte,
                        bdfunction.getLastNumLanceBybitacora(bitacora.getIdBitacora()) + 1,
                        Tipocoordenadas
                );

                daoSession.getLancesDao().insert(lances);

                // The action string tells TimeService to run in the foreground, so it keeps going
                // after this screen closes.
                Intent intent = new Intent(this, TimeService.class);
                intent.setAction("com.bep.bitacora.action.startforeground");
                startService(intent);

                // finish() only schedules the close, so the preference write after it still runs.
                finish();

                //Almacenamos el indice del Arte de Pesca que se seleccionó
                pref.putInt("positionArte", posicionArte);

            } else {

                //se obtiene coordenadas de manual
                if (Tipocoordenadas == 1) {

                    // Manual GMD entry: degrees plus decimal minutes. Commas are turned into dots
                    // so the parsers below accept either separator.
                    String dlatitud = glatitud.getText().toString().trim().replace(",",".");
                    String dlongitud = glongitud.getText().toString().trim().replace(",",".");
                    String mlattidu = mlatitud.getText().toString().trim().replace(",",".");
                    String mlongitudu = mlongitud.getText().toString().trim().replace(",",".");
                    String hemisferioms = hlatitud.getSelectedItem().toString().replace(",", ".");
                    String hemisferiolongitudu = hlongitud.getSelectedItem().toString().replace(",", ".");

                    // A minutes field holding only "." counts as empty here, since the watchers
                    // let a lone separator through.
                    if(!dlatitud.equals("") && !dlongitud.equals("") && !mlattidu.equals("") && !mlongitudu.equals("") && !mlattidu.equals(".") && !mlongitudu.equals(".")) {

                        // These checks run again at save time, because the watchers only check
                        // while the user types.
                        if(Integer.parseInt(dlatitud) <= 90) {
                            if(Integer.parseInt(dlongitud) <= 180) {
                                if (Double.parseDouble(mlattidu) < 60) {
            
                                    if(Double.parseDouble(mlongitudu) < 60) {
                
                                        // Each axis is turned into a decimal string from degrees,
                                        // minutes and the hemisphere chosen in the spinner; these
                                        // strings are what the lance stores.
                                        String latgud = general.convertDecimalGPS(dlatitud, mlattidu, hemisferioms);
                                        String longuds =  general.convertDecimalGPS(dlongitud, mlongitudu, hemisferiolongitudu);

                                        // The fields pass the separate checks with 90 degrees and
                                        // any minutes under 60, so the converted value is checked
                                        // again against the full limit, as the messages' 90° 0.00'
                                        // wording shows.
                                        Double lat = Math.abs(Double.parseDouble(latgud));
                                        Double lon = Math.abs(Double.parseDouble(longuds));

                                        if(lat <= 90) {
                                            if(lon <= 180) {
                    
                                                // Zone index mapping as in the GPS branch: position
                                                // p gives zone p-1, kept inside the zone list.
                                                int indiceZona = posicionZona-1  < 0 ? 0 : Math.min(posicionZona-1, bdfunction.getZonasPesca().size()-1);

                                                Lances lances = new Lances(null,
                                                        bitacora.getIdBitacora(),
                                                        0,
                                                        latgud,
                                                        longuds,
                                                        bitacora.getIdCapitan(),
                                                        bdfunction.getZonasPesca().get(indiceZona).getIdZonaPesca(),
                                                        artepesca.getIdArtePesca(),
                                                        autogps,
                                                        "",
                                                        "",
                                                        Calendar.getInstance().getTime(),
                                                        null,
                                                        new Long(artepesca.getIdSector()),
                                                        new Long(artepesca.getIdSubSector()),
                                                        ZonaNuevo,
                                                        cantidadArte,
                                                        bdfunction.getLastNumLanceBybitacora(bitacora.getIdBitacora()) + 1,
                                                        Tipocoordenadas
                                                );

                                                daoSession.getLancesDao().insert(lances);

                                                Intent intent = new Intent(this, TimeService.class);
                                                intent.setAction("com.bep.bitacora.action.startforeground");
                                                startService(intent);

                                                finish();

                                                //Almacenamos el indice del Arte de Pesca que se seleccionó
                                                pref.putInt("positionArte", posicionArte);

                                            }else{
                                                general.showmessageOnlyToast(this, "La longitud no debe pasar los 180\u00b0 0.00' "+hemisferiolongitudu);
                                                lancenew.setEnabled(true);
                                            }
                                        }else{
                                            general.showmessageOnlyToast(this, "La latitud no debe pasar los 90\u00b0 0.00' "+hemisferioms);
                                            lancenew.setEnabled(true);
                                        }
                                        
                                    }else{
                                        general.showmessageOnlyToast(this, "Los minutos en longitud deben ser menor a 60");
                                        lancenew.setEnabled(true);
                                    }
                                }else{
                                    general.showmessageOnlyToast(this, "Los minutos en latitud deben ser menor a 60");
                                    lancenew.setEnabled(true);
                                }
                            }else{
                                general.showmessageOnlyToast(this, "Los grados en longitud deben ser menor o igual a 180");
                                lancenew.setEnabled(true);
                            }
                        }else{
                            general.showmessageOnlyToast(this, "Los grados en longitud deben ser menor o igual a 180");
                            lancenew.setEnabled(true);
                        }
                    }else{
                        general.showmessageOnlyToast(this, "Todos los campos de coodenadas son obligatorios.");
                        lancenew.setEnabled(true);
                    }

                } else {

                    // Manual GMS entry: degrees, whole minutes and decimal seconds, with commas
                    // turned into dots.
                    String dlatitudgms = glatitudgms.getText().toString().trim().replace(",",".");
                    String dlongitudgms = glongitudgms.getText().toString().trim().replace(",",".");
                    String minlatitudgms = mlatitudgms.getText().toString().trim().replace(",",".");
                    String minlongitudgms = mlongitudgms.getText().toString().trim().replace(",",".");
                    String seglatitudgms = slatitudgms.getText().toString().trim().replace(",",".");
                    String seglongitudgms = slongitudgms.getText().toString().trim().replace(",",".");
                    String hemisferiolatgms = hlatitudgms.getSelectedItem().toString().replace(",", ".");
                    String hemisferiolongitudgms = hlongitudgms.getSelectedItem().toString().replace(",", ".");

                    // Only the seconds fields are checked for a lone ".", because the minutes here
                    // are parsed as whole numbers.
                    if(!dlatitudgms.equals("") && !dlongitudgms.equals("") && !minlatitudgms.equals("") && !minlongitudgms.equals("") && !seglatitudgms.equals("") && !seglongitudgms.equals("") && !seglatitudgms.equals(".") && !seglongitudgms.equals(".")) {

                        if(Integer.parseInt(dlatitudgms) <= 90) {
                            if(Integer.parseInt(dlongitudgms) <= 180) {
                                // Minutes are parsed as integers in this format, while seconds may
                                // carry decimals.
                                if (Integer.parseInt(minlatitudgms) < 60) {
                                    if (Integer.parseInt(minlongitudgms) < 60) {
                                        if(Double.parseDouble(seglatitudgms) < 60) {
                                            if(Double.parseDouble(seglongitudgms) < 60) {
            
                                                // Degrees, minutes, seconds and hemisphere are
                                                // joined into one decimal string per axis, which is
                                                // stored in the lance.
                                                String latvalue = general.convertDecimalGMS( dlatitudgms, minlatitudgms, seglatitudgms, hemisferiolatgms );
                                                String lonvalue = general.convertDecimalGMS( dlongitudgms, minlongitudgms, seglongitudgms, hemisferiolongitudgms );

                                                // As in the GMD branch, the combined value is
                                                // checked again, since each part can be in range
                                                // while the total passes the limit.
                                                Double lat = Math.abs(Double.parseDouble(latvalue));
                                                Double lon = Math.abs(Double.parseDouble(lonvalue));

                                                if(lat <= 90) {
                                                    if(lon <= 180) {

                                                        int indiceZona = posicionZona-1  < 0 ? 0 : Math.min(posicionZona-1, bdfunction.getZonasPesca().size()-1);

                                                        Lances lances = new Lances(null,
                                                                bitacora.getIdBitacora(),
                                                                0,
                                                                latvalue,
                                                                lonvalue,
                                                                bitacora.getIdCapitan(),
                                                                bdfunction.getZonasPesca().get(indiceZona).getIdZonaPesca(),
                                                                artepesca.getIdArtePesca(),
                                                                autogps,
                                                                "",
                                                                "",
                                                                Calendar.getInstance().getTime(),
                                                                null,
                                                                new Long(artepesca.getIdSector()),
                                                                new Long(artepesca.getIdSubSector()),
                                                                ZonaNuevo,
                                                                cantidadArte,
                                                                bdfunction.getLastNumLanceBybitacora(bitacora.getIdBitacora()) + 1,
                                                                Tipocoordenadas
                                                        );

                                                        daoSession.getLancesDao().insert(lances);

                                                        Intent intent = new Intent(this, TimeService.class);
                                                        intent.setAction("com.bep.bitacora.action.startforeground");
                                                        startService(intent);

                                                        finish();

                                                        //Almacenamos el indice del Arte de Pesca que se seleccionó
                                                        pref.putInt("positionArte", posicionArte);

                                                    }else{
                                                        general.showmessageOnlyToast(this, "La longitud no debe pasar los 180\u00b0 0' 0.00'' "+hemisferiolongitudgms);
                                                        lancenew.setEnabled(true);
                                                    }
                                                }else{
                                                    general.showmessageOnlyToast(this, "La latitud no debe pasar los 90\u00b0 0' 0.00'' "+hemisferiolatgms);
                                                    lancenew.setEnabled(true);
                                                }

                                            }else{
                                                general.showmessageOnlyToast(this, "Los segundos en longitud deben ser menor a 60");
                                                lancenew.setEnabled(true);
                                            }
                                        }else{
                                            general.showmessageOnlyToast(this, "Los segundos en latitud deben ser menor a 60");
                                            lancenew.setEnabled(true);
                                        }
                                    }else{
                                        general.showmessageOnlyToast(this, "Los minutos en longitud deben ser menor a 60");
                                        lancenew.setEnabled(true);
                                    }
                                }else{
                                    general.showmessageOnlyToast(this, "Los minutos en latitud deben ser menor a 60");
                                    lancenew.setEnabled(true);
                                }
                            }else{
                                general.showmessageOnlyToast(this, "Los grados en longitud deben ser menor o igual a 180");
                                lancenew.setEnabled(true);
                            }
                        }else{
                            general.showmessageOnlyToast(this, "Los grados en longitud deben ser menor o igual a 180");
                            lancenew.setEnabled(true);
                        }

                    }else{
                        general.showmessageOnlyToast(this, "Todos los campos de coodenadas son obligatorios.");
                        lancenew.setEnabled(true);
                    }

                }

            }

        }

    }
    
    /**
     * msj true sets up manual entry: the coordinate block shows with the GMS panel first. msj
     * false sets up the fix display. In both cases the format spinner sets Tipocoordenadas and
     * saves it under "tipoCoordenada".
     */
    private void coordenadas(Boolean msj){

        // Starts in GMS, the first spinner position, so the value matches the format shown first.
        Tipocoordenadas = 0;
        if(msj){
            manual.setVisibility(View.GONE);
            manualgms.setVisibility(View.VISIBLE);
            bloquecoordenadas.setVisibility(View.VISIBLE);
        
            // In manual mode, the format choice switches which input panel is visible; position 0
            // is GMS and any other position is GMD.
            coordenadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position == 0){
                        Tipocoordenadas = 0;
                    
                        manual.setVisibility(View.GONE);
                        manualgms.setVisibility(View.VISIBLE);
                    
                        pref.putInt("tipoCoordenada", 0);
                    }else{
                        Tipocoordenadas = 1;
                        manual.setVisibility(View.VISIBLE);
                        manualgms.setVisibility(View.GONE);
                    
                        pref.putInt("tipoCoordenada", 1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    
                }
            });

        }else{
            bloquecoordenadas.setVisibility(View.VISIBLE);
            // In fix mode, the format choice only reformats the displayed text. lat and lon stay
            // the same decimal strings from the fix.
            coordenadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position == 0){
                        Tipocoordenadas = 0;
                        titulocoor.setText("Coordenadas (DDD\u00b0 MM\u2018 SS\u2018\u2018)");
                    
                        pref.putInt("tipoCoordenada", 0);
    
                        if(!latitud.getText().equals("")){
                            latitud.setText(general.getGMSValuesLat(lat));
                        }
                
                        if(!longitud.getText().equals("")){
                            longitud.setText(general.getGMSValuesLon(lon));
                        }
                    }else{
                        Tipocoordenadas = 1;
    
                        titulocoor.setText("Coordenadas (DDD\u00b0 MM.MMM\u2018)");
                        pref.putInt("tipoCoordenada", 1);
    
                        if(!latitud.getText().equals("")){
                            latitud.setText(general.getGMDValuesLat(lat));
                        }
                
                        if(!longitud.getText().equals("")){
                            longitud.setText(general.getGMDValuesLon(lon));
                        }
                    }
                
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Non-cancelable alert shown when neither the network nor the GPS provider is on. The positive
     * button opens the system location settings.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(IniciarLances.this);

        alertDialog.setCancelable(false);

        alertDialog.setMessage("GPS esta deshabilitado. Por favor activarlo.");

        alertDialog.setPositiveButton("Configurar GPS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // Cancel dismisses and shows the alert again, so the user can leave it only by
                // going to the settings.
                showSettingsAlert();

            }
        });

        alertDialog.show();
    }
    
    /**
     * Runs when the coordinate service reports a timeout. The dialog is built inside runOnUiThread
     * because the callback comes from the service and dialogs need the UI thread.
     */
    public void showManualAlert(){
        runOnUiThread(new Runnable() {
            public void run() {
                // The pending request and the binding are released first, so a late fix does not
                // run presentar() behind the dialog.
                stopUsingGPS();
                unbind();

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(IniciarLances.this);

                alertDialog.setCancelable(false);

                alertDialog.setMessage("No se pudo obtener las coordenadas automaticamente. Que acci\u00f3n desea realizar?");

                alertDialog.setPositiveButton("Ingresar Manualmente", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Manual path: activo opens the save gate, while autogps stays as it was,
                        // so guarda() reads the typed fields unless a fix arrived earlier.
                        activo = true;
                        progreso.setVisibility(View.GONE);
                    
                        coordenadas(true);
                        presentacion.setVisibility(View.GONE);
    
                        lancenew.setBackgroundResource(R.drawable.item_button);
                        lancenew.setEnabled(true);
                    }
                });

                alertDialog.setNegativeButton("Reintentar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Retry closes the save gate and starts a new bind and location request.
                        activo = false;
                    
                        dialog.cancel();
                        getCoordenadas();
                    }
                });

                alertDialog.show();
            }
        });
    }
    
    /**
     * Runs on a fix: opens the save gate, swaps the progress panel for the position display and
     * enables the save button.
     */
    private void presentar(){
        activo = true;
        progreso.setVisibility(View.GONE);
    
        presentacion.setVisibility(View.VISIBLE);
    
        coordenadas(false);

        latitud.setText( general.getGMDValuesLat(lat));
        longitud.setText( general.getGMDValuesLon(lon));
        
        // The GMS text is written last, so it is what shows. This matches Tipocoordenadas 0, which
        // coordenadas(false) has just set.
        latitud.setText( general.getGMSValuesLat(lat));
        longitud.setText( general.getGMSValuesLon(lon) );
        
        
        lancenew.setBackgroundResource(R.drawable.item_button);
        lancenew.setEnabled(true);
    
        // With a fix in hand, the location request and the service binding are no longer needed.
        stopUsingGPS();
        unbind();
    }

    /**
     * Leaving the screen drops the pending request and the binding. onResume makes new ones when
     * the screen returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopUsingGPS();
        unbind();
    }

//---------------------------------------------------------------------------------------------------------------------------

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {

            // The fix is kept as decimal strings; guarda() stores these strings and coordenadas()
            // reformats them for display.
            lat = String.valueOf((location.getLatitude()));
            lon = String.valueOf((location.getLongitude()));

            // The fix is also written to preferences under "latitude" and "longitude".
            pref.putString("latitude", lat);
            pref.putString("longitude", lon);

            autogps = true;

            presentar();

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    /**
     * Removes the listener only if a request was made and the manager exists; the flag is cleared
     * either way, so a second call does nothing.
     */
    private void stopUsingGPS() {

        if (gps && mlocManager != null) {
            mlocManager.removeUpdates(mLocationListener);
            gps = false;
        }else if(gps){
            gps = false;
        }
    }

    /**
     * The unbind goes through the application context, the same context doBindService bound with,
     * and runs only while activobind is set. Failures are only logged.
     */
    private void unbind(){
        try {

            if(activobind && mConnection != null){
                getApplicationContext().unbindService(mConnection);
                activobind = false;
            }

        }catch (Exception e) {
            Log.e("Servicio Coordenadas", "->" + e.getMessage());
        }
    }

    /**
     * Handed to the coordinate service on connect; its timeout callback turns into the
     * manual-entry dialog.
     */
    private RefreshListener listener = new RefreshListener() {
        @Override
        public void TimeCoordenadasOut() {
            showManualAlert();

        }
    };

    /**
     * On connect, the binder is treated as a RefreshMonitor and this screen's listener is
     * registered. A registration error is only logged.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {

            monitor = (RefreshMonitor) service;

            try {

                monitor.registerListener(listener);
                Log.e(">>REGISTRADO ALFA", "alfa");

            }catch (Exception e){
                Log.e(">>ERROR ALFA", "alfa");
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            monitor = null;
        }
    };

    /**
     * The flag is set before binding so unbind() will release this connection even if it never
     * comes up.
     */
    void doBindService() {
        activobind = true;
        getApplicationContext().bindService(new Intent(this, ServiceCoordenadas.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binds the timeout service, then asks for one fix, trying the network provider first and GPS
     * only if the network provider is off. If both are off, the settings alert shows.
     */
    public void getCoordenadas(){
    
        doBindService();

        gps = true;
        mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // If the network provider is on, GPS is never checked, even when it is also on.
        isNetworkEnabled = mlocManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);

        if (isNetworkEnabled) {

            Criteria criteria = new Criteria();

            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setPowerRequirement(Criteria.POWER_MEDIUM);

            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Without either location permission, the method returns with the service bound
                // and gps set, so the screen waits on the service's timeout callback.
                return;
            }

            // With a null looper the callback goes to the calling thread's looper; onResume and
            // the dialog buttons call this on the main thread, so presentar() runs there.
            mlocManager.requestSingleUpdate(criteria, mLocationListener, null);

        } else {
            isGPSEnabled = mlocManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            if (isGPSEnabled) {

                Criteria criteria = new Criteria();

                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setPowerRequirement(Criteria.POWER_MEDIUM);

                // As with the network provider, no fix is requested without a location permission.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }

                mlocManager.requestSingleUpdate(criteria, mLocationListener, null);

            }else{
                Log.e(TAG, "No se pudo obtener las coordenadas por GPS");
                // Neither provider is on, so there is no fix to wait for; the alert sends the user
                // to the location settings.
                showSettingsAlert();
            }
        }
    }

    /**
     * Every return to the screen starts a new bind and a new single-fix request, pairing with the
     * release in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCoordenadas();
    }

}
