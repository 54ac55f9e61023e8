/*
 * Records the catch of one haul. It loads the haul and its capture record through BDFunctions,
 * then draws one input block for each stored species of types 1, 2 and 3, which the search dialogs
 * title retained, incidental and discard catch. A species picked in a dialog is stored at once.
 * Typed weights and counts stay only in generated fields until saving, deleting a species or
 * starting an ETEL record writes them back. The fields are found by ids built from a type prefix
 * and a per-type counter, so each reading pass must walk the species list in the order the blocks
 * were built.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.Captura;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;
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
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.Fragments.MensajeFragment;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CapturaActivity extends AppCompatActivity {

    /**
     * Views bound by id in initControls. Several of them, such as contenido2, titulo2,
     * contenedor1, bloque1, subcontent1 and subcontent2, act as templates: the block builders copy
     * their layout params, text colours and typefaces into every generated species block.
     */
    private LinearLayout contenido,contenidodescarte,mostrarcontenido,contenidosincaptura,contenidoincidental,contenidoincidentalextra;
    private TextView embarcacion,armador,artepesca,latitud,fin,longitud,inicio,tituloextra,lancetxt;
    private Button guardar,addobjetivo,addincidental,adddescarte,btnETEL,btnListadoETEL;
    private EditText observaciones,peso_grupal,peso_grupal_total,edittext1,edittext2;
    private CheckBox sincaptura,checkBoxExtra;
    private Bitacora bitacora;
    private LinearLayout contenido2,extra1,extra2,bloque1,bloque2,contenedor1,subcontent1,subcontent2,bloquepeso,titulootros,separador1,separador2,bloquepesoTotal,separadorbloquetotal,bloqueEtel;
    private RelativeLayout agregarobjetivo,agregardescarte,agregar,contenedorcontrol,contenido10;
    private TextView titulo2,tituloparte1,tituloparte2;
    private ImageView ImgExtra;
    /**
     * Capture record of this haul. Its id keys every species query in the class, and updateCaptura
     * changes it on save.
     */
    private Captura captura;
    private DaoSession daoSession;
    /**
     * Fishing gear of the haul, found by the haul's gear id and the logbook's vessel. Gear id 1 is
     * the only case that shows and wires the two ETEL buttons.
     */
    private ArtePesca artepescaselec;
    private BDFunctions bdfunction;
    private Preferencias pref;
    private Spinner spinner;
    private HashMap<Integer,Integer> spinnerMap;
    private HashMap<Integer,String> spinnerMapCientifico;
    private HashMap<Integer,String> spinnerMapUnidadPeso;
    private String []spinnerArray;
    /**
     * Haul loaded by idlance. Its coordinates fill the header and the new ETEL record, and its id
     * is used to look up the capture and to delete species.
     */
    private Lances lance;
    private General general;
    private int idArte,idSector,idSubSector;
    /**
     * Haul id taken from the "idlance" extra. It is passed on unchanged to the ETEL list and ETEL
     * registration screens.
     */
    private int idlance;
    /**
     * Read-only flag from the "bloqueo" extra. When it is true, retained and discard fields are
     * disabled and greyed, their delete icons and add buttons are hidden, and the total weight
     * field is disabled.
     */
    private Boolean bloqueo=false;
    private String numid;
    private Capitan capitan;
    private boolean isNetworkEnabled = false;
    private boolean isGPSEnabled = false;
    /**
     * Row id returned when initDataETEL inserts a RegistroETEL. It stays 0 until then and is sent
     * as the "idETEL" extra.
     */
    private long idRegistroETEL = 0;
    /**
     * Becomes true once mLocationListener receives a fix. initDataETEL stores this flag in the new
     * ETEL record, whose coordinates still come from the haul.
     */
    private boolean autogps = false;
    private final static String TAG = "CapturaActivivy";

    /**
     * 1 while the "sin captura" box is ticked, else 0, starting from captura.getSinCaptura(). It
     * is stored by updateCaptura and switches off most weight and count checks. It also makes
     * saves write 0 weight and 0 count for retained and discard species.
     */
    private int check=0;
    /**
     * Id prefixes for the generated views. A weight or count field gets its type prefix (1, 2 or
     * 3) followed by that type's counter, which rises by one for each field: the first retained
     * species gets ids 10 and 11, the sixth gets 110 and 111. A delete icon gets 888, 999 or 777
     * followed by its idCapturaEspecie; for an incidental tile it is 2, 2 and that id. So
     * idCapturaEspecie 45 gives 88845, 99945, 77745 or 2245.
     */
    int prefijoObjetivo=1,contadorIndividual=0,contadorIndividuali=0,contadorIncidentalOtros = 0,contadorIndividuale=0,prefijoIncidentalextra=1,prefijoIncidentalextraclose=2,
            prefijoIncidentalCerrar=999,prefijoDescarteCerrar=777, prefijoObjetivoCerrar=888,prefijoIncidental=2,prefijoDescarte=3,contadorIndividuald=0;
    private ArrayList<Integer> posicioneseliminadas = new ArrayList<Integer>();
    /**
     * Last fix as text. The listener also copies it into the "latitude" and "longitude"
     * preferences.
     */
    private String lat = "", lon = "";
    /**
     * Receives the single update requested by getCoordenadas. Because that request passes no
     * looper, the callback runs on the looper of the thread that asked, which is the main thread
     * when it comes from onResume. The provider callbacks are left empty.
     */
    private final LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(final Location location) {

            lat = String.valueOf(location.getLatitude());
            lon = String.valueOf(location.getLongitude());
            pref.putString("latitude",lat);
            pref.putString("longitude",lon);
            autogps = true;
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Kept in a field so that onStop can remove the listener registered by getCoordenadas. It is
     * null until the first resume.
     */
    private LocationManager mlocManager;
    /**
     * Reads the extras numlance, bloqueo and idlance, so the screen must be started with an extras
     * bundle or getExtras returns null. The DAO session and BDFunctions are created before
     * initControls because every load there goes through them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captura);
        pref = new Preferencias(getApplicationContext());
        general = new General();
        daoSession =((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref,daoSession);
        Bundle extras = getIntent().getExtras();
        numid = extras.getString("numlance");
        bloqueo = extras.getBoolean("bloqueo");
        idlance = extras.getInt("idlance");
        // The active captain is not shown here; it is kept for the ETEL record built in
        // initDataETEL.
        capitan = bdfunction.getCapitanActive(daoSession,pref);
        initControls();

    }

    /**
     * Loads records in dependency order. The capture is found by the haul id and logbook id, and
     * the gear by the haul's gear id and the logbook's vessel. The method then binds the views,
     * fills the header, wires the listeners, builds the species blocks with mostrar_especies and
     * finally applies the read-only, "sin captura" and total weight visibility rules.
     */
    private void initControls()
    {
        bitacora = bdfunction.getBitacoraDetailActive();
        lance = bdfunction.getLanceDetailsbyId(new Long(idlance));
        captura = bdfunction.getCapturaLancebyId(lance.getIdLance(),bitacora.getIdBitacora());
        artepescaselec = bdfunction.getArtesPescabyId(lance.getIdArtePesca(),bitacora.getIdEmbarcacion());
        peso_grupal_total=(EditText)findViewById(R.id.peso_grupal_total);
        agregar=(RelativeLayout)findViewById(R.id.agregarcontent);
        agregarobjetivo=(RelativeLayout)findViewById(R.id.agregarcontentobjetivo);
        agregardescarte=(RelativeLayout)findViewById(R.id.agregarcontentdescarte);
        addincidental = (Button)findViewById(R.id.addincidental);
        addobjetivo = (Button)findViewById(R.id.addobjetivo);
        adddescarte = (Button)findViewById(R.id.adddescarte);
        ImgExtra = (ImageView)findViewById(R.id.imgExtra);
        contenido = (LinearLayout)findViewById(R.id.contenido);
        contenidodescarte = (LinearLayout)findViewById(R.id.contenidodescarte);
        mostrarcontenido=(LinearLayout)findViewById(R.id.mostrarcontenido);
        contenidosincaptura=(LinearLayout)findViewById(R.id.contenidosincaptura);
        contenidoincidental=(LinearLayout)findViewById(R.id.contenidoincidental);
        contenidoincidentalextra=(LinearLayout)findViewById(R.id.contenidoincidentalExtra);
        embarcacion= (TextView)findViewById(R.id.embarcacion);
        armador= (TextView)findViewById(R.id.armador);
        artepesca= (TextView)findViewById(R.id.artepesca1);
        latitud= (TextView)findViewById(R.id.latitud);
        lancetxt = (TextView)findViewById(R.id.lance);
        longitud= (TextView)findViewById(R.id.longitud);
        inicio= (TextView)findViewById(R.id.inicio);
        fin = (TextView)findViewById(R.id.fin);
        guardar = (Button)findViewById(R.id.guardar);
        observaciones = (EditText)findViewById(R.id.observaciones);
        sincaptura= (CheckBox)findViewById(R.id.sincaptura);
        bloquepeso = (LinearLayout)findViewById(R.id.bloquepeso);
        separador1=(LinearLayout)findViewById(R.id.separador1);
        titulootros = (LinearLayout)findViewById(R.id.titulootros);
        separador2=(LinearLayout)findViewById(R.id.separador2);
        contenido2=(LinearLayout)findViewById(R.id.contenido2);
        contenedorcontrol=(RelativeLayout)findViewById(R.id.contenedorcontrol);
        contenido10=(RelativeLayout)findViewById(R.id.contenido10);
        bloque1 = (LinearLayout)findViewById(R.id.bloque1);
        bloque2=(LinearLayout)findViewById(R.id.bloque2);
        extra1=(LinearLayout)findViewById(R.id.extra1);
        extra2=(LinearLayout)findViewById(R.id.extra2);
        contenedor1 = (LinearLayout)findViewById(R.id.contenedor1);
        subcontent1 =(LinearLayout)findViewById(R.id.subcontent1);
        subcontent2 =(LinearLayout)findViewById(R.id.subcontent2);
        titulo2 = (TextView)findViewById(R.id.titulo2);
        tituloparte1 = (TextView)findViewById(R.id.tituloparte1);
        tituloparte2 = (TextView)findViewById(R.id.tituloparte2);
        peso_grupal=(EditText)findViewById(R.id.peso_grupal);
        edittext1 =(EditText)findViewById(R.id.editext1);
        edittext2 =(EditText)findViewById(R.id.edittext2);
        tituloextra = (TextView)findViewById(R.id.tituloextra);
        bloquepesoTotal =(LinearLayout)findViewById(R.id.bloquepesoTotal);
        bloqueEtel =(LinearLayout)findViewById(R.id.bloqueEtel);
        // The haul number shown is the "numlance" text from the extras, not a value read from the
        // loaded haul.
        lancetxt.setText(numid);
        separadorbloquetotal =(LinearLayout)findViewById(R.id.separadorbloquetotal);

        if(lance != null)
        {
            // Coordinate type 0 uses the getGMS formatters and any other value uses the getGMD
            // ones. Both receive the stored latitude and longitude of the haul.
            if(lance.getTipoCoordenada() == 0)
            {
                latitud.setText(general.getGMSValuesLat(lance.getLatitud()));
                longitud.setText(general.getGMSValuesLon(lance.getLongitud()));
            }
            else
            {
                latitud.setText(general.getGMDValuesLat(lance.getLatitud()));
                longitud.setText(general.getGMDValuesLon(lance.getLongitud()));
            }
        }

        // Both ETEL buttons keep their layout visibility unless the gear id is 1, in which case
        // they are shown and wired.
        btnETEL = (Button)findViewById(R.id.btn_etel);
        btnListadoETEL = (Button)findViewById(R.id.btn_listado_etel);

        if(artepescaselec.getIdArtePesca() == 1) //ETEL
        {
            btnETEL.setVisibility(View.VISIBLE);
            btnListadoETEL.setVisibility(View.VISIBLE);
            btnETEL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An ETEL record can be started only when validarAddETEL accepts the retained
                    // species. alertMessageETEL then asks for confirmation, because confirming
                    // also saves the capture.
                    if(validarAddETEL())
                    {
                        alertMessageETEL();
                    }

                }
            });

            btnListadoETEL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the list of ETEL records for this haul. With FLAG_ACTIVITY_CLEAR_TOP,
                    // if that screen is already in the task, the activities above it are finished
                    // instead of a second copy being stacked.
                    Intent intent = new Intent(CapturaActivity.this,ListadoETELActivity.class);
                    intent.putExtra("idlance",idlance);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
        // Creation and closing times of the haul, shown as day-month-year with hours, minutes and
        // seconds.
        inicio.setText(general.convertdateformat(lance.getFechaHoraCreacion(), "dd-MM-yyyy HH:mm:ss"));
        fin.setText(general.convertdateformat(lance.getFechaHoraCierre(),"dd-MM-yyyy HH:mm:ss"));
        // The empty-string prefix turns the result of isNullConvert into text. The stored group
        // weight is shown as its toString text, and a zero shown as 0 or 0.0 is cleared by the
        // focus listener below when the user enters the field.
        observaciones.setText(""+general.isNullConvert(captura.getObservaciones()));
        peso_grupal.setText(captura.getPesoGrupalIncidental().toString());
        artepesca.setText(artepescaselec.getNombre());
        // The vessel name comes from the logbook's vessel id. The owner line joins the active
        // owner's first and last names, with isNullConvert applied to each part before they are
        // concatenated.
        embarcacion.setText(bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion()).getNombre());
        Armador armadorActive = bdfunction.getArmadorActive(daoSession,pref);
        armador.setText(general.isNullConvert(armadorActive.getNombres())+" "+general.isNullConvert(armadorActive.getApellidos()));

        // A capture already stored as "sin captura" opens with the box ticked and disabled, so it
        // cannot be unticked here. check is set to match, and the species area is hidden.
        if(captura.getSinCaptura())
        {
            sincaptura.setChecked(true);
            sincaptura.setEnabled(false);
            check=1;
            mostrarcontenido.setVisibility(View.GONE);
        }
        else
        {
            mostrarcontenido.setVisibility(View.VISIBLE);
        }
        // Ticking the box sets check to 1 and hides the species area and the ETEL block; unticking
        // reverses both. Nothing is stored at this point: check reaches the database only when
        // accionAfterConfirm calls updateCaptura.
        sincaptura.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();
                if (checked==true) {
                    check=1;
                    mostrarcontenido.setVisibility(View.GONE);
                    bloqueEtel.setVisibility(View.GONE);
                } else {
                    check=0;
                    mostrarcontenido.setVisibility(View.VISIBLE);
                    bloqueEtel.setVisibility(View.VISIBLE);
                }
            }
        });

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The save button goes through validar first. On success, MensajeFragment is shown
                // with no arguments; its message, button label and resource number are written to
                // preferences just before it is shown. This listener does not call
                // accionAfterConfirm itself.
                if(validar())
                {
                    pref.putString("mensaje","");
                    pref.putString("button","ACEPTAR");
                    pref.putInt("recurso",1);
                    FragmentManager manager = getFragmentManager();
                    MensajeFragment dialog = new MensajeFragment();
                    dialog.show(manager,"");
                }
            }
        });

        // Each add button opens the search dialog for its type. The chosen species is stored in
        // the database before its block is drawn.
        addobjetivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEspeciesObjetivos();
            }
        });

        addincidental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEspeciesIncidental();
            }
        });

        adddescarte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEspeciesDescarte();
            }
        });

        // Clears a displayed 0 or 0.0 when the field gains focus, so the user types a fresh
        // number. Writes 0.0 back when focus leaves the field empty.
        peso_grupal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    if (peso_grupal.getText().toString().equals("0.0") || peso_grupal.getText().toString().equals("0")) {
                        peso_grupal.setText("");
                    }
                }else {
                    if (peso_grupal.getText().toString().equals("")) {
                        peso_grupal.setText("0.0");
                    }
                }
            }
        });

        // The background shows whether the total is filled: white while focused or holding text,
        // grey when left empty. setBackgroundResource takes over the padding of the new drawable,
        // so the 5 dp side and 4 dp vertical padding is set again after every change.
        peso_grupal_total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
                }else {
                    if(peso_grupal_total.length()>0) {
                        peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
                    }else{
                        peso_grupal_total.setBackgroundResource(R.drawable.item_gris3);
                    }
                }
                peso_grupal_total.setPadding(general.convertDpToPx(5, getApplicationContext()),general.convertDpToPx(4, getApplicationContext()),general.convertDpToPx(5, getApplicationContext()),general.convertDpToPx(4, getApplicationContext()));
            }
        });
        // Draws blocks for every stored species. It runs after all views are bound and before the
        // read-only rules, which hide buttons but do not touch the blocks.
        mostrar_especies(0);

        // Read-only display. With "sin captura", the notice block replaces the species area and
        // the ETEL block. Otherwise the species stay visible and the retained and discard add
        // buttons are hidden. The incidental add button keeps its layout visibility in both cases.
        if(bloqueo)
        {
            if(check==1)
            {
                contenidosincaptura.setVisibility(View.VISIBLE);
                mostrarcontenido.setVisibility(View.GONE);
                bloqueEtel.setVisibility(View.GONE);
            }
            else
            {
                contenidosincaptura.setVisibility(View.GONE);
                mostrarcontenido.setVisibility(View.VISIBLE);
                addobjetivo.setVisibility(View.GONE);
                adddescarte.setVisibility(View.GONE);
                bloqueEtel.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            addobjetivo.setVisibility(View.VISIBLE);
            adddescarte.setVisibility(View.VISIBLE);
            bloqueEtel.setVisibility(View.VISIBLE);
        }
        // The blocks built by mostrar_especies request focus on their fields. Keeping the keyboard
        // hidden and focusing the root layout afterwards opens the screen with no field focused
        // and no keyboard showing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LinearLayout root = (LinearLayout)findViewById(R.id.linearLayout5);
        root.requestFocus();

        // In read-only mode the total weight field is disabled and shown only when the stored
        // total is above 0. In edit mode it is always shown, and it is filled in only when the
        // stored total is above 0, so a stored 0 leaves it empty.
        if(bloqueo == true)
        {
            bloquepesoTotal.setEnabled(false);
            peso_grupal_total.setEnabled(false);
            if(captura.getPesoGrupalTotal() > 0)
            {
                bloquepesoTotal.setVisibility(View.VISIBLE);
                separadorbloquetotal.setVisibility(View.VISIBLE);
                peso_grupal_total.setText(""+captura.getPesoGrupalTotal());
                peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
            }
            else
            {
                separadorbloquetotal.setVisibility(View.GONE);
                bloquepesoTotal.setVisibility(View.GONE);
            }
        }
        else
        {
            bloquepesoTotal.setVisibility(View.VISIBLE);
            separadorbloquetotal.setVisibility(View.VISIBLE);

            if(captura.getPesoGrupalTotal() > 0)
            {
                peso_grupal_total.setText(""+captura.getPesoGrupalTotal());
                peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
            }
        }
    }

    /**
     * Checks the species of type 1 from getAllEspeciesbyIdCapturaObjetivo before an ETEL record is
     * started. Each type 1 entry takes two ids, weight then count, so the third retained species
     * reads ids 14 and 15. The ids match only while this list gives the retained species in the
     * order mostrar_especies drew them. Unless check is 1, every registered weight or count must
     * be above 0 and the list must not be empty. On failure an alert is shown and false is
     * returned.
     */
    public Boolean validarAddETEL()
    {
        int indice= 0;
        Boolean validacion=true;
        String peso="",conteo="";
        List<CapturaEspecie> capturaespecie = bdfunction.getAllEspeciesbyIdCapturaObjetivo(captura.getIdCaptura());

        if(capturaespecie.size()>0) {

            for (CapturaEspecie especies : capturaespecie) {

                if (especies.getTipo() == 1) {
                    // findViewById still finds a part hidden with GONE, because every block keeps
                    // both EditTexts. That is what lets the index advance by exactly two per
                    // species.
                    EditText textpeso = ((EditText) findViewById(Integer.parseInt(prefijoObjetivo + "" + indice)));
                    indice++;
                    EditText textconteo = ((EditText) findViewById(Integer.parseInt(prefijoObjetivo + "" + indice)));
                    indice++;
                    peso = textpeso.getText().toString().trim();
                    conteo = textconteo.getText().toString().trim();

                    // parseDouble would throw on a lone decimal point, so both a blank field and
                    // "." become 0 before the comparison.
                    if (peso.equals("") || peso.equals(".")) {
                        peso = "0";
                    }

                    if (conteo.equals("")) {
                        conteo = "0";
                    }

                    // With "sin captura" ticked, the fields are read but not judged, so values
                    // left in them cannot block the ETEL record.
                    if (check != 1) {
                        if (especies.getRegistraPesoCaptura() == true && Double.parseDouble(peso) <= 0) {

                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies objetivo seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                            return false;

                        }

                        if (especies.getRegistraConteoCaptura() == true && Double.parseDouble(conteo) <= 0) {
                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies objetivo seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                            return false;
                        }
                    }
                }
            }

        }
        else
        {

            // An empty retained list is accepted only with "sin captura" ticked. Otherwise the
            // user must add a retained species first.
            if(check != 1)
            {
                general.showAlertDialogButtonClicked("Por favor agregar al menos una especie objetivo en este lance.", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                return false;
            }
        }
        return validacion;
    }

    /**
     * Gate for the save button. It walks every stored species of the capture with a separate
     * counter per type, matching the ids given when the blocks were built, and stops at the first
     * failure with an alert and false. A retained, discard or incidental species with its own
     * fields must have a weight and a count above 0 when it registers them. An incidental species
     * without fields requires the group weight instead.
     */
    public Boolean validar(){

        int indice= 0;
        int indicei= 0;
        int indiceDescarte= 0;
        Boolean validacion = true;
        String peso="",conteo="";
        List<CapturaEspecie> capturaespecie = bdfunction.getAllEspeciesbyIdCaptura(captura.getIdCaptura());

        if(capturaespecie.size()>0) {

            for (CapturaEspecie especies : capturaespecie) {

                if (especies.getTipo() == 1) {
                    EditText textpeso = ((EditText) findViewById(Integer.parseInt(prefijoObjetivo + "" + indice)));
                    indice++;
                    EditText textconteo = ((EditText) findViewById(Integer.parseInt(prefijoObjetivo + "" + indice)));
                    indice++;
                    peso = textpeso.getText().toString().trim();
                    conteo = textconteo.getText().toString().trim();

                    // An empty field, or one holding only the decimal point, counts as 0, so a
                    // required value left blank fails the "<= 0" test below.
                    if (peso.equals("") || peso.equals(".")) {
                        peso = "0";
                    }

                    if (conteo.equals("")) {
                        conteo = "0";
                    }

                    if (check != 1) {
                        // Example: a species that registers weight but not count, with weight ""
                        // and count "0". The weight becomes "0", 0 <= 0 holds, and the weight
                        // message is shown. The count is never tested because the species does not
                        // register it.
                        if (especies.getRegistraPesoCaptura() == true && Double.parseDouble(peso) <= 0) {

                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies objetivo seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                            return false;

                        }

                        if (especies.getRegistraConteoCaptura() == true && Double.parseDouble(conteo) <= 0) {

                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies objetivo seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                            return false;

                        }
                    }
                }

                if (especies.getTipo() == 2) {

                    // las especies sin peso ni conteo propio se validan con el peso grupal
                    if(especies.getRegistraPesoCaptura() == false && especies.getRegistraConteoCaptura()==false){
                        // The group weight field is tested once for each incidental species
                        // without fields. Unlike the per-species tests, this test also runs when
                        // check is 1.
                        peso = peso_grupal.getText().toString().trim();
                        if (peso.equals("") || peso.equals(".")) {
                            peso = "0";
                        }
                        if (Double.parseDouble(peso) <= 0) {
                            general.showAlertDialogButtonClicked("Es necesario que registre un valor en el peso total de captura de especies incidentales", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                            return false;
                        }

                    }else {
                        // Only incidental species with their own fields advance indicei, mirroring
                        // addincidentalContent, which gives species without weight and count a
                        // tile with no EditText. Example: incidental list A (fields), B (none), C
                        // (fields) gives A ids 20 and 21 and C ids 22 and 23.
                        EditText textpeso = ((EditText) findViewById(Integer.parseInt(prefijoIncidental + "" + indicei)));
                        indicei++;
                        EditText textconteo = ((EditText) findViewById(Integer.parseInt(prefijoIncidental + "" + indicei)));
                        indicei++;
                        peso = textpeso.getText().toString().trim();
                        conteo = textconteo.getText().toString().trim();

                        if (peso.equals("") || peso.equals(".")) {
                            peso = "0";
                        }

                        if (conteo.equals("")) {
                            conteo = "0";
                        }

                        if (check != 1) {
                            if (especies.getRegistraPesoCaptura() == true && Double.parseDouble(peso) <= 0) {

                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies incidentales seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                                return false;

                            }

                            if (especies.getRegistraConteoCaptura() == true && Double.parseDouble(conteo) <= 0) {

                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies incidentales seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                                return false;
                            }
                        }
                    }
                }

                if (especies.getTipo() == 3) {
                    // Discard fields use prefix 3 with their own counter, so the first discard
                    // species reads ids 30 and 31 however many retained or incidental species come
                    // before it.
                    EditText textpeso = ((EditText) findViewById(Integer.parseInt(prefijoDescarte + "" + indiceDescarte)));
                    indiceDescarte++;
                    EditText textconteo = ((EditText) findViewById(Integer.parseInt(prefijoDescarte + "" + indiceDescarte)));
                    indiceDescarte++;
                    peso = textpeso.getText().toString().trim();
                    conteo = textconteo.getText().toString().trim();

                    if (peso.equals("") || peso.equals(".")) {
                        peso = "0";
                    }

                    if (conteo.equals("")) {
                        conteo = "0";
                    }

                    if (check != 1) {
                        if (especies.getRegistraPesoCaptura() == true && Double.parseDouble(peso) <= 0) {

                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies descarte seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                            return false;

                        }

                        if (especies.getRegistraConteoCaptura() == true && Double.parseDouble(conteo) <= 0) {

                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies descarte seleccionadas", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                            return false;

                        }
                    }
                }
            }

        }
        else
        {

            // With no species at all, saving is allowed only when "sin captura" is ticked.
            if(check != 1)
            {
                general.showAlertDialogButtonClicked("Por favor agregar al menos una especie en este lance.", "Bitácora Electrónica SERNAPESCA", CapturaActivity.this);
                return false;
            }
        }

        return validacion;
    }

    /**
     * Writes the screen to the database and leaves. updateCaptura stores the observations, check,
     * group weight and total, then each stored species gets the values typed in its fields, found
     * by the same per-type counter walk as validar. A blank field or a lone point becomes 0; other
     * text that parseDouble or parseInt cannot read makes them throw.
     */
    public void accionAfterConfirm()
    {
        Double peso;
        int indice= 0;
        int indicei= 0;
        int indiceDescarte = 0;
        String peso_,conteo_;

        // Its focus listener writes "0.0" back only when the field loses focus, so a save while it
        // still has the focus can find it empty; empty, or holding only the decimal point, it
        // becomes "0.0" like the total below.
        if(peso_grupal.getText().toString().equals("") || peso_grupal.getText().toString().equals("."))
        {
            peso_grupal.setText("0.0");
        }
        // This parse happens after the field has been made non-empty, so it sees at least "0.0".
        peso= Double.parseDouble(peso_grupal.getText().toString());

        // An empty total, or one holding only the decimal point, becomes "0.0" so the parse below
        // yields 0 instead of throwing.
        if(peso_grupal_total.getText().toString().equals("") || peso_grupal_total.getText().toString().equals("."))
        {
            peso_grupal_total.setText("0.0");
        }

        Double pesoTotal = Double.parseDouble(peso_grupal_total.getText().toString());
        // Double quotes, tabs and single quotes are removed from the observations before they are
        // stored; every other character is kept.
        String observacion = observaciones.getText().toString().replaceAll("\"", "").replaceAll("\t","").replaceAll("\'","");
        // The capture row is updated before the species loop, so the "sin captura" state and both
        // weights are stored even when the capture has no species.
        bdfunction.updateCaptura(captura,observacion,check,peso,pesoTotal);
        // Loaded with the same call mostrar_especies uses, so its order matches the ids of the
        // fields read below.
        List<CapturaEspecie> capturaespecie = bdfunction.getAllEspeciesbyIdCaptura(captura.getIdCaptura());

        for(CapturaEspecie especies : capturaespecie)
        {
            if(especies.getTipo() == 1)
            {
                EditText textpeso = ((EditText)findViewById(Integer.parseInt(prefijoObjetivo+""+indice)));
                indice++;
                EditText textconteo = ((EditText)findViewById(Integer.parseInt(prefijoObjetivo+""+indice)));
                indice++;

                peso_ = textpeso.getText().toString().trim();
                conteo_ = textconteo.getText().toString().trim();

                if(peso_.equals("") || peso_.equals("."))
                {
                    peso_ = "0";
                }

                if(conteo_.equals(""))
                {
                    conteo_ = "0";
                }

                // With "sin captura" ticked, the typed values are ignored and 0 weight and 0 count
                // are written for the retained species.
                if(check == 1)
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble("0"),Integer.parseInt("0"));
                }
                else
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble(peso_),Integer.parseInt(conteo_));
                }
            }

            if(especies.getTipo() == 2)
            {
                // Incidental species without fields have no EditTexts and are skipped, so their
                // stored values stay as they were. Species with fields are written from what was
                // typed, whatever check is.
                if(especies.getRegistraPesoCaptura() == true || especies.getRegistraConteoCaptura()==true) {
                    EditText textpeso = ((EditText) findViewById(Integer.parseInt(prefijoIncidental + "" + indicei)));
                    indicei++;
                    EditText textconteo = ((EditText) findViewById(Integer.parseInt(prefijoIncidental + "" + indicei)));
                    indicei++;

                    peso_ = textpeso.getText().toString().trim();
                    conteo_ = textconteo.getText().toString().trim();

                    if (peso_.equals("") || peso_.equals(".")) {
                        peso_ = "0";
                    }

                    if (conteo_.equals("")) {
                        conteo_ = "0";
                    }
                    bdfunction.updateValoresCapturaEspecie(especies, Double.parseDouble(peso_), Integer.parseInt(conteo_));
                }
            }

            if(especies.getTipo() == 3)
            {
                EditText textpeso = ((EditText)findViewById(Integer.parseInt(prefijoDescarte+""+indiceDescarte)));
                indiceDescarte++;
                EditText textconteo = ((EditText)findViewById(Integer.parseInt(prefijoDescarte+""+indiceDescarte)));
                indiceDescarte++;
                peso_ = textpeso.getText().toString().trim();
                conteo_ = textconteo.getText().toString().trim();

                if(peso_.equals("") || peso_.equals("."))
                {
                    peso_ = "0";
                }

                if(conteo_.equals(""))
                {
                    conteo_ = "0";
                }

                // Discard species follow the retained rule: with check 1 they are stored with 0
                // weight and 0 count.
                if(check == 1)
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble("0"),Integer.parseInt("0"));
                }
                else
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble(peso_),Integer.parseInt(conteo_));
                }
            }
        }

        // Called only after every species has been written, with 2 as its second argument. If
        // LancesActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // above it, and finish removes this one.
        bdfunction.stopLanceCapture(lance,2);

        Intent intent = new Intent(this,LancesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    /**
     * Opens a searchable list of incidental species from getEspeciesIncidentales, which leaves out
     * species already in this capture. On selection, the species' top count is updated for type 2
     * and a CapturaEspecie of type 2 is added. The new record is reloaded by its id so the block
     * shows the stored values. Its block is appended without redrawing the others, so typed values
     * in other rows survive.
     */
    private void showEspeciesIncidental() {

        new SimpleSearchDialogCompat<>(this, "CAPTURA INCIDENTAL",
                "Buscar", null, getEspeciesIncidentales(),
                new SearchResultListener<EISearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           EISearchModel item, int position) {
                        boolean requiredRPCI = item.getEspecie().getRPC();
                        boolean requiredCFTI = item.getEspecie().getRCI();
                        bdfunction.updateEspecieTopConteo(item.getEspecie(),2);
                        // The new block takes the next counter values. That matches the stored
                        // order only while a newly added species comes last among its type in
                        // getAllEspeciesbyIdCaptura.
                        Long idCE  = bdfunction.addEspecieIncidentalCaptura(item,captura,2,0);
                        CapturaEspecie especie = bdfunction.getEspeciesbyId(idCE);
                        dialog.dismiss();
                        addincidentalContent(especie);
                    }
                }).show();
    }

    /**
     * Same flow for discard catch, except that the CapturaEspecie is added before the top count is
     * updated for type 3.
     */
    private void showEspeciesDescarte() {

        new SimpleSearchDialogCompat<>(this, "CAPTURA DESCARTE",
                "Buscar", null, getEspeciesDescarte(),
                new SearchResultListener<EDSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           EDSearchModel item, int position) {

                        boolean requiredRPCD = item.getEspecie().getRPC();
                        boolean requiredCFTD = item.getEspecie().getRCI();
                        Long idCE  = bdfunction.addEspecieDescarteCaptura(item,captura,3,0);
                        bdfunction.updateEspecieTopConteo(item.getEspecie(),3);
                        CapturaEspecie especie = bdfunction.getEspeciesbyId(idCE);
                        dialog.dismiss();
                        addDescarteContent(especie);
                    }
                }).show();
    }

    /**
     * Same flow for retained catch with type 1; here too the species is stored before the top
     * count is updated.
     */
    private void showEspeciesObjetivos() {
            new SimpleSearchDialogCompat<>(this, "CAPTURA RETENIDA",
                "Buscar", null, getEspeciesObjetivos(),
                new SearchResultListener<EOSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           EOSearchModel item, int position) {

                        boolean requiredRPCD = item.getEspecie().getRPC();
                        boolean requiredCFTD = item.getEspecie().getRCI();

                        Long idCE  = bdfunction.addEspecieCaptura(item,captura,1,0);
                        bdfunction.updateEspecieTopConteo(item.getEspecie(),1);
                        final CapturaEspecie especie = bdfunction.getEspeciesbyId(idCE);
                        dialog.dismiss();
                        addObjetivoContent(especie);
                    }
                }).show();

    }

    /**
     * Builds the entries of the retained search dialog. The top species from getTopEspecie(1) come
     * first, each prefixed with a star, followed by the full list: species with GR equal to 1 keep
     * their plain name and the rest are indented with "   --- ". Species already stored in this
     * capture are removed from both parts. A null capture list loads everything through the DAO,
     * an empty one reloads getAllEspeciesObjetivo, and only a non-empty one is filtered.
     */
    private ArrayList<EOSearchModel> getEspeciesObjetivos() {
        ArrayList<EOSearchModel> especiesObjetivos = new ArrayList<>();
        EspecieObjetivoDao edao = daoSession.getEspecieObjetivoDao();
        List<CapturaEspecie> capturaespecie = bdfunction.getEspeciesbyIdCaptura(captura.getIdCaptura(),1);
        List<EspecieObjetivo> especiesGR = bdfunction.getAllEspeciesObjetivo();

        // getTopEspecie takes the type number and is cast to the list type for that number, so 1
        // must return retained catalogue entries.
        List<EspecieObjetivo> especiesTop = (List<EspecieObjetivo>) bdfunction.getTopEspecie(1);

        ArrayList<EOSearchModel> dataTpopularTaxon = new ArrayList<>();
        ArrayList<Integer> delTaxon = new ArrayList<Integer>();

         for(EspecieObjetivo eObjetivo : especiesTop)
        {
            dataTpopularTaxon.add(new EOSearchModel("\u2605 "+eObjetivo.getNC(),eObjetivo)); //agrego ★ al inicio de las especies top
        }

        if(capturaespecie != null)
        {
            if(capturaespecie.size()>0)
            {
                for(CapturaEspecie especieCapturada : capturaespecie)
                {
                    EspecieObjetivo eObjetivo1 = null;
                    // Maps the stored species id to its catalogue entry. When nothing is found,
                    // the entry is neither removed nor searched for in the top list.
                    eObjetivo1 = bdfunction.existIdEspecieObjetivo(especieCapturada.getIdEspecie());

                    if(eObjetivo1 != null)
                    {
                        // Removal from the full list relies on equals, so it takes effect only
                        // when the returned entry equals the one held in especiesGR.
                        especiesGR.remove(eObjetivo1);
                        int i =0;
                        for(EOSearchModel e : dataTpopularTaxon)
                        {
                            // Top entries are matched by getIEO with equals. Their positions are
                            // only collected here, because removing from the list being iterated
                            // would throw ConcurrentModificationException.
                            if(e.getEspecie().getIEO().equals(eObjetivo1.getIEO()))
                            {
                                delTaxon.add(i);
                            }
                            i++;
                        }
                    }
                }

                for(EspecieObjetivo eObjetivo : especiesGR)
                {
                    if(eObjetivo.getGR() == 1)
                    {
                        especiesObjetivos.add(new EOSearchModel(eObjetivo.getNC(),eObjetivo));
                    }
                    else
                    {
                        especiesObjetivos.add(new EOSearchModel("   --- "+eObjetivo.getNC(),eObjetivo));
                    }
                }

            }
            else
            {
                especiesGR = bdfunction.getAllEspeciesObjetivo();

                for(EspecieObjetivo eObjetivo : especiesGR)
                {
                    if(eObjetivo.getGR() == 1)
                    {
                        especiesObjetivos.add(new EOSearchModel(eObjetivo.getNC(),eObjetivo));
                    }
                    else
                    {
                        especiesObjetivos.add(new EOSearchModel("   --- "+eObjetivo.getNC(),eObjetivo));
                    }
                }
            }
        }
        else
        {
            List<EspecieObjetivo> lista = edao.loadAll();
            for(EspecieObjetivo eObjetivo : lista)
            {
                if(eObjetivo.getGR() == 1)
                {
                    especiesObjetivos.add(new EOSearchModel(eObjetivo.getNC(),eObjetivo));
                }
                else
                {
                    especiesObjetivos.add(new EOSearchModel("   --- "+eObjetivo.getNC(),eObjetivo));
                }
            }
        }

            // Positions are removed from the highest down so earlier removals do not shift the
            // ones still pending. With positions 0 and 2 in a list of three, removing 2 then 0
            // leaves the middle entry; removing 0 first would move the old position 2 to 1.
            // Because m is an int, remove(int) removes by position, not by value.
            Collections.sort(delTaxon);
            Collections.reverse(delTaxon);
            for(int m : delTaxon)
            {
                dataTpopularTaxon.remove(m);
            }


            // Top entries are listed before the full list. A top species that is also in the full
            // list appears twice, once with the star.
            ArrayList<EOSearchModel> searchModels = new ArrayList<>();
            searchModels.addAll(dataTpopularTaxon);
            searchModels.addAll(especiesObjetivos);
            return searchModels;
    }

    /**
     * Same construction as the retained list, for type 2: top entries from getTopEspecie(2),
     * catalogue from getAllEspeciesIncidental, and matches compared by getIEI.
     */
    private ArrayList<EISearchModel> getEspeciesIncidentales() {
        ArrayList<EISearchModel> especiesIncidentales = new ArrayList<>();
        EspecieIncidentalDao edao = daoSession.getEspecieIncidentalDao();
        List<CapturaEspecie> capturaespecie = bdfunction.getEspeciesbyIdCaptura(captura.getIdCaptura(),2);
        List<EspecieIncidental> especiesGR = bdfunction.getAllEspeciesIncidental();

        List<EspecieIncidental> especiesTop = (List<EspecieIncidental>) bdfunction.getTopEspecie(2);

        ArrayList<EISearchModel> dataTpopularTaxon = new ArrayList<>();
        ArrayList<Integer> delTaxon = new ArrayList<Integer>();

        for(EspecieIncidental eIncidental : especiesTop)
        {
            dataTpopularTaxon.add(new EISearchModel("\u2605 "+eIncidental.getNC(),eIncidental)); //agrego ★ al inicio de las especies top
        }

        if(capturaespecie != null)
        {
            if(capturaespecie.size()>0)
            {
                for(CapturaEspecie especieCapturada : capturaespecie)
                {
                    EspecieIncidental eIncidental1 = null;
                    eIncidental1 = bdfunction.existIdEspecieIncidental(especieCapturada.getIdEspecie());

                    if(eIncidental1 != null)
                    {
                        // As in the retained list, removal relies on equals between the entry from
                        // existIdEspecieIncidental and the one in especiesGR.
                        especiesGR.remove(eIncidental1);
                        //Quitar de las populares la especie ya agregada

                        int i =0;
                        for(EISearchModel e : dataTpopularTaxon)
                        {
                            if(e.getEspecie().getIEI().equals(eIncidental1.getIEI()))
                            {
                                delTaxon.add(i);
                            }
                            i++;
                        }
                    }
                }

                for(EspecieIncidental eIncidental : especiesGR)
                {
                    if(eIncidental.getGR() == 1)
                    {
                        especiesIncidentales.add(new EISearchModel(eIncidental.getNC(),eIncidental));
                    }
                    else
                    {
                        especiesIncidentales.add(new EISearchModel("   --- "+eIncidental.getNC(),eIncidental));
                    }
                }

            }
            else
            {
                especiesGR = bdfunction.getAllEspeciesIncidental();

                for(EspecieIncidental eIncidental : especiesGR)
                {
                    if(eIncidental.getGR() == 1)
                    {
                        especiesIncidentales.add(new EISearchModel(eIncidental.getNC(),eIncidental));
                    }
                    else
                    {
                        especiesIncidentales.add(new EISearchModel("   --- "+eIncidental.getNC(),eIncidental));
                    }
                }
            }
        }
        else
        {
            List<EspecieIncidental> lista = edao.loadAll();
            for(EspecieIncidental eIncidental : lista)
            {
                if(eIncidental.getGR() == 1)
                {
                    especiesIncidentales.add(new EISearchModel(eIncidental.getNC(),eIncidental));
                }
                else
                {
                    especiesIncidentales.add(new EISearchModel("   --- "+eIncidental.getNC(),eIncidental));
                }
            }
        }

        // Highest positions are removed first, by index, for the same reason as in the retained
        // list.
        Collections.sort(delTaxon);
        Collections.reverse(delTaxon);
        for(int m : delTaxon)
        {
            dataTpopularTaxon.remove(m);
        }

        ArrayList<EISearchModel> searchModels = new ArrayList<>();
        searchModels.addAll(dataTpopularTaxon);
        searchModels.addAll(especiesIncidentales);
        return searchModels;

    }


    /**
     * Same construction for type 3: top entries from getTopEspecie(3), catalogue from
     * getAllEspeciesDescarte, and matches compared by getIED.
     */
    private ArrayList<EDSearchModel> getEspeciesDescarte() {
        ArrayList<EDSearchModel> especiesDescarte = new ArrayList<>();
        EspecieDescarteDao edao = daoSession.getEspecieDescarteDao();
        List<CapturaEspecie> capturaespecie = bdfunction.getEspeciesbyIdCaptura(captura.getIdCaptura(),3);
        List<EspecieDescarte> especiesGR = bdfunction.getAllEspeciesDescarte();

        List<EspecieDescarte> especiesTop = (List<EspecieDescarte>) bdfunction.getTopEspecie(3);

        ArrayList<EDSearchModel> dataTpopularTaxon = new ArrayList<>();
        ArrayList<Integer> delTaxon = new ArrayList<Integer>();

        for(EspecieDescarte eDescarte : especiesTop)
        {
            dataTpopularTaxon.add(new EDSearchModel("\u2605 "+eDescarte.getNC(),eDescarte)); //agrego ★ al inicio de las especies top
        }

        if(capturaespecie != null)
        {
            if(capturaespecie.size()>0)
            {
                for(CapturaEspecie especieCapturada : capturaespecie)
                {
                    EspecieDescarte eDescarte1 = null;
                    eDescarte1 = bdfunction.existIdEspecieDescarte(especieCapturada.getIdEspecie());

                    if(eDescarte1 != null)
                    {
                        especiesGR.remove(eDescarte1);

                        int i =0;
                        for(EDSearchModel e : dataTpopularTaxon)
                        {
                            if(e.getEspecie().getIED().equals(eDescarte1.getIED()))
                            {
                                delTaxon.add(i);
                            }
                            i++;
                        }
                    }
                }

                for(EspecieDescarte eDescarte : especiesGR)
                {
                    if(eDescarte.getGR() == 1)
                    {
                        especiesDescarte.add(new EDSearchModel(eDescarte.getNC(),eDescarte));
                    }
                    else
                    {
                        especiesDescarte.add(new EDSearchModel("   --- "+eDescarte.getNC(),eDescarte));
                    }
                }

            }
            else
            {
                especiesGR = bdfunction.getAllEspeciesDescarte();

                for(EspecieDescarte eDescarte : especiesGR)
                {
                    if(eDescarte.getGR() == 1)
                    {
                        especiesDescarte.add(new EDSearchModel(eDescarte.getNC(),eDescarte));
                    }
                    else
                    {
                        especiesDescarte.add(new EDSearchModel("   --- "+eDescarte.getNC(),eDescarte));
                    }
                }
            }
        }
        else
        {
            List<EspecieDescarte> lista = edao.loadAll();
            for(EspecieDescarte eDescarte : lista)
            {
                if(eDescarte.getGR() == 1)
                {
                    especiesDescarte.add(new EDSearchModel(eDescarte.getNC(),eDescarte));
                }
                else
                {
                    especiesDescarte.add(new EDSearchModel("   --- "+eDescarte.getNC(),eDescarte));
                }
            }
        }

        // Highest positions are removed first, so the lower pending positions still point at the
        // entries that were found.
        Collections.sort(delTaxon);
        Collections.reverse(delTaxon);
        for(int m : delTaxon)
        {
            dataTpopularTaxon.remove(m);
        }

        ArrayList<EDSearchModel> searchModels = new ArrayList<>();
        searchModels.addAll(dataTpopularTaxon);
        searchModels.addAll(especiesDescarte);

        return searchModels;
    }

    /**
     * Draws one retained block and appends it to contenido: a title row with the name and a delete
     * icon, then weight and count parts side by side. Layout params come from the template views
     * and are shared, not copied, because getLayoutParams returns each view's own object. Each
     * call uses two counter values, one for weight and one for count, even when a part is hidden.
     * This keeps the index walks in validar, accionAfterConfirm and buttonPress in step.
     */
    private void addObjetivoContent(CapturaEspecie especie)
    {

        // 1 dp in pixels for the current density. At density 2.0 the frame padding is 2 px and,
        // below, the field padding is 10 px.
        int margen1dp = 1; float scale = getResources().getDisplayMetrics().density;
        margen1dp= (int) (margen1dp* scale);

        // The separators around the incidental tiles are hidden here. Only adding a tile in
        // addincidentalContent shows them again.
        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contenido2.getLayoutParams();
        LinearLayout contenedor= new LinearLayout(getApplicationContext());
        contenedor.setOrientation(LinearLayout.VERTICAL);
        contenedor.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titulo2.getLayoutParams();
        RelativeLayout titulo= new RelativeLayout(getApplicationContext());
        titulo.setLayoutParams(params2);

        ViewGroup.LayoutParams params21 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textitulo = new TextView(getApplicationContext());
        textitulo.setText(especie.getNombreEspecie());
        textitulo.setLayoutParams(params21);
        textitulo.setTextColor(titulo2.getTextColors());
        textitulo.setTypeface(titulo2.getTypeface(), Typeface.BOLD);

        // icono para eliminar la especie
        RelativeLayout.LayoutParams params24 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
        params24.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageondelete = new ImageView(getApplicationContext());
        imageondelete.setLayoutParams(params24);
        // Example: idCapturaEspecie 45 gives id 88845, and buttonPress strips the leading 888 to
        // get 45 back. The concatenation fits an int only while idCapturaEspecie has at most six
        // digits; beyond that, parseInt throws.
        imageondelete.setId(Integer.parseInt(prefijoObjetivoCerrar+""+especie.getIdCapturaEspecie()));
        imageondelete.setImageResource(R.mipmap.cancel);

        titulo.addView(textitulo);
        titulo.addView(imageondelete);
        contenedor.addView(titulo);

        imageondelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 with extra false makes buttonPress strip the 888 prefix.
                buttonPress(view,false,1,false);
            }
        });

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) contenedor1.getLayoutParams();
        LinearLayout bloque= new LinearLayout(getApplicationContext());
        bloque.setLayoutParams(params3);
        bloque.setOrientation(LinearLayout.HORIZONTAL);

        contenedor.addView(bloque);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
        LinearLayout bloqueparte1= new LinearLayout(getApplicationContext());
        bloqueparte1.setLayoutParams(params4);
        bloqueparte1.setOrientation(LinearLayout.VERTICAL);
        bloque.addView(bloqueparte1);

        // params5 is the first part's own params object, so both halves share one instance and get
        // the same size and weight.
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) bloqueparte1.getLayoutParams();
        LinearLayout bloqueparte2= new LinearLayout(getApplicationContext());
        bloqueparte2.setLayoutParams(params5);
        bloqueparte2.setOrientation(LinearLayout.VERTICAL);
        bloque.addView(bloqueparte2);

        ViewGroup.LayoutParams params6 = tituloparte1.getLayoutParams();
        TextView tparte1= new TextView(getApplicationContext());
        // "kg" and any other non-empty unit are shown in brackets; an empty unit is labelled lb.
        if(especie.getUnidadPeso().equals("kg"))
        {
            tparte1.setText("Peso (kg)");
        }
        else if(especie.getUnidadPeso().equals(""))
        {
            tparte1.setText("Peso (lb)");
        }
        else
        {
            tparte1.setText("Peso ("+especie.getUnidadPeso()+")");
        }
        tparte1.setLayoutParams(params6);
        tparte1.setTextColor(tituloparte1.getTextColors());
        bloqueparte1.addView(tparte1);

        int margen5dp = (int) (5* scale);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) subcontent1.getLayoutParams();
        LinearLayout contenidoparte1= new LinearLayout(getApplicationContext());
        contenidoparte1.setLayoutParams(params7);
        contenidoparte1.setOrientation(LinearLayout.VERTICAL);
        contenidoparte1.setBackgroundResource(R.drawable.item_gris2);
        contenidoparte1.setPadding(margen1dp,margen1dp,margen1dp,margen1dp);
        bloqueparte1.addView(contenidoparte1);

        ViewGroup.LayoutParams params10 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText et = new EditText(getApplicationContext());
        et.setPadding(margen5dp,margen5dp,margen5dp,margen5dp);
        et.setLayoutParams(params10);
        // Weight id is prefix 1 plus the current counter: counter 4 gives 14. The counter then
        // advances, so the count field gets 15.
        et.setId(Integer.parseInt(prefijoObjetivo+""+contadorIndividual));
        et.setBackgroundResource(R.drawable.item_blanco);
        et.setText(""+especie.getConteo());
        et.setText(especie.getPeso().toString());
        et.setTextColor(Color.parseColor("#000000"));
        et.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Clears a shown 0 or 0.0 when the field gains focus. Writes 0.0 back when focus leaves
        // the field empty, so the field never stays blank after editing.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    if (et.getText().toString().equals("0.0") || et.getText().toString().equals("0")) {
                        et.setText("");
                    }
                }else {
                    if (et.getText().toString().equals("")) {
                        et.setText("0.0");
                    }
                }
            }
        });
        // Enter hides the keyboard and returns true, which consumes the key so the field gets no
        // newline and no other action.
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (et != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);//hide keyboard
                    }
                    return true;
                }

                return false;
            }
        });
        contenidoparte1.addView(et);
        contadorIndividual++;

        ViewGroup.LayoutParams params12 = tituloparte2.getLayoutParams();
        TextView tparte2= new TextView(getApplicationContext());
        tparte2.setText("Unidades");
        tparte2.setLayoutParams(params12);
        tparte2.setTextColor(tituloparte2.getTextColors());
        bloqueparte2.addView(tparte2);

        LinearLayout.LayoutParams params13 = (LinearLayout.LayoutParams) subcontent2.getLayoutParams();
        LinearLayout contenidoparte22= new LinearLayout(getApplicationContext());
        contenidoparte22.setLayoutParams(params13);
        contenidoparte22.setPadding(margen1dp,margen1dp,margen1dp,margen1dp);
        contenidoparte22.setOrientation(LinearLayout.VERTICAL);
        contenidoparte22.setBackgroundResource(R.drawable.item_gris2);
        bloqueparte2.addView(contenidoparte22);

        ViewGroup.LayoutParams params5i = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etu = new EditText(getApplicationContext());
        etu.setPadding(margen5dp,margen5dp,margen5dp,margen5dp);
        etu.setLayoutParams(params5i);
        // Count id: the counter already advanced past the weight field, so it is the weight id
        // plus one.
        etu.setId(Integer.parseInt(prefijoObjetivo+""+contadorIndividual));
        etu.setBackgroundResource(R.drawable.item_blanco);
        etu.setText(""+especie.getConteo());
        etu.setTextColor(Color.parseColor("#000000"));
        etu.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // The count field restores "0", not "0.0", when left empty, because saving reads it with
        // parseInt.
        etu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    if (etu.getText().toString().equals("0.0") || etu.getText().toString().equals("0")) {
                        etu.setText("");
                    }
                }else {
                    if (etu.getText().toString().equals("")) {
                        etu.setText("0");
                    }
                }
            }
        });
        etu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (etu != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etu.getWindowToken(), 0);//hide keyboard
                    }
                    return true;
                }

                return false;
            }
        });

        // Read-only blocks are disabled and painted grey with no delete icon; editable ones are
        // explicitly enabled.
        if(bloqueo)
        {
            et.setEnabled(false);
            etu.setEnabled(false);
            et.setBackgroundColor(Color.parseColor("#cacaca"));
            etu.setBackgroundColor(Color.parseColor("#cacaca"));
            imageondelete.setVisibility(View.GONE);
        }
        else
        {
            et.setEnabled(true);
            etu.setEnabled(true);
            imageondelete.setVisibility(View.VISIBLE);
        }

        // Focus is requested on the count field first and the weight field second, so when both
        // are registered the weight field ends up focused. A part the species does not register is
        // hidden, but its EditText stays in the block.
        if(especie.getRegistraConteoCaptura()) {
            etu.requestFocus();
        }
        else{
            bloqueparte2.setVisibility(View.GONE);
        }
        if(especie.getRegistraPesoCaptura()) {
            et.requestFocus();
        }else{
            bloqueparte1.setVisibility(View.GONE);
        }
        contenidoparte22.addView(etu);
        contadorIndividual++;
        // The block becomes visible only once it is appended to contenido.
        contenido.addView(contenedor);
    }

    /**
     * Draws one incidental entry in one of two forms. A species that registers neither weight nor
     * count becomes a name tile with a delete icon in column extra1 or extra2, and takes no field
     * ids. Any other species gets a block like the retained one in contenidoincidental, with ids
     * from prefix 2 and contadorIndividuali.
     */
    private void addincidentalContent(CapturaEspecie especie)
    {
        int margen5dp = 5; float scale = getResources().getDisplayMetrics().density;
        margen5dp = (int) (margen5dp* scale);

        int margen10dp = 10; scale = getResources().getDisplayMetrics().density;
        margen10dp= (int) (margen10dp* scale);

        // The block for species without fields is hidden while none of them is listed (extra1
        // takes the first). Only the branch that adds a species without weight or count shows it.
        if (extra1.getChildCount() == 0) {
            titulootros.setVisibility(View.GONE);
            separador1.setVisibility(View.GONE);
            separador2.setVisibility(View.GONE);
        }

        if(!especie.getRegistraPesoCaptura() && !especie.getRegistraConteoCaptura()) {

            // setMargins and addRule act on the params objects of tituloextra and ImgExtra
            // themselves. The template views therefore get the same margins and rules, and every
            // tile shares these objects.
            RelativeLayout.LayoutParams paramsIncidentalExtra = (RelativeLayout.LayoutParams) tituloextra.getLayoutParams();
            paramsIncidentalExtra.setMargins(0, margen5dp, 0, margen5dp);
            RelativeLayout incidentalextra = new RelativeLayout(getApplicationContext());
            incidentalextra.setLayoutParams(paramsIncidentalExtra);
            incidentalextra.setPadding(margen10dp, margen10dp, margen10dp, margen10dp);
            incidentalextra.setBackgroundResource(R.drawable.item_blanco);

            ViewGroup.LayoutParams params21 = tituloextra.getLayoutParams();
            TextView textitulo = new TextView(getApplicationContext());
            textitulo.setText(especie.getNombreEspecie());
            textitulo.setLayoutParams(params21);
            // Title id: prefix 2, then 1, then idEspecie, so species 7 gives 217.
            textitulo.setId(Integer.parseInt(prefijoIncidental + "" + prefijoIncidentalextra + especie.getIdEspecie()));
            textitulo.setTextColor(titulo2.getTextColors());
            textitulo.setTypeface(titulo2.getTypeface(), Typeface.BOLD);

            // icono para eliminar la especie
            RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams) ImgExtra.getLayoutParams();

            params24.addRule(RelativeLayout.ALIGN_PARENT_END);
            params24.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView imageondelete = new ImageView(getApplicationContext());
            imageondelete.setLayoutParams(params24);
            // Delete id: 2, 2 and idCapturaEspecie, so 45 gives 2245. buttonPress, called with
            // extra true, strips the leading 22.
            imageondelete.setId(Integer.parseInt(prefijoIncidental + "" + prefijoIncidentalextraclose + especie.getIdCapturaEspecie()));
            imageondelete.setImageResource(R.mipmap.cancel);
            contadorIncidentalOtros++;

            incidentalextra.addView(imageondelete);
            incidentalextra.addView(textitulo);

            // Tiles fill the two columns in turn. With counts 0/0 the tile goes to extra1, with
            // 1/0 to extra2, with 1/1 to extra1, with 2/1 to extra2. So extra1 never holds fewer
            // tiles than extra2.
            if (extra1.getChildCount() == 0) {
                extra1.addView(incidentalextra); //agrego en extra1
            } else if (extra2.getChildCount() == 0) {
                extra2.addView(incidentalextra); //agrego en extra 2
            } else if (extra1.getChildCount() == extra2.getChildCount()) {
                extra1.addView(incidentalextra);
            } else if (extra1.getChildCount() > extra2.getChildCount()) {
                extra2.addView(incidentalextra);
            }

            imageondelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonPress(view, true, 2, false);
                }
            });

            // A tile exists now, so the others title, the separators and the group weight block
            // are shown. The group weight is what validar checks for these species.
            titulootros.setVisibility(View.VISIBLE);
            separador1.setVisibility(View.VISIBLE);
            separador2.setVisibility(View.VISIBLE);
            bloquepeso.setVisibility(View.VISIBLE);
        }
        else
        {
            // 1 dp in pixels, computed again because this branch uses its own variables.
            float scale1 = getResources().getDisplayMetrics().density;
            int margen1dp= (int) (1* scale1);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contenido2.getLayoutParams();
            LinearLayout contenedor= new LinearLayout(getApplicationContext());
            contenedor.setOrientation(LinearLayout.VERTICAL);
            contenedor.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titulo2.getLayoutParams();
            RelativeLayout titulo= new RelativeLayout(getApplicationContext());
            titulo.setLayoutParams(params2);

            ViewGroup.LayoutParams params21 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textitulo = new TextView(getApplicationContext());
            textitulo.setText(especie.getNombreEspecie());
            textitulo.setLayoutParams(params21);
            textitulo.setTextColor(titulo2.getTextColors());
            textitulo.setTypeface(titulo2.getTypeface(), Typeface.BOLD);

            // icono para eliminar la especie
            RelativeLayout.LayoutParams params24 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
            params24.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView imageondelete = new ImageView(getApplicationContext());
            imageondelete.setLayoutParams(params24);
            imageondelete.setId(Integer.parseInt(prefijoIncidentalCerrar+""+especie.getIdCapturaEspecie()));
            imageondelete.setImageResource(R.mipmap.cancel);

            titulo.addView(textitulo);
            titulo.addView(imageondelete);
            contenedor.addView(titulo);

            imageondelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonPress(view,false,2,false);
                }
            });

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) contenedor1.getLayoutParams();
            LinearLayout bloque= new LinearLayout(getApplicationContext());
            bloque.setLayoutParams(params3);
            bloque.setOrientation(LinearLayout.HORIZONTAL);

            contenedor.addView(bloque);

            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
            LinearLayout bloqueparte1= new LinearLayout(getApplicationContext());
            bloqueparte1.setLayoutParams(params4);
            bloqueparte1.setOrientation(LinearLayout.VERTICAL);
            bloque.addView(bloqueparte1);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) bloqueparte1.getLayoutParams();
            LinearLayout bloqueparte2= new LinearLayout(getApplicationContext());
            bloqueparte2.setLayoutParams(params5);
            bloqueparte2.setOrientation(LinearLayout.VERTICAL);
            bloque.addView(bloqueparte2);

            ViewGroup.LayoutParams params6 = tituloparte1.getLayoutParams();
            TextView tparte1= new TextView(getApplicationContext());
            // In this branch any unit other than "kg", empty or not, is labelled lb.
            if(especie.getUnidadPeso().equals("kg"))
            {
                tparte1.setText("Peso (kg)");
            }
            else
            {
                tparte1.setText("Peso (lb)");
            }
            tparte1.setLayoutParams(params6);
            tparte1.setTextColor(tituloparte1.getTextColors());
            bloqueparte1.addView(tparte1);

            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) subcontent1.getLayoutParams();
            LinearLayout contenidoparte1= new LinearLayout(getApplicationContext());
            contenidoparte1.setLayoutParams(params7);
            contenidoparte1.setOrientation(LinearLayout.VERTICAL);
            contenidoparte1.setBackgroundResource(R.drawable.item_gris2);
            contenidoparte1.setPadding(margen1dp,margen1dp,margen1dp,margen1dp);
            bloqueparte1.addView(contenidoparte1);

            int margen5dp1 = 5; float scale2 = getResources().getDisplayMetrics().density;
            margen5dp1 = (int) (margen5dp1* scale2);

            ViewGroup.LayoutParams params10 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText et = new EditText(getApplicationContext());
            et.setPadding(margen5dp1,margen5dp1,margen5dp1,margen5dp1);
            et.setLayoutParams(params10);
            // Ids come from prefix 2 and contadorIndividuali. Tiles do not advance the counter, so
            // ids stay consecutive across the incidental blocks that have fields.
            et.setId(Integer.parseInt(prefijoIncidental+""+contadorIndividuali));
            et.setBackgroundResource(R.drawable.item_blanco);
            et.setText(especie.getPeso().toString());
            et.setTextColor(Color.parseColor("#000000"));
            et.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        if (et.getText().toString().equals("0.0") || et.getText().toString().equals("0")) {
                            et.setText("");
                        }
                    }else {
                        if (et.getText().toString().equals("")) {
                            et.setText("0.0");
                        }
                    }
                }
            });
            et.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                        if (et != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);//hide keyboard
                        }
                        return true;
                    }

                    return false;
                }
            });
            contenidoparte1.addView(et);
            contadorIndividuali++;

            ViewGroup.LayoutParams params12 = tituloparte2.getLayoutParams();
            TextView tparte2= new TextView(getApplicationContext());
            tparte2.setText("Unidades");
            tparte2.setLayoutParams(params12);
            tparte2.setTextColor(tituloparte2.getTextColors());
            bloqueparte2.addView(tparte2);

            LinearLayout.LayoutParams params13 = (LinearLayout.LayoutParams) subcontent2.getLayoutParams();
            LinearLayout contenidoparte22= new LinearLayout(getApplicationContext());
            contenidoparte22.setLayoutParams(params13);
            contenidoparte22.setPadding(margen1dp,margen1dp,margen1dp,margen1dp);
            contenidoparte22.setOrientation(LinearLayout.VERTICAL);
            contenidoparte22.setBackgroundResource(R.drawable.item_gris2);
            bloqueparte2.addView(contenidoparte22);

            ViewGroup.LayoutParams params5i = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText etu = new EditText(getApplicationContext());
            etu.setPadding(margen5dp1,margen5dp1,margen5dp1,margen5dp1);
            etu.setLayoutParams(params5i);
            etu.setId(Integer.parseInt(prefijoIncidental+""+contadorIndividuali));
            etu.setBackgroundResource(R.drawable.item_blanco);
            etu.setText(""+especie.getConteo());
            etu.setTextColor(Color.parseColor("#000000"));
            etu.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            // Typing in the count field is limited to digits, so after a blank becomes 0 the value
            // is what parseInt reads.
            etu.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            etu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        if (etu.getText().toString().equals("0.0") || etu.getText().toString().equals("0")) {
                            etu.setText("");
                        }
                    }else {
                        if (etu.getText().toString().equals("")) {
                            etu.setText("0");
                        }
                    }
                }
            });
            etu.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                        if (etu != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etu.getWindowToken(), 0);//hide keyboard
                        }
                        return true;
                    }
                    return false;
                }
            });


            // As in the retained block, unregistered parts are hidden but kept, and when both are
            // registered the weight field is the last to request focus.
            if(especie.getRegistraConteoCaptura() == false){
                bloqueparte2.setVisibility(View.GONE);
            }else{
                etu.requestFocus();
            }

            if(especie.getRegistraPesoCaptura() == false){
                bloqueparte1.setVisibility(View.GONE);
            }else{
                et.requestFocus();
            }
            contenidoparte22.addView(etu);
            contadorIndividuali++;
            // Appended to contenidoincidental, separate from the tile columns.
            contenidoincidental.addView(contenedor);
        }
    }

    /**
     * Same block as addObjetivoContent, with three differences: ids use prefix 3 with
     * contadorIndividuald, the delete icon uses 777 followed by idCapturaEspecie, and the block
     * goes into contenidodescarte.
     */
    private void addDescarteContent(CapturaEspecie especie)
    {

        int margen1dp = 1; float scale = getResources().getDisplayMetrics().density;
        margen1dp= (int) (margen1dp* scale);

        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contenido2.getLayoutParams();
        LinearLayout contenedor = new LinearLayout(getApplicationContext());
        contenedor.setOrientation(LinearLayout.VERTICAL);
        contenedor.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titulo2.getLayoutParams();
        RelativeLayout titulo = new RelativeLayout(getApplicationContext());
        titulo.setLayoutParams(params2);

        ViewGroup.LayoutParams params21 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textitulo = new TextView(getApplicationContext());
        textitulo.setText(especie.getNombreEspecie());
        textitulo.setLayoutParams(params21);
        textitulo.setTextColor(titulo2.getTextColors());
        textitulo.setTypeface(titulo2.getTypeface(), Typeface.BOLD);

        // icono para eliminar la especie
        RelativeLayout.LayoutParams params24 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params24.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageondelete = new ImageView(getApplicationContext());
        imageondelete.setLayoutParams(params24);
        imageondelete.setId(Integer.parseInt(prefijoDescarteCerrar + "" + especie.getIdCapturaEspecie()));
        imageondelete.setImageResource(R.mipmap.cancel);

        titulo.addView(textitulo);
        titulo.addView(imageondelete);
        contenedor.addView(titulo);

        imageondelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 makes buttonPress strip the 777 prefix.
                buttonPress(view, false, 3, true);
            }
        });

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) contenedor1.getLayoutParams();
        LinearLayout bloque = new LinearLayout(getApplicationContext());
        bloque.setLayoutParams(params3);
        bloque.setOrientation(LinearLayout.HORIZONTAL);

        contenedor.addView(bloque);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
        LinearLayout bloqueparte1 = new LinearLayout(getApplicationContext());
        bloqueparte1.setLayoutParams(params4);
        bloqueparte1.setOrientation(LinearLayout.VERTICAL);
        bloque.addView(bloqueparte1);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) bloqueparte1.getLayoutParams();
        LinearLayout bloqueparte2 = new LinearLayout(getApplicationContext());
        bloqueparte2.setLayoutParams(params5);
        bloqueparte2.setOrientation(LinearLayout.VERTICAL);
        bloque.addView(bloqueparte2);

        ViewGroup.LayoutParams params6 = tituloparte1.getLayoutParams();
        TextView tparte1 = new TextView(getApplicationContext());
        if(especie.getUnidadPeso().equals("kg"))
        {
            tparte1.setText("Peso (kg)");
        }
        else if(especie.getUnidadPeso().equals(""))
        {
            tparte1.setText("Peso (lb)");
        }
        else
        {
            tparte1.setText("Peso (" + especie.getUnidadPeso() + ")");
        }
        tparte1.setLayoutParams(params6);
        tparte1.setTextColor(tituloparte1.getTextColors());
        bloqueparte1.addView(tparte1);

        int margen5dp = 5; scale = getResources().getDisplayMetrics().density;
        margen5dp= (int) (margen5dp* scale);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) subcontent1.getLayoutParams();
        LinearLayout contenidoparte1 = new LinearLayout(getApplicationContext());
        contenidoparte1.setLayoutParams(params7);
        contenidoparte1.setOrientation(LinearLayout.VERTICAL);
        contenidoparte1.setBackgroundResource(R.drawable.item_gris2);
        contenidoparte1.setPadding(margen1dp,margen1dp,margen1dp,margen1dp);
        bloqueparte1.addView(contenidoparte1);

        ViewGroup.LayoutParams params10 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText et = new EditText(getApplicationContext());
        et.setPadding(margen5dp, margen5dp, margen5dp, margen5dp);
        et.setLayoutParams(params10);
        // The first discard species gets ids 30 and 31, the second 32 and 33.
        et.setId(Integer.parseInt(prefijoDescarte + "" + contadorIndividuald));
        et.setBackgroundResource(R.drawable.item_blanco);
        et.setText("" + especie.getConteo());
        et.setText(especie.getPeso().toString());
        et.setTextColor(Color.parseColor("#000000"));
        et.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    if (et.getText().toString().equals("0.0") || et.getText().toString().equals("0")) {
                        et.setText("");
                    }
                } else {
                    if (et.getText().toString().equals("")) {
                        et.setText("0.0");
                    }
                }
            }
        });
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (et != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);//hide keyboard
                    }
                    return true;
                }

                return false;
            }
        });
        contenidoparte1.addView(et);
        contadorIndividuald++;

        ViewGroup.LayoutParams params12 = tituloparte2.getLayoutParams();
        TextView tparte2 = new TextView(getApplicationContext());
        tparte2.setText("Unidades");
        tparte2.setLayoutParams(params12);
        tparte2.setTextColor(tituloparte2.getTextColors());
        bloqueparte2.addView(tparte2);

        LinearLayout.LayoutParams params13 = (LinearLayout.LayoutParams) subcontent2.getLayoutParams();
        LinearLayout contenidoparte22 = new LinearLayout(getApplicationContext());
        contenidoparte22.setLayoutParams(params13);
        contenidoparte22.setPadding(margen1dp,margen1dp,margen1dp,margen1dp);
        contenidoparte22.setOrientation(LinearLayout.VERTICAL);
        contenidoparte22.setBackgroundResource(R.drawable.item_gris2);
        bloqueparte2.addView(contenidoparte22);

        ViewGroup.LayoutParams params5i = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etu = new EditText(getApplicationContext());
        etu.setPadding(margen5dp, margen5dp, margen5dp, margen5dp);
        etu.setLayoutParams(params5i);
        etu.setId(Integer.parseInt(prefijoDescarte + "" + contadorIndividuald));
        etu.setBackgroundResource(R.drawable.item_blanco);
        etu.setText("" + especie.getConteo());
        etu.setTextColor(Color.parseColor("#000000"));
        etu.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Count typing is limited to digits, as in the incidental block.
        etu.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    if (etu.getText().toString().equals("0.0") || etu.getText().toString().equals("0")) {
                        etu.setText("");
                    }
                } else {
                    if (etu.getText().toString().equals("")) {
                        etu.setText("0");
                    }
                }
            }
        });
        etu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (etu != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etu.getWindowToken(), 0);//hide keyboard
                    }
                    return true;
                }

                return false;
            }
        });

        // Read-only discard blocks are disabled and greyed, and their delete icon is hidden.
        if(bloqueo)
        {
            et.setEnabled(false);
            etu.setEnabled(false);
            et.setBackgroundColor(Color.parseColor("#cacaca"));
            etu.setBackgroundColor(Color.parseColor("#cacaca"));
            imageondelete.setVisibility(View.GONE);
        }
        else
        {
            et.setEnabled(true);
            etu.setEnabled(true);
            imageondelete.setVisibility(View.VISIBLE);
        }

        // The weight field requests focus last, so it wins when both parts are registered. Hidden
        // parts keep their EditText and their id.
        if(especie.getRegistraConteoCaptura()) {
            etu.requestFocus();
        }else
        {
            bloqueparte2.setVisibility(View.GONE);
        }

        if(especie.getRegistraPesoCaptura()) {
            et.requestFocus();
        }else{
            bloqueparte1.setVisibility(View.GONE);
        }

        contenidoparte22.addView(etu);
        contadorIndividuald++;
        contenidodescarte.addView(contenedor);
    }

    /**
     * Redraws every block from the database. All counters go back to 0 and all containers are
     * emptied first; otherwise new ids would continue from the old counters and old views would
     * remain. Species are drawn in the order getAllEspeciesbyIdCaptura returns them, and that
     * order fixes the field ids every later walk relies on.
     */
    private void mostrar_especies(int modo)
    {
        contadorIncidentalOtros = 0;
        List<CapturaEspecie> capturaespecie;
        contadorIndividuali =0;
        contadorIndividual = 0;
        contadorIndividuald = 0;
        contadorIndividuale=0;

        contenido.removeAllViews();
        contenidoincidental.removeAllViews();
        contenidodescarte.removeAllViews();
        // Emptying both columns makes the incidental builder find no tiles, so the others block
        // stays hidden until a tile is added again.
        extra1.removeAllViews();
        extra2.removeAllViews();
        capturaespecie = bdfunction.getAllEspeciesbyIdCaptura(captura.getIdCaptura());
        // Each entry is routed by its type; a type other than 1, 2 or 3 draws nothing and takes no
        // ids.
        for(CapturaEspecie especies : capturaespecie)
        {
            if(especies.getTipo() == 1)
            {
                addObjetivoContent(especies);
            }

            if(especies.getTipo() == 2)
            {
                addincidentalContent(especies);
            }

            if(especies.getTipo() == 3)
            {
                addDescarteContent(especies);
            }

        }
    }

    /**
     * Deletes one species from its delete icon. The icon id without its prefix gives
     * idCapturaEspecie. The values typed in every row are written first, then deleteCapturaEspecie
     * removes the record for this haul and type, and mostrar_especies redraws everything.
     */
    public void buttonPress(View view,Boolean extra,int tipoespecie,Boolean tienepesoconteo)
    {

        // The id is read as decimal text, so the prefix can be cut off as a string.
        String idtext = String.valueOf(view.getId());

        // el id de la vista es el prefijo del tipo seguido del id de la captura especie
        if(tipoespecie == 1)
        {
            // replaceFirst treats the prefix as a regular expression, which for plain digits
            // matches literally. It removes only the first match, which is at the start: 88845
            // becomes 45.
            idtext = idtext.replaceFirst(prefijoObjetivoCerrar+"","");
        }
        else if(tipoespecie == 2)
        {
            if(extra== true)
            {
                // Tiles without fields use the prefix 22, so 2245 becomes 45.
                idtext = idtext.replaceFirst(prefijoIncidental+""+prefijoIncidentalextraclose+"","");
            }
            else
            {
                idtext = idtext.replaceFirst(prefijoIncidentalCerrar+"","");
            }
        }
        else
        {
            idtext = idtext.replaceFirst(prefijoDescarteCerrar+"","");
        }

        // The values still typed in the rows are written to the database before the species is
        // deleted, while the list still matches the field ids, and before mostrar_especies
        // discards every row and rebuilds from stored data. Without this step, unsaved edits in
        // other rows would be replaced by their stored values.
        int indiceDescarte = 0;
        int indice= 0;
        int indicei= 0;
        List<CapturaEspecie> capturaespecie= bdfunction.getAllEspeciesbyIdCaptura(captura.getIdCaptura());


        for(CapturaEspecie especies : capturaespecie)
        {
            if(especies.getTipo() == 1)
            {
                EditText textpeso = ((EditText)findViewById(Integer.parseInt(prefijoObjetivo+""+indice)));
                indice++;
                EditText textconteo = ((EditText)findViewById(Integer.parseInt(prefijoObjetivo+""+indice)));
                indice++;

                String peso_ = textpeso.getText().toString().trim();
                String conteo_ = textconteo.getText().toString().trim();

                if(peso_.equals("") || peso_.equals("."))
                {
                    peso_ = "0";
                }

                if(conteo_.equals(""))
                {
                    conteo_ = "0";
                }

                // As when saving, "sin captura" writes 0 weight and 0 count instead of the typed
                // values.
                if(check == 1)
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble("0"),Integer.parseInt("0"));
                }
                else
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble(peso_),Integer.parseInt(conteo_));
                }
            }

            if(especies.getTipo() == 2)
            {

                if(especies.getRegistraPesoCaptura() == true || especies.getRegistraConteoCaptura()==true) {
                    EditText textpeso = ((EditText) findViewById(Integer.parseInt(prefijoIncidental + "" + indicei)));
                    indicei++;
                    EditText textconteo = ((EditText) findViewById(Integer.parseInt(prefijoIncidental + "" + indicei)));
                    indicei++;

                    String peso_ = textpeso.getText().toString().trim();
                    String conteo_ = textconteo.getText().toString().trim();

                    if (peso_.equals("") || peso_.equals(".")) {
                        peso_ = "0";
                    }

                    if (conteo_.equals("")) {
                        conteo_ = "0";
                    }
                    bdfunction.updateValoresCapturaEspecie(especies, Double.parseDouble(peso_), Integer.parseInt(conteo_));
                }
            }
            if(especies.getTipo() == 3)
            {
                EditText textpeso = ((EditText)findViewById(Integer.parseInt(prefijoDescarte+""+indiceDescarte)));
                indiceDescarte++;
                EditText textconteo = ((EditText)findViewById(Integer.parseInt(prefijoDescarte+""+indiceDescarte)));
                indiceDescarte++;

                String peso_ = textpeso.getText().toString().trim();
                String conteo_ = textconteo.getText().toString().trim();
                if(peso_.equals("") || peso_.equals("."))
                {
                    peso_ = "0";
                }
                if(conteo_.equals(""))
                {
                    conteo_ = "0";
                }

                if(check == 1)
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble("0"),Integer.parseInt("0"));
                }
                else
                {
                    bdfunction.updateValoresCapturaEspecie(especies,Double.parseDouble(peso_),Integer.parseInt(conteo_));
                }
            }
        }
        // The remaining digits are read as the idCapturaEspecie. The haul id and species type are
        // passed along with it.
        bdfunction.deleteCapturaEspecie(new Long(idtext),lance.getIdLance(),tipoespecie);

        // The redraw resets the counters, so ids are assigned again without a gap where the
        // deleted species was.
        mostrar_especies(1);
    }


    /**
     * Asks for confirmation before starting an ETEL record, because accepting stores the capture.
     * On accept, accionAfterConfirm saves everything, starts the haul list and finishes this
     * activity. initDataETEL then inserts the record, and RegistrarETELCederActivity starts with
     * the haul id, bloqueo false, the new idETEL and registroNuevo true. The order matters:
     * idRegistroETEL is still 0 before initDataETEL runs. Cancel only closes the dialog.
     */
    private void alertMessageETEL() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Al presionar ETEL la captura de este lance queda guardada. ¿Quiere continuar?.");

        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                accionAfterConfirm();
                initDataETEL();
                Intent intent = new Intent(CapturaActivity.this,RegistrarETELCederActivity.class);
                intent.putExtra("idlance",idlance);
                intent.putExtra("bloqueo",false);
                intent.putExtra("idETEL",idRegistroETEL);
                intent.putExtra("registroNuevo",true);
                startActivity(intent);
                finish();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Inserts a new RegistroETEL for this haul with a null id, the haul's coordinates, the captain
     * loaded in onCreate, the autogps flag, the current time, the logbook id and idlance. The row
     * id returned by insert is kept in idRegistroETEL. It is then used to add the linked capture
     * row through addCapturaETEL with the same captain and haul.
     */
    public void initDataETEL()
    {
        RegistroETEL registroETEL = new RegistroETEL(null,0,lance.getLatitud(),lance.getLongitud(),capitan.getIdCapitan(),autogps,"","",Calendar.getInstance().getTime(),null,1,bitacora.getIdBitacora(),idlance);

        idRegistroETEL = daoSession.getRegistroETELDao().insert(registroETEL);
        bdfunction.addCapturaETEL(idRegistroETEL,registroETEL.getIdCapitan(),"",false,0.0,0.0,new Long(idlance));
    }

    /**
     * Requests one location update, preferring the network provider and falling back to GPS; the
     * fix arrives later in mLocationListener. Without either location permission it returns
     * without asking. With both providers off it logs and shows the settings dialog.
     * requestSingleUpdate with Criteria picks the best matching provider for fine accuracy at
     * medium power, not necessarily the one just checked.
     */
    public void getCoordenadas() {
        mlocManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        isNetworkEnabled = mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isNetworkEnabled) {
            Criteria c = new Criteria();
            c.setAccuracy(Criteria.ACCURACY_FINE);
            c.setAltitudeRequired(false);
            c.setBearingRequired(false);
            c.setPowerRequirement(Criteria.POWER_MEDIUM);
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mlocManager.requestSingleUpdate(c, mLocationListener, null);
        }else {
            isGPSEnabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(isGPSEnabled){
                Criteria c = new Criteria();
                c.setAccuracy(Criteria.ACCURACY_FINE);
                c.setAltitudeRequired(false);
                c.setBearingRequired(false);
                c.setPowerRequirement(Criteria.POWER_MEDIUM);
                // As with the network provider, no request is made without a location permission.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mlocManager.requestSingleUpdate(c, mLocationListener, null);
            }else{
                Log.e(TAG,"No se pudo obtener las coordenadas por GPS");
                showSettingsAlert();
            }
        }
    }

    /**
     * Non-cancelable dialog asking the user to enable location. The settings button opens the
     * system location settings. Cancel closes it and immediately shows a new one, so the dialog
     * keeps returning until the user goes to settings. Back and outside touches do not close it.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        // Setting Dialog Message
        alertDialog.setMessage("GPS esta deshabilitado. Por favor activarlo.");
        // On pressing Settings button
        alertDialog.setPositiveButton("Configurar GPS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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
     * Each resume asks for a fresh fix, including the return from location settings. If both
     * providers are still off, the settings dialog appears again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCoordenadas();
    }

    // The request made on resume is released when the screen stops, so a fix that never comes
    // does not hold the activity; the next resume asks again.
    @Override
    protected void onStop() {
        super.onStop();
        if (mlocManager != null) mlocManager.removeUpdates(mLocationListener);
    }
}
