/*
 * Lets the user record the species caught in one ETEL capture. It loads the stored record and its
 * capture through BDFunctions and draws one row per stored species in three sections: objetivo
 * (tipo 1), incidental (tipo 2) and descarte (tipo 3). Species are added from search dialogs and
 * removed with close icons. Input fields get numeric ids built from a section prefix and a running
 * counter, and validar, accionAfterConfirm and buttonPress find them again by rebuilding those ids
 * while walking the stored species in the same order. Adding a species stores it at once and
 * appends its row, while removing one first writes every on-screen value back, then deletes it and
 * redraws. When bloqueo is set the screen is read-only, and going back deletes a record flagged
 * registroNuevo.
 */
package com.garmevia.bitacora.sernapesca;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the screen's views, the loaded RegistroETEL, CapturaETEL and Bitacora, and the counters
 * used to number the generated fields. Those counters are instance state shared by the three
 * add*Content builders, so a full redraw has to go through mostrar_especies, which zeroes them
 * before any row is built.
 */
public class RegistrarETELCederActivity extends AppCompatActivity {

    /**
     * Header labels are filled once in initControls. titulo2, tituloparte1, tituloparte2 and
     * tituloextra act as templates whose layout params, text colours and typeface are copied onto
     * rows built at runtime.
     */
    private TextView embarcacion,armador,latitud,longitud,titulo2,tituloparte1,tituloparte2,tituloextra;
    /**
     * peso_grupal holds the group weight used for incidental species that record neither weight
     * nor count, and peso_grupal_total holds the overall group weight. accionAfterConfirm parses
     * both as doubles and turns an empty field into 0.0 first.
     */
    private EditText peso_grupal,observaciones,edittext1,edittext2,peso_grupal_total;

    /**
     * contenido, contenidoincidental and contenidodescarte receive the generated rows for tipo 1,
     * 2 and 3. contenido2, subcontent1 and subcontent2 only lend their layout params to those
     * rows.
     */
    private LinearLayout contenido,contenidodescarte,contenido2,subcontent1,subcontent2,separador1,separador2,titulootros,contenidosincaptura,contenidoincidental;
    private RelativeLayout contenedorcontrol;
    /**
     * bloquepeso wraps peso_grupal and is made visible when a name-only incidental tile is added.
     * bloquepesoTotal and separadorbloquetotal wrap the total weight, and read-only mode hides
     * them when no positive total was stored.
     */
    private LinearLayout bloquepeso,bloquepesoTotal,separadorbloquetotal;
    private LinearLayout mostrarcontenido;

    private EditText edtMatricula,edtNombreEmbarcacion;

    /**
     * Both values come from the launching Intent. idRegistroETEL selects the record to edit, and
     * idlance is passed back to CapturaActivity after saving.
     */
    private long idRegistroETEL;
    private int idlance;

    /**
     * These template blocks supply the LayoutParams of each generated row. extra1 and extra2 are
     * two columns that take name-only incidental tiles in turn.
     */
    private LinearLayout bloque1,bloque2;
    private LinearLayout contenedor1;
    private LinearLayout extra1,extra2;
    private ImageView ImgExtra;
    private RelativeLayout agregarobjetivo,agregar,agregardescarte;
    private Preferencias pref;
    private BDFunctions bdfunction;
    private General general;
    private RegistroETEL registroETEL;
    private CapturaETEL capturaETEL;
    private Bitacora bitacora;
    /**
     * guardar runs validar before showing the confirmation fragment, and each add* button opens
     * the search dialog for its section.
     */
    private Button guardar,addobjetivo,addincidental,adddescarte;
    /**
     * bloqueo true makes the screen read-only: objetivo and descarte add buttons are hidden,
     * vessel and total fields are disabled, and objetivo and descarte rows are greyed without
     * close icons. registroNuevo true makes onBackPressed delete the record.
     */
    private Boolean bloqueo = false,registroNuevo = false;


    /**
     * When check is 1, validar skips per-species value checks and accepts an empty list, saving
     * writes 0 weight and 0 count for objetivo and descarte rows, and read-only mode shows
     * contenidosincaptura in place of the species list. It is initialised to 0 and is stored with
     * the capture by updateCapturaETEL.
     */
    private int check = 0;
    /**
     * prefijoObjetivo 1, prefijoIncidental 2 and prefijoDescarte 3 are view id prefixes, and
     * the *Cerrar values prefix close-button ids; none of them is reassigned in this class. The
     * contadorIndividual* fields are the running indices that follow a prefix.
     */
    int prefijoObjetivo = 1,contadorIndividual = 0,contadorIndividuali = 0,contadorIncidentalOtros = 0,contadorIndividuale = 0;
    /**
     * prefijoIncidentalextra and prefijoIncidentalextraclose follow prefijoIncidental in the ids
     * of name-only incidental tiles. The label id is 2, 1, then idEspecie (idEspecie 7 gives 217).
     * The close icon id is 2, 2, then the captura-especie id (id 45 gives 2245).
     */
    int prefijoIncidentalextra = 1,prefijoIncidentalextraclose = 2,prefijoIncidentalCerrar = 999,prefijoDescarteCerrar = 777,prefijoObjetivoCerrar = 888;
    /**
     * contadorIndividuald numbers descarte fields, so successive rows get the id pairs 30/31,
     * 32/33 and so on.
     */
    int prefijoIncidental = 2,prefijoDescarte = 3,contadorIndividuald = 0;

    /**
     * DAO session taken from BitacoraApp. It is handed to BDFunctions and getArmadorActive, and
     * its DAOs supply the full species lists when a selection query returns null.
     */
    private DaoSession daoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initControls, because initControls looks every view up
        // by id.
        setContentView(R.layout.activity_registrar_etelceder);

        // Preferencias is built on the application context. BDFunctions needs both it and the DAO
        // session, so it is created last.
        pref = new Preferencias(this.getApplicationContext());
        general = new General();
        daoSession = ((BitacoraApp)getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref,daoSession);

        // All four values come from the Intent's extras, so getExtras() must be non-null here. A
        // missing key falls back to false, 0L or 0, the defaults of the Bundle getters.
        bloqueo = this.getIntent().getExtras().getBoolean("bloqueo");
        idRegistroETEL = this.getIntent().getExtras().getLong("idETEL");
        idlance = this.getIntent().getExtras().getInt("idlance");
        registroNuevo = this.getIntent().getExtras().getBoolean("registroNuevo");

        // Database reads, view binding and the first draw of the species rows all happen in
        // initControls.
        initControls();
    }
    /**
     * Loads the active Bitacora, the RegistroETEL by id and its CapturaETEL, then binds views,
     * fills the header and wires listeners. It then draws the stored species with mostrar_especies
     * and finally applies read-only or editable state. capturaETEL must be loaded before anything
     * that uses its id, and the rows must exist before the read-only branch and the focus move to
     * linearLayout5.
     */
    private void initControls() {
        bitacora = bdfunction.getBitacoraDetailActive();
        registroETEL = bdfunction.getRegistroETELDetailsbyId(idRegistroETEL);
        // The capture is looked up with the record's own id, which ties it to the RegistroETEL
        // just loaded rather than directly to the intent value.
        capturaETEL = bdfunction.getCapturaETELbyId(registroETEL.getIdRegistroETEL());

        // peso_grupal_total is bound first because both focus handling and the read-only block
        // below depend on it.
        peso_grupal_total = (EditText) findViewById(R.id.peso_grupal_total);
        /*******EMbarcacion***************************/

        edtMatricula = (EditText) findViewById(R.id.edit_matricula_emb);
        edtNombreEmbarcacion = (EditText) findViewById(R.id.edit_embarcacion);

        /*******Agregar***************************/
        agregar = findViewById(R.id.agregarcontent);
        agregarobjetivo = findViewById(R.id.agregarcontentobjetivo);
        agregardescarte = findViewById(R.id.agregarcontentdescarte);
        addincidental = findViewById(R.id.addincidental);
        addobjetivo = findViewById(R.id.addobjetivo);
        adddescarte = findViewById(R.id.adddescarte);
        ImgExtra  = findViewById(R.id.imgExtra);

        /*******Contenido***************************/
        contenido = findViewById(R.id.contenido);
        contenidodescarte = findViewById(R.id.contenidodescarte);
        mostrarcontenido = findViewById(R.id.mostrarcontenido);
        contenidosincaptura = findViewById(R.id.contenidosincaptura);
        contenidoincidental = findViewById(R.id.contenidoincidental);
        /*******TEXTOS***************************/
        embarcacion = findViewById(R.id.embarcacion);
        armador = findViewById(R.id.armador);
        latitud = findViewById(R.id.latitud);
        longitud = findViewById(R.id.longitud);
        /*******boton guardar***************************/
        guardar = findViewById(R.id.guardar);
        /*******Textarea***************************/
        observaciones = findViewById(R.id.observaciones);

        bloquepeso = findViewById(R.id.bloquepeso);

        separador1 = findViewById(R.id.separador1);
        titulootros = findViewById(R.id.titulootros);
        separador2 = findViewById(R.id.separador2);
        contenido2 = findViewById(R.id.contenido2);

        contenedorcontrol = findViewById(R.id.contenedorcontrol);

        bloque1 = findViewById(R.id.bloque1);
        bloque2 = findViewById(R.id.bloque2);

        extra1 = findViewById(R.id.extra1);
        extra2 = findViewById(R.id.extra2);

        contenedor1 = findViewById(R.id.contenedor1);

        subcontent1 = findViewById(R.id.subcontent1);
        subcontent2 = findViewById(R.id.subcontent2);

        titulo2 = findViewById(R.id.titulo2);
        tituloparte1 = findViewById(R.id.tituloparte1);
        tituloparte2 = findViewById(R.id.tituloparte2);
        peso_grupal = findViewById(R.id.peso_grupal);
        edittext1 = findViewById(R.id.editext1);
        edittext2 = findViewById(R.id.edittext2);
        tituloextra = findViewById(R.id.tituloextra);

        bloquepesoTotal = findViewById(R.id.bloquepesoTotal);
        separadorbloquetotal = findViewById(R.id.separadorbloquetotal);

        // Latitude and longitude are formatted as display text by General.getGMDValuesLat and
        // getGMDValuesLon.
        if(registroETEL != null){
            latitud.setText(general.getGMDValuesLat(registroETEL.getLatitud()));
            longitud.setText(general.getGMDValuesLon(registroETEL.getLongitud()));
        }
        // isNullConvert turns a missing observation into text. The leading empty string makes the
        // argument a String.
        observaciones.setText("" + general.isNullConvert(capturaETEL.getObservaciones()));
        // The stored group weight is shown through toString, so zero appears as 0.0. The focus
        // listener below clears 0.0 when the field is entered.
        peso_grupal.setText(capturaETEL.getPesoGrupalIncidental().toString());


        // The vessel name comes from the embarcacion of the active Bitacora.
        embarcacion.setText(bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion()).getNombre());
        Armador armadorActivo = bdfunction.getArmadorActive(daoSession, pref);

        // The shipowner line joins nombres and apellidos with one space, each passed through
        // isNullConvert.
        armador.setText(general.isNullConvert(armadorActivo.getNombres()) + " " + general.isNullConvert(armadorActivo.getApellidos())  );

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving takes two steps. validar shows its own alert and returns false on the
                // first problem, and MensajeFragment is shown only when it passes. The database
                // writes live in accionAfterConfirm, which this listener does not call itself.
                if (validar()) {
                    // The message text, button label and recurso 11 are written to Preferencias
                    // before the fragment is created and shown with an empty tag.
                    pref.putString("mensaje", "");
                    pref.putString("button", "ACEPTAR");
                    pref.putInt("recurso", 11);

                    FragmentManager manager = getFragmentManager();
                    MensajeFragment alert = new MensajeFragment();

                    alert.show(manager, "");

                }
            }
        });
        // Each add button opens the search dialog for its section. Choosing an entry stores a new
        // capture row and appends its view.
        addobjetivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEspeciesObjetivos();
            }
        });
        addincidental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEspeciesIncidental();
            }
        });
        adddescarte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEspeciesDescarte();
            }
        });

        // Entering the field clears a bare 0.0 or 0 so the user types over it. Leaving it empty
        // puts 0.0 back, so an untouched field always holds parsable text.
        peso_grupal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    if(peso_grupal.getText().toString().equals("0.0") || peso_grupal.getText().toString().equals("0")){
                        peso_grupal.setText("");
                    }
                }else{
                    if(peso_grupal.getText().toString().equals("")){
                        peso_grupal.setText("0.0");
                    }
                }
            }
        });
        // The background follows the content: white while focused or filled, and grey (item_gris3)
        // when left empty on blur.
        peso_grupal_total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
                }else{
                    // The total field is grey only when it is left empty.
                    if(peso_grupal_total.length() > 0){
                        peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
                    }else{
                        peso_grupal_total.setBackgroundResource(R.drawable.item_gris3);
                    }
                }
                // setBackgroundResource can replace padding with the drawable's own padding, so
                // 5dp horizontal and 4dp vertical padding is reapplied after every change.
                // convertDpToPx scales those values by screen density.
                peso_grupal_total.setPadding(general.convertDpToPx(5,getApplicationContext()),general.convertDpToPx(4,getApplicationContext()),general.convertDpToPx(5,getApplicationContext()),general.convertDpToPx(4,getApplicationContext()));

            }
        });

        // The stored species are drawn before the read-only state below, so each builder reads
        // bloqueo directly while it builds its row.
        mostrar_especies(0);

        // In read-only mode with check 1, contenidosincaptura replaces the species area. With any
        // other check, the list stays visible and only the objetivo and descarte add buttons are
        // hidden. The addincidental button is left as it is in both branches.
        if(bloqueo){
            if(check == 1){
                contenidosincaptura.setVisibility(View.VISIBLE);
                mostrarcontenido.setVisibility(View.GONE);
            }else{
                contenidosincaptura.setVisibility(View.GONE);
                mostrarcontenido.setVisibility(View.VISIBLE);
                addobjetivo.setVisibility(View.GONE);
                adddescarte.setVisibility(View.GONE);
            }
        }else{
            addobjetivo.setVisibility(View.VISIBLE);
            adddescarte.setVisibility(View.VISIBLE);
        }

        // Keeps the soft keyboard closed when the screen opens, even though the row builders call
        // requestFocus on their fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Initial focus goes to the linearLayout5 container rather than to an input field.
        LinearLayout l = (LinearLayout)findViewById(R.id.linearLayout5);
        l.requestFocus();

        // Read-only mode shows the stored vessel name and matricula in disabled fields, and shows
        // the total block only for a positive stored total.
        if(bloqueo){
            bloquepesoTotal.setEnabled(false);
            peso_grupal_total.setEnabled(false);

            edtNombreEmbarcacion.setEnabled(false);
            edtMatricula.setEnabled(false);

            // The vessel fields are filled from capturaETEL only in this read-only branch. In edit
            // mode they start with whatever the layout provides.
            edtNombreEmbarcacion.setText(capturaETEL.getNombreEmbarcacion());
            edtMatricula.setText(capturaETEL.getMatriculaEmbarcacion());

            // A stored total of 0 hides the block entirely. For example, 0.0 hides it, while 12.5
            // is shown as 12.5 on a white background.
            if(capturaETEL.getPesoGrupalTotal() > 0){
                bloquepesoTotal.setVisibility(View.VISIBLE);
                separadorbloquetotal.setVisibility(View.VISIBLE);

                peso_grupal_total.setText("" + capturaETEL.getPesoGrupalTotal());
                peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
            }else{
                separadorbloquetotal.setVisibility(View.GONE);
                bloquepesoTotal.setVisibility(View.GONE);
            }
        }else{
            // In edit mode the total block is always visible. A positive stored total is prefilled
            // and turned white; otherwise the field keeps its layout background until the focus
            // listener changes it.
            bloquepesoTotal.setVisibility(View.VISIBLE);
            separadorbloquetotal.setVisibility(View.VISIBLE);

            if(capturaETEL.getPesoGrupalTotal() > 0){
                peso_grupal_total.setText("" + capturaETEL.getPesoGrupalTotal());
                peso_grupal_total.setBackgroundResource(R.drawable.item_blanco);
            }
        }


    }
    /**
     * Returns false after one alert for the first rule that fails. It checks the vessel name, then
     * the matricula, then each stored species in list order. Field lookups rebuild the ids the
     * add*Content builders assigned, so every stored species must have its row drawn in that same
     * order. With no species at all, saving is refused unless check is 1.
     */
    public Boolean validar(){

        Boolean status = true;
        // Species are re-read from the database rather than from the screen, and their order
        // decides which field ids are read.
        List<CapturaEspecieETEL> capturaEspecieETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());

        // trim makes a whitespace-only name count as empty.
        if(edtNombreEmbarcacion.getText().toString().trim().isEmpty()){
            general.showAlertDialogButtonClicked("Por favor ingrese el nombre de la embarcación", "Bitácora Electrónica SERNAPESCA", this);
            return false;
        }
        if(edtMatricula.getText().toString().trim().isEmpty()){
            general.showAlertDialogButtonClicked("Por favor ingrese la matricula de la embarcación", "Bitácora Electrónica SERNAPESCA", this);
            return false;
        }
        // Each section keeps its own local counter starting at 0, matching the field counters that
        // mostrar_especies resets before drawing.
        if(capturaEspecieETEL.size() > 0) {
            // For example, objetivo rows A and B and descarte row C read ids 10 and 11 for A, 12
            // and 13 for B, and 30 and 31 for C.
            int contador = 0, contadori = 0, contadord = 0;
            for (CapturaEspecieETEL capturaEspecieETEL1 : capturaEspecieETEL) {
                if (capturaEspecieETEL1.getTipo() == 1) {
                    // Rebuilds the ids handed out in addObjetivoContent. The local counter starts
                    // at 0 and steps by two per species under prefix prefijoObjetivo. This only
                    // lines up if getAllEspeciesbyIdCapturaETEL returns the species in the
                    // same order as when mostrar_especies drew them.
                    EditText pesoObjetivo = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + contador));
                    contador = contador + 1;
                    EditText conteoObjetivo = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + contador));
                    contador = contador + 1;

                    // Both fields of a row are read even when one is hidden, because the builders
                    // always create both and only hide the unused half.
                    String cadenaPeso = pesoObjetivo.getText().toString().trim();
                    String cadenaConteo = conteoObjetivo.getText().toString().trim();

                    // Empty text becomes 0 so parseDouble gets a number. That 0 then fails the
                    // positive check if the species requires the value.
                    if (cadenaPeso.equals("")) {
                        cadenaPeso = "0";
                    }
                    if (cadenaConteo.equals("")) {
                        cadenaConteo = "0";
                    }

                    // Only the values the species is set to record are enforced.
                    // getRegistraPesoCaptura requires a weight above 0 and
                    // getRegistraConteoCaptura requires a count above 0, so 0.0 or an empty field
                    // fails.
                    if (check != 1) {
                        if (capturaEspecieETEL1.getRegistraPesoCaptura() == true) {
                            if (Double.parseDouble(cadenaPeso) <= 0) {
                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies objetivo seleccionadas", "Bitácora Electrónica SERNAPESCA", this);
                                return false;
                            }
                        }
                        if (capturaEspecieETEL1.getRegistraConteoCaptura() == true) {
                            if (Double.parseDouble(cadenaConteo) <= 0) {
                                general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies objetivo seleccionadas", "Bitácora Electrónica SERNAPESCA", this);
                                return false;
                            }
                        }
                    }
                }
                // For name-only incidentals (neither weight nor count), only the group weight
                // peso_grupal is checked, not per-species fields.
                if (capturaEspecieETEL1.getTipo() == 2) {
                    // Name-only incidentals have no numbered fields, so contadori is not advanced
                    // for them. This keeps the following incidental rows reading 20/21 and 22/23
                    // in the same order addincidentalContent assigned them.
                    if (!capturaEspecieETEL1.getRegistraPesoCaptura() && !capturaEspecieETEL1.getRegistraConteoCaptura()) {
                        // Any name-only incidental requires the shared group weight to be above 0.
                        // For example, an empty field or 0.0 is rejected, and 3.5 passes.
                        String peso = peso_grupal.getText().toString().trim();
                        if (peso.equals("")) {
                            peso = "0";
                        }

                        if (Double.parseDouble(peso) <= 0) {
                            general.showAlertDialogButtonClicked("Es necesario que registre un valor en el peso total de captura de especies incidentales", "Bitácora Electrónica SERNAPESCA", this);
                            return false;
                        }
                    } else {
                        // Incidentals that record weight or count use two ids each under prefix 2.
                        EditText pesoIncidental = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + contadori));
                        contadori = contadori + 1;
                        EditText conteoIncidental = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + contadori));
                        contadori = contadori + 1;

                        String cadenaPeso = pesoIncidental.getText().toString().trim();
                        String cadenaConteo = conteoIncidental.getText().toString().trim();

                        if (cadenaPeso.equals("")) {
                            cadenaPeso = "0";
                        }
                        if (cadenaConteo.equals("")) {
                            cadenaConteo = "0";
                        }
                        // The positive-value rules are the same as for objetivo rows, and the
                        // whole block is skipped when check is 1.
                        if (check != 1) {
                            if (capturaEspecieETEL1.getRegistraPesoCaptura() == true) {
                                if (Double.parseDouble(cadenaPeso) <= 0) {
                                    general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies incidentales seleccionadas", "Bitácora Electrónica SERNAPESCA", this);
                                    return false;
                                }
                            }

                            if (capturaEspecieETEL1.getRegistraConteoCaptura() == true) {
                                if (Double.parseDouble(cadenaConteo) <= 0) {
                                    general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies incidentales seleccionadas", "Bitácora Electrónica SERNAPESCA", this);
                                    return false;
                                }
                            }
                        }
                    }
                }

                // Descarte rows use prefix 3 with their own counter, contadord.
                if (capturaEspecieETEL1.getTipo() == 3) {
                    EditText pesoDescarte = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + contadord));
                    contadord = contadord + 1;
                    EditText conteoDescarte = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + contadord));
                    contadord = contadord + 1;

                    String cadenaPeso = pesoDescarte.getText().toString().trim();
                    String cadenaConteo = conteoDescarte.getText().toString().trim();

                    if (cadenaPeso.equals("")) {
                        cadenaPeso = "0";
                    }
                    if (cadenaConteo.equals("")) {
                        cadenaConteo = "0";
                    }
                    // With check 1, descarte values are read but not checked, and continue moves
                    // straight to the next species.
                    if (check == 1) {
                        continue;
                    }

                    if (capturaEspecieETEL1.getRegistraPesoCaptura() == true) {
                        if (Double.parseDouble(cadenaPeso) <= 0) {
                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de peso de las especies descarte seleccionadas", "Bitácora Electrónica SERNAPESCA", this);
                            return false;
                        }
                    }

                    if (capturaEspecieETEL1.getRegistraConteoCaptura() == true) {
                        if (Double.parseDouble(cadenaConteo) <= 0) {
                            general.showAlertDialogButtonClicked("Por favor ingresar el valor de conteo individual de las especies descarte seleccionadas", "Bitácora Electrónica SERNAPESCA", this);
                            return false;
                        }
                    }
                }
            }

        }else if(check != 1) {
            general.showAlertDialogButtonClicked("Por favor agregar al menos una especie en este registro ETEL", "Bitácora Electrónica SERNAPESCA", this);
            return false;
        }

        // status is only ever initialised to true, so reaching this line means every check passed.
        return status;
    }

    /**
     * Persists the screen: capture-level fields first, then each species' weight and count read
     * from its row, then the record is closed and the app returns to CapturaActivity. It walks the
     * same species order and id scheme as validar and checks nothing itself, so it relies on
     * validar having passed. Text that does not parse would make parseDouble or parseInt throw.
     */
    public void accionAfterConfirm(){
        /*******EMbarcacion***************************/

        String nombreEmbarcacion = edtNombreEmbarcacion.getText().toString();
        String matriculaEmbarcacion = edtMatricula.getText().toString();

        /**********COMMON*************/
        if(peso_grupal.getText().toString().equals("")){
            peso_grupal.setText("0.0");
        }
        Double peso_common = Double.parseDouble(peso_grupal.getText().toString());

        if(peso_grupal_total.getText().toString().equals("")){
            peso_grupal_total.setText("0.0");
        }
        Double peso_common_total = Double.parseDouble(peso_grupal_total.getText().toString());
        // Double quotes, tabs and single quotes are stripped before storing. For example, It's
        // "ok" becomes Its ok.
        String observacion = observaciones.getText().toString().replaceAll("\"", "").replaceAll("\t", "").replaceAll("'", "");

        // check is stored with the capture, together with both weights and the vessel fields.
        bdfunction.updateCapturaETEL(capturaETEL,observacion, check, peso_common, peso_common_total,nombreEmbarcacion,matriculaEmbarcacion);

        // One counter per section, each starting at 0 like the builders' counters after
        // mostrar_especies.
        int contadorobjetivo = 0, contadorincidental = 0, contadordescarte = 0;

        // The list is re-read here so each update targets the current rows in the order their
        // fields were numbered.
        List<CapturaEspecieETEL> capturaEspecieETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());

        for(CapturaEspecieETEL capturaEspecieETEL1 : capturaEspecieETEL){
            if(capturaEspecieETEL1.getTipo() == 1) {
                EditText pesoObjetivo = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + contadorobjetivo));
                contadorobjetivo = contadorobjetivo + 1;
                EditText conteoObjetivo = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + contadorobjetivo));
                contadorobjetivo = contadorobjetivo + 1;

                String cadenaPeso = pesoObjetivo.getText().toString().trim();
                String cadenaConteo = conteoObjetivo.getText().toString().trim();

                if (cadenaPeso.equals("")) {
                    cadenaPeso = "0";
                }
                if (cadenaConteo.equals("")) {
                    cadenaConteo = "0";
                }

                // With check 1, objetivo rows are stored with weight 0 and count 0 whatever the
                // fields hold.
                if(check == 1){
                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble("0"), Integer.parseInt("0") );
                }else{

                    // The count goes through Integer.parseInt and the weight through
                    // Double.parseDouble; the count fields take digits only.
                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble(cadenaPeso), Integer.parseInt(cadenaConteo) );
                }

            }

            if (capturaEspecieETEL1.getTipo() == 2) {
                // Name-only incidentals are skipped here: they have no fields, and their only
                // value is the group weight saved above.
                if(Boolean.valueOf(capturaEspecieETEL1.getRegistraPesoCaptura())==false && Boolean.valueOf(capturaEspecieETEL1.getRegistraConteoCaptura()) == false) {

                }else{
                    EditText pesoIncidental = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + contadorincidental));
                    contadorincidental = contadorincidental + 1;
                    EditText conteoIncidental = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + contadorincidental));
                    contadorincidental = contadorincidental + 1;

                    String cadenaPeso = pesoIncidental.getText().toString().trim();
                    String cadenaConteo = conteoIncidental.getText().toString().trim();

                    if (cadenaPeso.equals("")) {
                        cadenaPeso = "0";
                    }
                    if (cadenaConteo.equals("")) {
                        cadenaConteo = "0";
                    }

                    // Incidental values are saved as typed even when check is 1, unlike objetivo
                    // and descarte rows.
                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble(cadenaPeso), Integer.parseInt(cadenaConteo) );
                }

            }

            // Descarte rows follow the objetivo pattern under prefix 3, including the zeroing when
            // check is 1.
            if(capturaEspecieETEL1.getTipo() == 3) {
                EditText pesoDescarte = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + contadordescarte));
                contadordescarte = contadordescarte + 1;
                EditText conteoDescarte = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + contadordescarte));
                contadordescarte = contadordescarte + 1;

                String cadenaPeso = pesoDescarte.getText().toString().trim();
                String cadenaConteo = conteoDescarte.getText().toString().trim();

                if (cadenaPeso.equals("")) {
                    cadenaPeso = "0";
                }
                if (cadenaConteo.equals("")) {
                    cadenaConteo = "0";
                }

                if(check == 1){
                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble("0"), Integer.parseInt("0") );
                }else{

                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble(cadenaPeso), Integer.parseInt(cadenaConteo) );
                }

            }
        }

        // The record is closed with status 1. It is then given the coordinates held in
        // Preferencias under latitude and longitude.
        bdfunction.stopRegistroETELCapture(registroETEL,1);

        bdfunction.updateCoordenadasRegistroETEL(registroETEL,pref.getString("latitude"),pref.getString("longitude"));


        // CapturaActivity is reopened in read-only mode for the same lance.
        Intent i = new Intent(RegistrarETELCederActivity.this,CapturaActivity.class);
        i.putExtra("idlance",idlance);
        i.putExtra("bloqueo",true);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing CapturaActivity in the back
        // stack, and finish then closes this screen as well.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        finish();
    }

    /**
     * Opens a searchable list of incidental species. On a pick it bumps that species' usage count
     * for section 2, stores a new capture row, reloads the row by its id and appends its view.
     * addincidentalContent then decides whether the species becomes a tile or a full row.
     */
    private void showEspeciesIncidental(){
        SimpleSearchDialogCompat<EISearchModel> dialog = new SimpleSearchDialogCompat<EISearchModel>(this, "CAPTURA INCIDENTAL","Buscar",
                null, getEspeciesIncidentales(),
                new SearchResultListener<EISearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialogCompat, EISearchModel entity, int position) {

                        boolean registrapeso = entity.getEspecie().getRPC();
                        boolean registraconteo = entity.getEspecie().getRCI();

                        bdfunction.updateEspecieTopConteo(entity.getEspecie(),2);
                        // The new row's id is what its close icon id later carries. For example,
                        // id 45 becomes 99945 for a full row or 2245 for a tile.
                        Long idcaptura = bdfunction.addEspecieIncidentalCapturaETEL(entity,capturaETEL,2);
                        CapturaEspecieETEL capturaEspecieETEL = bdfunction.getEspeciesETELbyId(idcaptura);
                        // The dialog is dismissed before the view is built.
                        dialogCompat.dismiss();

                        addincidentalContent(capturaEspecieETEL);
                    }
                });
        dialog.show();

    }
    /**
     * Same flow for descarte species (section 3), except that the usage count is bumped after the
     * row is stored.
     */
    private void showEspeciesDescarte(){

        SimpleSearchDialogCompat<EDSearchModel> dialog = new SimpleSearchDialogCompat<EDSearchModel>(this, "CAPTURA DESCARTE","Buscar",
                null, getEspeciesDescarte(),
                new SearchResultListener<EDSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialogCompat, EDSearchModel entity, int position) {

                        boolean registrapeso = entity.getEspecie().getRPC();
                        boolean registraconteo = entity.getEspecie().getRCI();

                        Long idcaptura = bdfunction.addEspecieDescarteCapturaETEL(entity, capturaETEL, 3);

                        bdfunction.updateEspecieTopConteo(entity.getEspecie(),3);
                        CapturaEspecieETEL capturaEspecieETEL = bdfunction.getEspeciesETELbyId(idcaptura);
                        dialogCompat.dismiss();

                        addDescarteContent(capturaEspecieETEL);
                    }
                });
        dialog.show();

    }
    /**
     * Same flow for objetivo species (section 1), with the dialog titled CAPTURA RETENIDA.
     */
    private void showEspeciesObjetivos(){
        SimpleSearchDialogCompat<EOSearchModel> dialog = new SimpleSearchDialogCompat<EOSearchModel>(this, "CAPTURA RETENIDA","Buscar",
                null, getEspeciesObjetivos(),
                new SearchResultListener<EOSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialogCompat, EOSearchModel entity, int position) {

                        boolean registrapeso = entity.getEspecie().getRPC();
                        boolean registraconteo = entity.getEspecie().getRCI();

                        Long idcaptura = bdfunction.addEspecieCapturaETEL(entity,capturaETEL, 1);
                        bdfunction.updateEspecieTopConteo(entity.getEspecie(),1);
                        CapturaEspecieETEL capturaEspecieETEL = bdfunction.getEspeciesETELbyId(idcaptura);
                        dialogCompat.dismiss();

                        addObjetivoContent(capturaEspecieETEL);
                    }
                });
        dialog.show();
    }

    /**
     * Builds the dialog entries: starred frequent species first, then the full list, both leaving
     * out species already chosen for this capture. Entries with GR 1 show plainly and the others
     * are indented. The selected, full and frequent lists are fetched separately, so exclusion
     * works through List.remove equality for the main list and through getIEO values for the
     * starred list.
     */
    private ArrayList<EOSearchModel> getEspeciesObjetivos(){
        ArrayList<EOSearchModel> results = new ArrayList<>();

        EspecieObjetivoDao especieObjetivoDao = daoSession.getEspecieObjetivoDao();
        // These are the species already attached to this capture in section 1.
        List<CapturaEspecieETEL> especiesSeleccionadas = bdfunction.getEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL(),1);
        List<EspecieObjetivo> especies = bdfunction.getAllEspeciesObjetivo();

        // getTopEspecie(1) is cast to a list of EspecieObjetivo for section 1.
        List<EspecieObjetivo> especiesFrecuentes = (List<EspecieObjetivo>)bdfunction.getTopEspecie(1);

        ArrayList<EOSearchModel> topEspecies = new ArrayList<>();


        ArrayList<Integer> removerTopEspecies = new ArrayList<>();
        // Each frequent entry gets a star prefix, so a species named X is listed as ★ X.
        for (EspecieObjetivo objetivo : especiesFrecuentes) {
            topEspecies.add(new EOSearchModel( "★ " +  objetivo.getNC(), objetivo));

        }

        // There are three cases. A null selection falls back to every species from the DAO, an
        // empty selection uses getAllEspeciesObjetivo, and otherwise the full list minus the
        // chosen species is used.
        if(especiesSeleccionadas != null){
            if(especiesSeleccionadas.size()>0){
                for (CapturaEspecieETEL seleccionadas : especiesSeleccionadas) {
                    // Only selections that resolve to an objetivo species are excluded; any others
                    // are passed over.
                    EspecieObjetivo objetivo = bdfunction.existIdEspecieObjetivo(seleccionadas.getIdEspecie());
                    if(objetivo!=null){
                        // List.remove drops the first element equal to objetivo, so the exclusion
                        // depends on the entity's equals matching the instance from
                        // getAllEspeciesObjetivo.
                        especies.remove(objetivo);
                        int contador = 0;
                        // Positions of starred entries with the same IEO are collected here and
                        // removed after the loop, so topEspecies is not changed while it is being
                        // iterated.
                        for (EOSearchModel itemTop : topEspecies) {

                            if(itemTop.getEspecie().getIEO().equals(objetivo.getIEO())){
                                removerTopEspecies.add(contador);
                            }
                            contador++;
                        }
                    }
                }
                for (EspecieObjetivo objetivo : especies) {
                    // GR 1 entries are listed plainly, and any other GR is indented, so X becomes
                    // '   --- X'.
                    if(objetivo.getGR() == 1){
                        results.add(new EOSearchModel( objetivo.getNC(), objetivo));
                    }else{
                        results.add(new EOSearchModel( "   --- " + objetivo.getNC(), objetivo));
                    }
                }
            }else{
                for (EspecieObjetivo objetivo : bdfunction.getAllEspeciesObjetivo()) {
                    if(objetivo.getGR() == 1){
                        results.add(new EOSearchModel( objetivo.getNC(), objetivo));
                    }else{
                        results.add(new EOSearchModel( "   --- " + objetivo.getNC(), objetivo));
                    }
                }
            }
        }else{
            List<EspecieObjetivo> todasEspecies = especieObjetivoDao.loadAll();
            for (EspecieObjetivo objetivo : todasEspecies) {
                if(objetivo.getGR() == 1){
                    results.add(new EOSearchModel( objetivo.getNC(), objetivo));
                }else{
                    results.add(new EOSearchModel( "   --- " + objetivo.getNC(), objetivo));
                }
            }
        }

        // Indices are removed from highest to lowest so earlier positions stay valid. For example,
        // [1, 3] becomes [3, 1], removing position 3 and then position 1 of the original list.
        Collections.sort(removerTopEspecies);
        Collections.reverse( removerTopEspecies );

        for (Integer remove : removerTopEspecies) {
            // intValue selects remove(int), so the entry is removed by position rather than by
            // looking up an Integer object.
            topEspecies.remove(remove.intValue());
        }


        ArrayList<EOSearchModel> resultTop = new ArrayList<>();

        // Starred entries come first, then the main list. A frequent species that is not yet
        // chosen therefore appears twice, once starred and once in the main list.
        resultTop.addAll(topEspecies);
        resultTop.addAll(results);

        return resultTop;
    }

    /**
     * Same construction as getEspeciesObjetivos for section 2, using the incidental lists and the
     * incidental DAO.
     */
    private ArrayList<EISearchModel> getEspeciesIncidentales(){
        ArrayList<EISearchModel> results = new ArrayList<>();

        EspecieIncidentalDao especieIncidentalDao = daoSession.getEspecieIncidentalDao();
        List<CapturaEspecieETEL> especiesSeleccionadas = bdfunction.getEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL(),2);
        List<EspecieIncidental> especies = bdfunction.getAllEspeciesIncidental();

        List<EspecieIncidental> especiesFrecuentes = (List<EspecieIncidental>)bdfunction.getTopEspecie(2);

        ArrayList<EISearchModel> topEspecies = new ArrayList<>();


        ArrayList<Integer> removerTopEspecies = new ArrayList<>();
        for (EspecieIncidental incidentals : especiesFrecuentes) {
            topEspecies.add(new EISearchModel( "★ " + incidentals.getNC(), incidentals));

        }
        if(especiesSeleccionadas != null){
            if(especiesSeleccionadas.size()>0){
                for (CapturaEspecieETEL seleccionadas : especiesSeleccionadas) {
                    EspecieIncidental incidental = bdfunction.existIdEspecieIncidental(seleccionadas.getIdEspecie());
                    if(incidental!=null){

                        especies.remove(incidental);
                        int contador = 0;
                        for (EISearchModel itemTop : topEspecies) {


                            // Starred incidental entries are matched to the chosen species by
                            // getIEI.
                            if(itemTop.getEspecie().getIEI().equals(incidental.getIEI())){
                                removerTopEspecies.add(contador);
                            }
                            contador++;
                        }
                    }
                }
                for (EspecieIncidental incidental : especies) {
                    if(incidental.getGR() == 1){
                        results.add(new EISearchModel( incidental.getNC(), incidental));
                    }else{
                        results.add(new EISearchModel( "   --- " + incidental.getNC(), incidental));
                    }
                }
            }else{
                for (EspecieIncidental incidental : bdfunction.getAllEspeciesIncidental()) {
                    if(incidental.getGR() == 1){
                        results.add(new EISearchModel( incidental.getNC(), incidental));
                    }else{
                        results.add(new EISearchModel( "   --- " + incidental.getNC(), incidental));
                    }
                }
            }
        }else{
            List<EspecieIncidental> todasEspecies = especieIncidentalDao.loadAll();
            for (EspecieIncidental incidental : todasEspecies) {
                if(incidental.getGR() == 1){
                    results.add(new EISearchModel( incidental.getNC(), incidental));
                }else{
                    results.add(new EISearchModel( "   --- " + incidental.getNC(), incidental));
                }
            }
        }

        Collections.sort(removerTopEspecies);
        Collections.reverse( removerTopEspecies );


        for (Integer remove : removerTopEspecies) {
            topEspecies.remove(remove.intValue());
        }


        ArrayList<EISearchModel> resultTop = new ArrayList<>();

        resultTop.addAll(topEspecies);
        resultTop.addAll(results);

        return resultTop;

    }

    /**
     * Same construction for descarte species (section 3), using the descarte lists and DAO.
     */
    private ArrayList<EDSearchModel> getEspeciesDescarte(){
        ArrayList<EDSearchModel> results = new ArrayList<>();
        EspecieDescarteDao especieDescarteDao = daoSession.getEspecieDescarteDao();
        List<CapturaEspecieETEL> especiesSeleccionadas = bdfunction.getEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL(), 3);
        List<EspecieDescarte> especies = bdfunction.getAllEspeciesDescarte();


        List<EspecieDescarte> especiesFrecuentes = (List<EspecieDescarte>)bdfunction.getTopEspecie(3);

        ArrayList<EDSearchModel> topEspecies = new ArrayList<>();
        ArrayList<Integer> removerTopEspecies = new ArrayList<>();
        for (EspecieDescarte descartes : especiesFrecuentes) {
            topEspecies.add(new EDSearchModel( "★ " + descartes.getNC(), descartes));

        }
        if(especiesSeleccionadas != null){
            if(especiesSeleccionadas.size()>0){
                for (CapturaEspecieETEL seleccionadas : especiesSeleccionadas) {
                    EspecieDescarte descartes = bdfunction.existIdEspecieDescarte(seleccionadas.getIdEspecie());
                    if(descartes!=null){

                        especies.remove(descartes);
                        int contador = 0;
                        for (EDSearchModel itemTop : topEspecies) {

                            // Starred descarte entries are matched to the chosen species by
                            // getIED.
                            if(itemTop.getEspecie().getIED().equals(descartes.getIED())){
                                removerTopEspecies.add(contador);
                            }
                            contador++;
                        }
                    }
                }
                for (EspecieDescarte descartes : especies) {
                    if(descartes.getGR() == 1){
                        results.add(new EDSearchModel( descartes.getNC(), descartes));
                    }else{
                        results.add(new EDSearchModel( "   --- " + descartes.getNC(), descartes));
                    }
                }
            }else{
                for (EspecieDescarte descartes : bdfunction.getAllEspeciesDescarte()) {
                    if(descartes.getGR() == 1){
                        results.add(new EDSearchModel( descartes.getNC(), descartes));
                    }else{
                        results.add(new EDSearchModel( "   --- " + descartes.getNC(), descartes));
                    }
                }
            }
        }else{
            List<EspecieDescarte> todasEspecies = especieDescarteDao.loadAll();
            for (EspecieDescarte descartes : todasEspecies) {
                if(descartes.getGR() == 1){
                    results.add(new EDSearchModel( descartes.getNC(), descartes));
                }else{
                    results.add(new EDSearchModel( "   --- " + descartes.getNC(), descartes));
                }
            }
        }

        Collections.sort(removerTopEspecies);
        Collections.reverse( removerTopEspecies );

        for (Integer remove : removerTopEspecies) {
            topEspecies.remove(remove.intValue());
        }


        ArrayList<EDSearchModel> resultTop = new ArrayList<>();

        resultTop.addAll(topEspecies);
        resultTop.addAll(results);

        return resultTop;
    }

    /**
     * Builds one objetivo row and appends it to contenido. The row has a title bar with the
     * species name and a close icon, then a horizontal pair of blocks holding a weight field and a
     * count field. The two fields take consecutive ids from contadorIndividual, which is advanced
     * twice here, so rows must be drawn in database order after a counter reset.
     */
    private void addObjetivoContent (final CapturaEspecieETEL especieETEL){

        // Adding an objetivo row hides both separators. Only the name-only incidental tile branch
        // shows them again.
        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);

        // get screen pixel density
        float scale = this.getResources().getDisplayMetrics().density;
        // convert the dp to pixel
        int dpAsPixels = (int) (1 * scale);

        //CONTENIDO DE contido2
        LinearLayout.LayoutParams paramscontenido2 = (LinearLayout.LayoutParams) contenido2.getLayoutParams();
        // Layout params are taken from the template views rather than built, so generated rows
        // follow the XML sizing. The params object is the template's own, shared with it.
        LinearLayout especie = new LinearLayout(this.getApplicationContext());
        especie.setOrientation(LinearLayout.VERTICAL);
        especie.setLayoutParams(paramscontenido2);

        //TITULO 2
        RelativeLayout.LayoutParams paramstitulo2 = (RelativeLayout.LayoutParams) titulo2.getLayoutParams();
        // This local titulo2 shadows the field. this.titulo2 below still refers to the template,
        // whose text colour and typeface the label copies.
        RelativeLayout titulo2 = new RelativeLayout(this.getApplicationContext());
        titulo2.setLayoutParams(paramstitulo2);

        ViewGroup.LayoutParams paramsTextElement = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView labelnombre = new TextView(this.getApplicationContext());
        labelnombre.setText(especieETEL.getNombreEspecie());
        labelnombre.setLayoutParams(paramsTextElement);
        labelnombre.setTextColor(this.titulo2.getTextColors());
        labelnombre.setTypeface(this.titulo2.getTypeface(),Typeface.BOLD);


        RelativeLayout.LayoutParams paramsclose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsclose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView closeobjetivo = new ImageView(this.getApplicationContext());
        closeobjetivo.setLayoutParams(paramsclose);
        // The close icon id is 888 followed by the capture-especie id. For example, 45 gives
        // 88845, which buttonPress turns back into 45.
        closeobjetivo.setId(Integer.parseInt("" + prefijoObjetivoCerrar + especieETEL.getIdCapturaEspecieETEL()));
        closeobjetivo.setImageResource(R.mipmap.cancel);

        titulo2.addView(labelnombre);
        titulo2.addView(closeobjetivo);

        especie.addView(titulo2);
        closeobjetivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false marks a regular row and 1 the objetivo section, so buttonPress strips the
                // 888 prefix.
                buttonPress(v,false,1);
            }
        });

        //CONTENEDOR PRINCIPAL
        LinearLayout.LayoutParams paramscontenedor1 = (LinearLayout.LayoutParams) contenedor1.getLayoutParams();
        // This container holds the weight block and the count block side by side.
        LinearLayout contenidoprincipal = new LinearLayout(this.getApplicationContext());
        contenidoprincipal.setLayoutParams(paramscontenedor1);
        contenidoprincipal.setOrientation(LinearLayout.HORIZONTAL);

        especie.addView(contenidoprincipal);

        //CONTENEDOR PESO

        LinearLayout.LayoutParams paramsbloque1 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
        LinearLayout content1 = new LinearLayout(this.getApplicationContext());
        content1.setLayoutParams(paramsbloque1);
        content1.setOrientation(LinearLayout.VERTICAL);

        contenidoprincipal.addView(content1);


        //CONTENEDOR UNIDADES
        LinearLayout.LayoutParams paramsbloqueconteo = (LinearLayout.LayoutParams) content1.getLayoutParams();
        // content2 reuses content1's params object, so both halves share the same size settings.
        LinearLayout content2 = new LinearLayout(this.getApplicationContext());
        content2.setLayoutParams(paramsbloqueconteo);
        content2.setOrientation(LinearLayout.VERTICAL);

        contenidoprincipal.addView(content2);

        //CONTENIDO DE PESO
        ViewGroup.LayoutParams paramstitupeso = tituloparte1.getLayoutParams();
        TextView label_peso = new TextView(this.getApplicationContext());

        // The unit label shows kg for kg, lb for an empty unit, and any other unit as given. For
        // example, t gives Peso (t).
        if(especieETEL.getUnidadPeso().equals("kg")){
            label_peso.setText("Peso (kg)");
        }else if(especieETEL.getUnidadPeso().equals("")){
            label_peso.setText("Peso (lb)");
        }else{
            label_peso.setText("Peso (" + especieETEL.getUnidadPeso() + ")");
        }

        label_peso.setLayoutParams(paramstitupeso);
        label_peso.setTextColor(this.tituloparte1.getTextColors());
        content1.addView(label_peso);

        //BLOQUE DE PESO SUBCONTENT 1
        float scaled = this.getResources().getDisplayMetrics().density;
        // 5dp of inner field padding in pixels, while the outer blocks use 1dp. At density 2.0
        // these come to 10 px and 2 px.
        int dpAsPixelse = (int) (5 * scaled);

        LinearLayout.LayoutParams paramspesosubcontent= (LinearLayout.LayoutParams) subcontent1.getLayoutParams();
        LinearLayout bloquepeso = new LinearLayout(this.getApplicationContext());
        bloquepeso.setLayoutParams(paramspesosubcontent);
        bloquepeso.setOrientation(LinearLayout.VERTICAL);
        // A grey block with 1dp padding around a white field forms a thin frame.
        bloquepeso.setBackgroundResource(R.drawable.item_gris2);
        bloquepeso.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        content1.addView(bloquepeso);

        //CAMPO DE PESO
        ViewGroup.LayoutParams paramsedittext = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText editname = new EditText(this.getApplicationContext());
        editname.setPadding(dpAsPixelse,dpAsPixelse,dpAsPixelse,dpAsPixelse);

        editname.setLayoutParams(paramsedittext);
        // The weight field id is prefix 1 followed by the counter. The first objetivo row gets 10,
        // the second 12.
        editname.setId(Integer.parseInt("" + prefijoObjetivo + "" + contadorIndividual));
        editname.setBackgroundResource(R.drawable.item_blanco);
        editname.setText("" + especieETEL.getConteo());
        editname.setText(especieETEL.getPeso().toString());
        editname.setTextColor(Color.parseColor("#000000"));
        // Only digits and a dot can be typed, so the text is plain decimal such as 12.5 when
        // parseDouble reads it.
        editname.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        editname.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Same zero handling as peso_grupal: 0.0 or 0 clears on focus, and an empty field becomes
        // 0.0 on blur.
        editname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(editname.getText().toString().equals("0.0") || editname.getText().toString().equals("0")){
                        editname.setText("");
                    }
                }else{
                    if(editname.getText().toString().equals("")){
                        editname.setText("0.0");
                    }
                }
            }
        });

        // Enter hides the keyboard and is consumed, so it neither moves focus on nor inserts
        // anything.
        editname.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (editname != null)
                        imm.hideSoftInputFromWindow(editname.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        bloquepeso.addView(editname);

        // First increment, so the count field takes the next id.
        contadorIndividual = contadorIndividual + 1;

        //TITULO SUBCONTENT 2
        ViewGroup.LayoutParams paramstitulototal = tituloparte2.getLayoutParams();
        TextView label_conteo = new TextView(this.getApplicationContext());
        label_conteo.setText("Unidades");
        label_conteo.setLayoutParams(paramstitulototal);
        label_conteo.setTextColor(this.tituloparte2.getTextColors());
        content2.addView(label_conteo);

        //BLOQUE DE CONTEO
        LinearLayout.LayoutParams paramsconteosubcontent= (LinearLayout.LayoutParams) subcontent2.getLayoutParams();
        LinearLayout bloqueconteo = new LinearLayout(this.getApplicationContext());
        bloqueconteo.setLayoutParams(paramsconteosubcontent);
        bloqueconteo.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        bloqueconteo.setOrientation(LinearLayout.VERTICAL);
        bloqueconteo.setBackgroundResource(R.drawable.item_gris2);
        content2.addView(bloqueconteo);

        ViewGroup.LayoutParams paramsconteo = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText editname1 = new EditText(this.getApplicationContext());
        editname1.setPadding(dpAsPixelse,dpAsPixelse,dpAsPixelse,dpAsPixelse);
        editname1.setLayoutParams(paramsconteo);
        // The count field id follows the weight id, for example 11 after 10.
        editname1.setId(Integer.parseInt("" + prefijoObjetivo + "" +(contadorIndividual)));
        editname1.setBackgroundResource(R.drawable.item_blanco);

        editname1.setText("" + especieETEL.getConteo());
        editname1.setTextColor(Color.parseColor("#000000"));
        // Only digits are accepted, so Integer.parseInt can read the value when saving. An empty
        // field becomes 0 on blur.
        editname1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        editname1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Clears 0 or 0.0 on focus and restores 0, not 0.0, on blur, so the count always stays
        // parseable as an int.
        editname1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(editname1.getText().toString().equals("0.0") || editname1.getText().toString().equals("0")){
                        editname1.setText("");
                    }
                }else{
                    if(editname1.getText().toString().equals("")){
                        editname1.setText("0");
                    }
                }
            }
        });

        editname1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (editname1 != null)
                        imm.hideSoftInputFromWindow(editname1.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });


        // Read-only rows disable both fields, grey them with #cacaca and hide the close icon.
        if(bloqueo){
            editname.setEnabled(false);
            editname1.setEnabled(false);

            editname.setBackgroundColor(Color.parseColor("#cacaca"));
            editname1.setBackgroundColor(Color.parseColor("#cacaca"));

            closeobjetivo.setVisibility(View.GONE);
        }else{
            editname.setEnabled(true);
            editname1.setEnabled(true);

            closeobjetivo.setVisibility(View.VISIBLE);
        }
        // Unused halves are hidden, not removed, so each row always owns two ids. When both halves
        // are shown, the weight field requests focus last and ends up focused.
        if(especieETEL.getRegistraConteoCaptura()){
            editname1.requestFocus();
        }else{
            content2.setVisibility(View.GONE);
        }
        if(especieETEL.getRegistraPesoCaptura()){
            editname.requestFocus();
        }else{
            content1.setVisibility(View.GONE);
        }
        // The count field is attached after the visibility choices. The counter then moves on to
        // the next pair, for example from 11 to 12.
        bloqueconteo.addView(editname1);

        contadorIndividual = contadorIndividual + 1;
        // The row joins contenido only at the end, once it is fully built.
        contenido.addView(especie);
    }

    /**
     * Adds one incidental species. A species that records neither weight nor count becomes a small
     * name tile in extra1 or extra2 and relies on peso_grupal. Any other species gets a full row
     * like an objetivo row, numbered with contadorIndividuali under prefix 2, placed in
     * contenidoincidental.
     */
    private void addincidentalContent(final CapturaEspecieETEL especieETEL) {
        // The header and separators are hidden here. Only the tile branch below shows them again.
        titulootros.setVisibility(View.GONE);
        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);

        // Name-only test. validar, accionAfterConfirm and buttonPress use the same test to skip
        // these species when stepping through ids.
        if(especieETEL.getRegistraPesoCaptura() == false && especieETEL.getRegistraConteoCaptura() == false){
            float scaledp = this.getResources().getDisplayMetrics().density;
            // 10dp inner padding and 5dp top and bottom margin, which come to 20 px and 10 px at
            // density 2.0.
            int valorpadding = (int) (10 * scaledp);
            int marginpadding = (int) (5 * scaledp);
            //TITULO EXTRA##########################################################################
            RelativeLayout.LayoutParams normalExtra = (RelativeLayout.LayoutParams)tituloextra.getLayoutParams();
            // setMargins changes tituloextra's own params object, and the tile then uses that same
            // object.
            normalExtra.setMargins(0,marginpadding,0,marginpadding);
            RelativeLayout linear = new RelativeLayout(this.getApplicationContext());
            linear.setLayoutParams(normalExtra);
            linear.setPadding(valorpadding,valorpadding,valorpadding,valorpadding);

            linear.setBackgroundResource(R.drawable.item_blanco);

            //NOMBRE DE ESPECIE
            ViewGroup.LayoutParams paramsextra = tituloextra.getLayoutParams();
            TextView labelnombre = new TextView(this.getApplicationContext());
            labelnombre.setText(especieETEL.getNombreEspecie());
            labelnombre.setLayoutParams(paramsextra);

            // The label id is 2, then 1, then idEspecie.
            labelnombre.setId(Integer.parseInt("" + prefijoIncidental + "" + prefijoIncidentalextra + especieETEL.getIdEspecie()));
            labelnombre.setTextColor(this.titulo2.getTextColors());
            labelnombre.setTypeface(this.titulo2.getTypeface(),Typeface.BOLD);

            //BOTON CERRAR
            RelativeLayout.LayoutParams paramscloseextra = (RelativeLayout.LayoutParams)ImgExtra.getLayoutParams();
            // The rules are added to the ImgExtra template's params object itself, which every
            // tile's close icon then shares.
            paramscloseextra.addRule(RelativeLayout.ALIGN_PARENT_END);
            paramscloseextra.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ImageView button = new ImageView(this.getApplicationContext());
            button.setLayoutParams(paramscloseextra);
            // The close id is 2, 2, then the captura-especie id; for example 45 gives 2245.
            // buttonPress, called with esextra true, strips the leading 22.
            button.setId(Integer.parseInt("" + prefijoIncidental + prefijoIncidentalextraclose +especieETEL.getIdCapturaEspecieETEL()));
            button.setImageResource(R.mipmap.cancel);

            //ADD TITULO
            contadorIncidentalOtros = contadorIncidentalOtros + 1;
            // Counts tiles; mostrar_especies resets it.
            linear.addView(button);
            linear.addView(labelnombre);

            // Tiles alternate between two columns. With both empty the tile goes to extra1, then
            // to extra2; equal counts send it to extra1, and a longer extra1 sends it to extra2.
            // Tiles 1 to 4 therefore go left, right, left, right.
            if(extra1.getChildCount() == 0){
                extra1.addView(linear);
            }else if(extra2.getChildCount() == 0){
                extra2.addView(linear);
            }else if(extra1.getChildCount() == extra2.getChildCount()){
                extra1.addView(linear);
            }else if(extra1.getChildCount() > extra2.getChildCount()){
                extra2.addView(linear);
            }

            // true marks a tile, so buttonPress strips 22 instead of 999.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                buttonPress(v,true,2);
                }
            });

            titulootros.setVisibility(View.VISIBLE);
            separador1.setVisibility(View.VISIBLE);
            separador2.setVisibility(View.VISIBLE);

            // This is the bloquepeso field, the block around peso_grupal. It is shown because a
            // name-only species now needs the group weight.
            bloquepeso.setVisibility(View.VISIBLE);
        }else{

            // get screen pixel density
            float scale = this.getResources().getDisplayMetrics().density;
            // convert the dp to pixel
            int dpAsPixels = (int) (1 * scale);

            //CONTENIDO DE contido2
            LinearLayout.LayoutParams paramscontenido2 = (LinearLayout.LayoutParams) contenido2.getLayoutParams();
            // Full-row branch. It mirrors addObjetivoContent with prefix 2, close prefix 999 and
            // contenidoincidental as the target.
            LinearLayout especie = new LinearLayout(this.getApplicationContext());
            especie.setOrientation(LinearLayout.VERTICAL);
            especie.setLayoutParams(paramscontenido2);

            //TITULO 2
            RelativeLayout.LayoutParams paramstitulo2 = (RelativeLayout.LayoutParams) titulo2.getLayoutParams();
            RelativeLayout titulo2 = new RelativeLayout(this.getApplicationContext());
            titulo2.setLayoutParams(paramstitulo2);

            ViewGroup.LayoutParams paramsTextElement = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView labelnombre = new TextView(this.getApplicationContext());
            labelnombre.setText(especieETEL.getNombreEspecie());
            labelnombre.setLayoutParams(paramsTextElement);
            labelnombre.setTextColor(this.titulo2.getTextColors());
            labelnombre.setTypeface(this.titulo2.getTypeface(),Typeface.BOLD);


            RelativeLayout.LayoutParams paramsclose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsclose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ImageView closeincidental = new ImageView(this.getApplicationContext());
            closeincidental.setLayoutParams(paramsclose);
            // The close id is 999 followed by the capture-especie id, for example 99945.
            closeincidental.setId(Integer.parseInt("" + prefijoIncidentalCerrar + especieETEL.getIdCapturaEspecieETEL()));
            closeincidental.setImageResource(R.mipmap.cancel);

            titulo2.addView(labelnombre);
            titulo2.addView(closeincidental);

            especie.addView(titulo2);
            closeincidental.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonPress(v,false,2);
                }
            });

            //CONTENEDOR PRINCIPAL
            LinearLayout.LayoutParams paramscontenedor1 = (LinearLayout.LayoutParams) contenedor1.getLayoutParams();
            LinearLayout contenidoprincipal = new LinearLayout(this.getApplicationContext());
            contenidoprincipal.setLayoutParams(paramscontenedor1);
            contenidoprincipal.setOrientation(LinearLayout.HORIZONTAL);

            especie.addView(contenidoprincipal);

            //CONTENEDOR PESO

            LinearLayout.LayoutParams paramsbloque1 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
            LinearLayout content1 = new LinearLayout(this.getApplicationContext());
            content1.setLayoutParams(paramsbloque1);
            content1.setOrientation(LinearLayout.VERTICAL);

            contenidoprincipal.addView(content1);


            //CONTENEDOR UNIDADES
            LinearLayout.LayoutParams paramsbloqueconteo = (LinearLayout.LayoutParams) content1.getLayoutParams();
            LinearLayout content2 = new LinearLayout(this.getApplicationContext());
            content2.setLayoutParams(paramsbloqueconteo);
            content2.setOrientation(LinearLayout.VERTICAL);

            contenidoprincipal.addView(content2);

            //CONTENIDO DE PESO
            ViewGroup.LayoutParams paramstitupeso = tituloparte1.getLayoutParams();
            TextView label_peso = new TextView(this.getApplicationContext());

            // Only kg or lb here: any unit other than kg is labelled lb.
            if(especieETEL.getUnidadPeso().equals("kg")){
                label_peso.setText("Peso (kg)");
            }else{
                label_peso.setText("Peso (lb)");
            }

            label_peso.setLayoutParams(paramstitupeso);
            label_peso.setTextColor(this.tituloparte1.getTextColors());
            content1.addView(label_peso);

            //BLOQUE DE PESO SUBCONTENT 1
            LinearLayout.LayoutParams paramspesosubcontent= (LinearLayout.LayoutParams) subcontent1.getLayoutParams();
            // Inside this branch the local bloquepeso shadows the field of the same name.
            LinearLayout bloquepeso = new LinearLayout(this.getApplicationContext());
            bloquepeso.setLayoutParams(paramspesosubcontent);
            bloquepeso.setOrientation(LinearLayout.VERTICAL);
            bloquepeso.setBackgroundResource(R.drawable.item_gris2);
            bloquepeso.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            content1.addView(bloquepeso);

            //CAMPO DE PESO
            float scaled = this.getResources().getDisplayMetrics().density;
            int dpAsPixelse = (int) (5 * scaled);

            ViewGroup.LayoutParams paramsedittext = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText editname = new EditText(this.getApplicationContext());
            editname.setPadding(dpAsPixelse,dpAsPixelse,dpAsPixelse,dpAsPixelse);

            editname.setLayoutParams(paramsedittext);
            // The weight id is under prefix 2, for example 20 for the first full incidental row.
            // Tiles do not advance this counter.
            editname.setId(Integer.parseInt("" + prefijoIncidental + "" + contadorIndividuali));
            editname.setBackgroundResource(R.drawable.item_blanco);
            editname.setText(especieETEL.getPeso().toString());
            editname.setTextColor(Color.parseColor("#000000"));
            editname.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            editname.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        if(editname.getText().toString().equals("0.0") || editname.getText().toString().equals("0")){
                            editname.setText("");
                        }
                    }else{
                        if(editname.getText().toString().equals("")){
                            editname.setText("0.0");
                        }
                    }
                }
            });

            editname.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {

                        InputMethodManager imm = (InputMethodManager)getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (editname != null)
                            imm.hideSoftInputFromWindow(editname.getWindowToken(), 0);
                        return true;
                    }
                    return false;
                }
            });

            bloquepeso.addView(editname);

            contadorIndividuali = contadorIndividuali + 1;

            //TITULO SUBCONTENT 2
            ViewGroup.LayoutParams paramstitulototal = tituloparte2.getLayoutParams();
            TextView label_conteo = new TextView(this.getApplicationContext());
            label_conteo.setText("Unidades");
            label_conteo.setLayoutParams(paramstitulototal);
            label_conteo.setTextColor(this.tituloparte2.getTextColors());
            content2.addView(label_conteo);

            //BLOQUE DE CONTEO
            LinearLayout.LayoutParams paramsconteosubcontent= (LinearLayout.LayoutParams) subcontent2.getLayoutParams();
            LinearLayout bloqueconteo = new LinearLayout(this.getApplicationContext());
            bloqueconteo.setLayoutParams(paramsconteosubcontent);
            bloqueconteo.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            bloqueconteo.setOrientation(LinearLayout.VERTICAL);
            bloqueconteo.setBackgroundResource(R.drawable.item_gris2);
            content2.addView(bloqueconteo);

            ViewGroup.LayoutParams paramsconteo = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText editname1 = new EditText(this.getApplicationContext());
            editname1.setPadding(dpAsPixelse,dpAsPixelse,dpAsPixelse,dpAsPixelse);

            editname1.setLayoutParams(paramsconteo);
            // The count id follows the weight id, for example 21 after 20.
            editname1.setId(Integer.parseInt("" + prefijoIncidental + "" + contadorIndividuali));
            editname1.setBackgroundResource(R.drawable.item_blanco);
            editname1.setText("" + especieETEL.getConteo());
            editname1.setTextColor(Color.parseColor("#000000"));
            editname1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            editname1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            editname1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        if(editname1.getText().toString().equals("0.0") || editname1.getText().toString().equals("0")){
                            editname1.setText("");
                        }
                    }else{
                        if(editname1.getText().toString().equals("")){
                            editname1.setText("0");
                        }
                    }
                }
            });
            editname1.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {

                        InputMethodManager imm = (InputMethodManager)getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (editname1 != null)
                            imm.hideSoftInputFromWindow(editname1.getWindowToken(), 0);
                        return true;
                    }
                    return false;
                }
            });

            // Same half-hiding and focus order as objetivo rows: both fields exist, and the unused
            // half is hidden.
            if(!especieETEL.getRegistraConteoCaptura()){
                content2.setVisibility(View.GONE);
            }else{
                editname1.requestFocus();
            }
            if(!especieETEL.getRegistraPesoCaptura()){
                content1.setVisibility(View.GONE);
            }else{
                editname.requestFocus();
            }
            bloqueconteo.addView(editname1);

            // Second increment, ready for the next full incidental row.
            contadorIndividuali = contadorIndividuali + 1;
            contenidoincidental.addView(especie);

        }

    }

    /**
     * Builds one descarte row into contenidodescarte. It has the same structure as
     * addObjetivoContent, with field ids under prefix 3 from contadorIndividuald and close ids
     * under 777.
     */
    private void addDescarteContent(final CapturaEspecieETEL especieETEL){
        separador1.setVisibility(View.GONE);
        separador2.setVisibility(View.GONE);

        // get screen pixel density
        float scale = this.getResources().getDisplayMetrics().density;
        // convert the dp to pixel
        int dpAsPixels = (int) (1 * scale);

        //CONTENIDO DE contido2
        LinearLayout.LayoutParams paramscontenido2 = (LinearLayout.LayoutParams) contenido2.getLayoutParams();
        LinearLayout especie = new LinearLayout(this.getApplicationContext());
        especie.setOrientation(LinearLayout.VERTICAL);
        especie.setLayoutParams(paramscontenido2);

        //TITULO 2
        RelativeLayout.LayoutParams paramstitulo2 = (RelativeLayout.LayoutParams) titulo2.getLayoutParams();
        RelativeLayout titulo2 = new RelativeLayout(this.getApplicationContext());
        titulo2.setLayoutParams(paramstitulo2);

        ViewGroup.LayoutParams paramsTextElement = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView labelnombre = new TextView(this.getApplicationContext());
        labelnombre.setText(especieETEL.getNombreEspecie());
        labelnombre.setLayoutParams(paramsTextElement);
        labelnombre.setTextColor(this.titulo2.getTextColors());
        labelnombre.setTypeface(this.titulo2.getTypeface(),Typeface.BOLD);


        RelativeLayout.LayoutParams paramsclose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsclose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView closedescarte = new ImageView(this.getApplicationContext());
        closedescarte.setLayoutParams(paramsclose);
        // The close id is 777 followed by the capture-especie id. For example, 77745 gives 45 in
        // buttonPress.
        closedescarte.setId(Integer.parseInt("" + prefijoDescarteCerrar + especieETEL.getIdCapturaEspecieETEL()));
        closedescarte.setImageResource(R.mipmap.cancel);

        titulo2.addView(labelnombre);
        titulo2.addView(closedescarte);

        especie.addView(titulo2);
        closedescarte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPress(v,false,3);
            }
        });

        //CONTENEDOR PRINCIPAL
        LinearLayout.LayoutParams paramscontenedor1 = (LinearLayout.LayoutParams) contenedor1.getLayoutParams();
        LinearLayout contenidoprincipal = new LinearLayout(this.getApplicationContext());
        contenidoprincipal.setLayoutParams(paramscontenedor1);
        contenidoprincipal.setOrientation(LinearLayout.HORIZONTAL);

        especie.addView(contenidoprincipal);

        //CONTENEDOR PESO

        LinearLayout.LayoutParams paramsbloque1 = (LinearLayout.LayoutParams) bloque1.getLayoutParams();
        LinearLayout content1 = new LinearLayout(this.getApplicationContext());
        content1.setLayoutParams(paramsbloque1);
        content1.setOrientation(LinearLayout.VERTICAL);

        contenidoprincipal.addView(content1);


        //CONTENEDOR UNIDADES
        LinearLayout.LayoutParams paramsbloqueconteo = (LinearLayout.LayoutParams) content1.getLayoutParams();
        LinearLayout content2 = new LinearLayout(this.getApplicationContext());
        content2.setLayoutParams(paramsbloqueconteo);
        content2.setOrientation(LinearLayout.VERTICAL);

        contenidoprincipal.addView(content2);

        //CONTENIDO DE PESO
        ViewGroup.LayoutParams paramstitupeso = tituloparte1.getLayoutParams();
        TextView label_peso = new TextView(this.getApplicationContext());

        // Same unit labelling as objetivo rows: kg, lb for an empty unit, otherwise the stored
        // unit.
        if(especieETEL.getUnidadPeso().equals("kg")){
            label_peso.setText("Peso (kg)");
        }else if(especieETEL.getUnidadPeso().equals("")){
            label_peso.setText("Peso (lb)");
        }else{
            label_peso.setText("Peso (" + especieETEL.getUnidadPeso() + ")");
        }

        label_peso.setLayoutParams(paramstitupeso);
        label_peso.setTextColor(this.tituloparte1.getTextColors());
        content1.addView(label_peso);

        //BLOQUE DE PESO SUBCONTENT 1
        float scaled = this.getResources().getDisplayMetrics().density;
        int dpAsPixelse = (int) (5 * scaled);

        LinearLayout.LayoutParams paramspesosubcontent= (LinearLayout.LayoutParams) subcontent1.getLayoutParams();
        LinearLayout bloquepeso = new LinearLayout(this.getApplicationContext());
        bloquepeso.setLayoutParams(paramspesosubcontent);
        bloquepeso.setOrientation(LinearLayout.VERTICAL);
        bloquepeso.setBackgroundResource(R.drawable.item_gris2);
        bloquepeso.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        content1.addView(bloquepeso);

        //CAMPO DE PESO

        ViewGroup.LayoutParams paramsedittext = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText editname = new EditText(this.getApplicationContext());
        editname.setPadding(dpAsPixelse,dpAsPixelse,dpAsPixelse,dpAsPixelse);

        editname.setLayoutParams(paramsedittext);
        // The weight id is 3 followed by the counter, giving 30, 32, 34 for successive rows.
        editname.setId(Integer.parseInt("" + prefijoDescarte + "" + contadorIndividuald));
        editname.setBackgroundResource(R.drawable.item_blanco);
        editname.setText("" + especieETEL.getConteo());
        editname.setText(especieETEL.getPeso().toString());
        editname.setTextColor(Color.parseColor("#000000"));
        editname.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        editname.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(editname.getText().toString().equals("0.0") || editname.getText().toString().equals("0")){
                        editname.setText("");
                    }
                }else{
                    if(editname.getText().toString().equals("")){
                        editname.setText("0.0");
                    }

                }
            }
        });

        editname.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (editname != null)
                        imm.hideSoftInputFromWindow(editname.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        bloquepeso.addView(editname);

        contadorIndividuald = contadorIndividuald + 1;

        //TITULO SUBCONTENT 2
        ViewGroup.LayoutParams paramstitulototal = tituloparte2.getLayoutParams();
        TextView label_conteo = new TextView(this.getApplicationContext());
        label_conteo.setText("Unidades");
        label_conteo.setLayoutParams(paramstitulototal);
        label_conteo.setTextColor(this.tituloparte2.getTextColors());
        content2.addView(label_conteo);

        //BLOQUE DE CONTEO
        LinearLayout.LayoutParams paramsconteosubcontent= (LinearLayout.LayoutParams) subcontent2.getLayoutParams();
        LinearLayout bloqueconteo = new LinearLayout(this.getApplicationContext());
        bloqueconteo.setLayoutParams(paramsconteosubcontent);
        bloqueconteo.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        bloqueconteo.setOrientation(LinearLayout.VERTICAL);
        bloqueconteo.setBackgroundResource(R.drawable.item_gris2);
        content2.addView(bloqueconteo);

        ViewGroup.LayoutParams paramsconteo = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText editname1 = new EditText(this.getApplicationContext());
        editname1.setPadding(dpAsPixelse,dpAsPixelse,dpAsPixelse,dpAsPixelse);

        editname1.setLayoutParams(paramsconteo);
        // The count id follows the weight id, for example 31 after 30.
        editname1.setId(Integer.parseInt("" + prefijoDescarte + "" + contadorIndividuald));
        editname1.setBackgroundResource(R.drawable.item_blanco);
        editname1.setText("" + especieETEL.getConteo());
        editname1.setTextColor(Color.parseColor("#000000"));
        editname1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        editname1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        editname1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(editname1.getText().toString().equals("0.0") || editname1.getText().toString().equals("0")){
                        editname1.setText("");
                    }
                }else{
                    if(editname1.getText().toString().equals("")){
                        editname1.setText("0");
                    }
                }
            }
        });

        editname1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (editname1 != null)
                        imm.hideSoftInputFromWindow(editname1.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Read-only handling matches objetivo rows: disabled, greyed fields and no close icon.
        if(bloqueo){
            editname.setEnabled(false);
            editname1.setEnabled(false);

            editname.setBackgroundColor(Color.parseColor("#cacaca"));
            editname1.setBackgroundColor(Color.parseColor("#cacaca"));

            closedescarte.setVisibility(View.GONE);
        }else{
            editname.setEnabled(true);
            editname1.setEnabled(true);

            closedescarte.setVisibility(View.VISIBLE);
        }
        if(especieETEL.getRegistraConteoCaptura()){
            editname1.requestFocus();
        }else{
            content2.setVisibility(View.GONE);
        }
        if(especieETEL.getRegistraPesoCaptura()){
            editname.requestFocus();
        }else{
            content1.setVisibility(View.GONE);
        }
        bloqueconteo.addView(editname1);

        contadorIndividuald = contadorIndividuald + 1;
        // The row is appended last, after the counter has moved on to the next pair.
        contenidodescarte.addView(especie);

    }
    /**
     * Redraws every section from the database. Counters are zeroed and containers emptied first,
     * so ids restart at 10, 20 and 30 and match the local counters in validar, accionAfterConfirm
     * and buttonPress. Rows are drawn in the order getAllEspeciesbyIdCapturaETEL returns them.
     */
    private void mostrar_especies(int desde) {

        contadorIncidentalOtros = 0;
        contadorIndividuali = 0;
        contadorIndividual = 0;
        contadorIndividuald = 0;
        contadorIndividuale = 0;

        // extra1 and extra2 are cleared too, so tiles are rebuilt rather than added twice.
        contenido.removeAllViews();
        contenidoincidental.removeAllViews();
        contenidodescarte.removeAllViews();
        extra1.removeAllViews();
        extra2.removeAllViews();

        List<CapturaEspecieETEL> capturaEspecieETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());

        // Each species goes to its section's builder according to tipo. Any other tipo value draws
        // nothing.
        for(CapturaEspecieETEL capturaEspecieETEL1 : capturaEspecieETEL){

            if(capturaEspecieETEL1.getTipo() == 1){
                addObjetivoContent(capturaEspecieETEL1);
            }

            if(capturaEspecieETEL1.getTipo() == 2){
                addincidentalContent(capturaEspecieETEL1);
            }

            if(capturaEspecieETEL1.getTipo() == 3){
                addDescarteContent(capturaEspecieETEL1);
            }
        }
    }
    /**
     * Removes one species when its close icon is tapped. esextra says whether the icon belongs to
     * a name-only tile, and tipo gives the section; together they choose the prefix stripped from
     * the view id.
     */
    public void buttonPress(View view,Boolean esextra, int tipo){
        // Close-button ids carry the captura-especie id after a fixed prefix: 888 for objetivo,
        // 999 for incidental, 777 for descarte and 22 for name-only incidentals. Removing the
        // leading prefix recovers the id, e.g. 88845 becomes 45 and 2222 becomes 22.
        String getid = String.valueOf(view.getId());
        String getidespecie;
        if(tipo == 1){
            getidespecie = getid.replaceFirst("" + prefijoObjetivoCerrar,"");
        }else if(tipo == 2){
            if(esextra){
                getidespecie = getid.replaceFirst("" + prefijoIncidental + prefijoIncidentalextraclose,"");
            }else {
                getidespecie = getid.replaceFirst("" + prefijoIncidentalCerrar,"");
            }
        }else {
            getidespecie = getid.replaceFirst("" + prefijoDescarteCerrar,"");
        }
        // The on-screen values are written back through updateValoresCapturaEspecieETEL while
        // every row is still on screen, and the species is deleted after that, before redrawing,
        // because mostrar_especies rebuilds every field from stored values and anything not yet
        // stored would vanish.

        /*##################LOGICA PARA ACTUALIZAR LOS VALORES DE LAS ESPECIES SELECCIONADAS###################*/

        int contadorobjetivo = 0,contadorincidental = 0,contadordescarte = 0;
        // Same walk and id scheme as accionAfterConfirm, so every row must still be on screen when
        // this runs.
        List<CapturaEspecieETEL> capturaEspecieETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());

        for(CapturaEspecieETEL capturaEspecieETEL1 : capturaEspecieETEL){
            if(capturaEspecieETEL1.getTipo() == 1) {

                EditText pesoObjetivo = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + contadorobjetivo));
                contadorobjetivo = contadorobjetivo + 1;
                EditText conteoObjetivo = (EditText) findViewById(Integer.parseInt("" + prefijoObjetivo + contadorobjetivo));
                contadorobjetivo = contadorobjetivo + 1;

                String cadenaPeso = pesoObjetivo.getText().toString().trim();
                String cadenaConteo = conteoObjetivo.getText().toString().trim();

                if (cadenaPeso.equals("")) {
                    cadenaPeso = "0";
                }
                if (cadenaConteo.equals("")) {
                    cadenaConteo = "0";
                }
                // check 1 stores zeros for objetivo and descarte rows, as accionAfterConfirm does.
                if (check == 1) {
                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble("0"), Integer.parseInt("0"));
                } else {

                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble(cadenaPeso), Integer.parseInt(cadenaConteo));
                }
            }else if (capturaEspecieETEL1.getTipo() == 2) {
                // Name-only incidentals have no fields to save.
                if(Boolean.valueOf(capturaEspecieETEL1.getRegistraPesoCaptura())==false && Boolean.valueOf(capturaEspecieETEL1.getRegistraConteoCaptura()) == false) {
                }else{
                    EditText pesoIncidental = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + contadorincidental));
                    contadorincidental = contadorincidental + 1;
                    EditText conteoIncidental = (EditText) findViewById(Integer.parseInt("" + prefijoIncidental + contadorincidental));
                    contadorincidental = contadorincidental + 1;

                    String cadenaPeso = pesoIncidental.getText().toString().trim();
                    String cadenaConteo = conteoIncidental.getText().toString().trim();

                    if (cadenaPeso.equals("")) {
                        cadenaPeso = "0";
                    }
                    if (cadenaConteo.equals("")) {
                        cadenaConteo = "0";
                    }
                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble(cadenaPeso), Integer.parseInt(cadenaConteo) );
                }

            }else if (capturaEspecieETEL1.getTipo() == 3) {

                EditText pesoDescarte = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + contadordescarte));
                contadordescarte = contadordescarte + 1;
                EditText conteoDescarte = (EditText) findViewById(Integer.parseInt("" + prefijoDescarte + contadordescarte));
                contadordescarte = contadordescarte + 1;

                String cadenaPeso = pesoDescarte.getText().toString().trim();
                String cadenaConteo = conteoDescarte.getText().toString().trim();

                if (cadenaPeso.equals("")) {
                    cadenaPeso = "0";
                }
                if (cadenaConteo.equals("")) {
                    cadenaConteo = "0";
                }

                if(check == 1){
                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble("0"), Integer.parseInt("0") );
                }else{

                    bdfunction.updateValoresCapturaEspecieETEL(capturaEspecieETEL1, Double.parseDouble(cadenaPeso), Integer.parseInt(cadenaConteo) );
                }

            }
        }



        // The recovered id is parsed to a Long and deleted together with the record id and the
        // section.
        bdfunction.deleteCapturaEspecieETEL(new Long(getidespecie),registroETEL.getIdRegistroETEL(), tipo);

        // Full redraw from the database: the deleted row is gone, and the other rows show the
        // values just saved.
        mostrar_especies(1);
    }

    /**
     * Going back leaves without saving the species values on screen.
     */
    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the deletions below run.
        super.onBackPressed();
        // A record created for this visit is removed: the capture first, then the record itself,
        // both by idRegistroETEL cast to int.
        if(registroNuevo) {
            bdfunction.deleteCapturaETELByRegistroETELID((int) idRegistroETEL);
            bdfunction.deleteRegistroETELByID((int) idRegistroETEL);
        }
    }
}
