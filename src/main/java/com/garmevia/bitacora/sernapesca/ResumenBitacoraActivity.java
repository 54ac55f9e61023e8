/*
 * Summarizes one logbook (bitácora) and then closes it. onCreate reads the logbook id from the
 * launching intent and calls initControls, which fills the header, lists the logbook's lances,
 * merges the catch species of every lance into per-species tables with three totals, and sets up
 * the arrival-port spinner, the "otros" port field and the aviso de recalada field. The spinner
 * listener, the text watcher and the send button share positionpuertoarribo, codPuertoFin,
 * puertoArriboNuevo and avisoRecaladaEdit. The send button checks these values and calls
 * saveBitacoraPro, which refuses to go on while lances are in progress or lack catch data and
 * otherwise shows MensajeFragment; accionConfirm reads the same fields to close the logbook, send
 * it and open the history screen.
 */
package com.garmevia.bitacora.sernapesca;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Adapters.LancesAdapter;
import com.garmevia.bitacora.sernapesca.Adapters.NothingSElect;
import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.Captura;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Embarcacion;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Clases.Puerto;
import com.garmevia.bitacora.sernapesca.Fragments.MensajeFragment;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.ArrayList;
import java.util.List;

public class ResumenBitacoraActivity extends AppCompatActivity {

    private final static String TAG = "ResumenBitacoraActivity";
    private Captura captura;
    private Long idbitacora;
    private LancesAdapter adapter;
    private ArtePesca artepescaselec;
    private ListView lista;
    private LinearLayout objetivo;
    private LinearLayout incidentales;
    private LinearLayout incidentales2;
    private LinearLayout lineaizquierdadesc;
    private LinearLayout lineaderechadesc;
    private LinearLayout lineaizquierda;
    private LinearLayout lineaizquierdainc;
    private LinearLayout lineaizquierdadesc2;
    private LinearLayout lineaderechadesc2;
    private LinearLayout lineaderechainc;
    private LinearLayout lineaderecha;
    private Preferencias pref;
    private General general;
    private BDFunctions bdfunction;
    private TextView objetivotxt;
    private TextView incidentalestxt;
    private TextView incidentales2txt;
    private TextView embarcacion;
    private TextView capitan;
    private TextView inicio;
    private TextView puerto;
    private TextView cinicio;
    private TextView bitacoratext;
    private TextView bitacora1text;
    private TextView nombrearmador;
    private Button enviar;
    List<String> puertolist;
    private EditText otros;
    private EditText avisoRecalada;
    private Spinner puertoarribo;
    private TextView tituloobj;
    private TextView tituloinc;
    private TextView titulodesc;
    private TextView titulodesc2;
    /**
     * Keeps "OTRO PUERTO" from being appended to puertolist more than once; it is set to true
     * right after the append.
     */
    private Boolean onlyonce = false;
    private Bitacora bitacora;
    /**
     * Raw spinner position of the chosen arrival port. The selection listener writes it, and the
     * send button and accionConfirm read it; accionConfirm decrements it in place before using it
     * as a port index.
     */
    private int positionpuertoarribo = 0;
    private DaoSession daoSession;
    private LinearLayout puertocontent;
    private LinearLayout otroscontent;
    private ProgressDialog dialogoProgreso;
    private Lances lance;
    /**
     * Holds the logbook's order value, shown in the title as "BITACORA N° <secuencial>".
     */
    private int secuencial = 0;
    /**
     * Name typed in the otros field. It is only assigned in the send-button branches that require
     * that field, so for a listed port it stays null and is passed to cerrarBitacora as null.
     */
    private String puertoArriboNuevo;
    /**
     * Used twice: while typing it holds the text from before the last change, so an over-limit
     * value can be restored; on send and on confirm it holds the final field text.
     */
    private String avisoRecaladaEdit;
    /**
     * First character of the vessel's DPZ as an int; 0 hides the arrival-port spinner and stores
     * permitirPuertoArribo as false in preferences.
     */
    private int permitePuertoArribo = 0;
    /**
     * Rest of the vessel's DPZ after the first character. 0 hides the otros field, 1 shows only
     * the otros field, and 2 shows the spinner with an extra "OTRO PUERTO" entry that reveals the
     * otros field when picked.
     */
    private int permiteOtroPuertoArribo = 0;
    private List<Puerto> listPorts; //Listado total de puertos desde la BD
    private int codPuertoFin = 0; //Puerto selecionado del spinner

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumen_bitacora);
        // Preferences and the DAO session must exist before BDFunctions is built, and all three
        // before initControls, which reads the logbook, vessel and ports through bdfunction.
        pref = new Preferencias(getApplicationContext());
        general = new General();
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref, daoSession);
        // getExtras() must be non-null; a missing "idbitacora" key makes getLong return 0.
        idbitacora = getIntent().getExtras().getLong("idbitacora");
        // Loaded once here so getPortCodeByIndex can map spinner positions to port ids without
        // another query.
        listPorts = bdfunction.getPuertos();
        initControls();

    }

    // Retorna el id del puerto encontrado en el listado, dados su indice
    // en el spinnner
    private int getPortCodeByIndex(int indexSpinner) {
        int portCode = 0;
        // Any index outside listPorts yields 0. For example, spinner position 0 becomes index -1
        // and gives 0, while position 3 becomes index 2 and gives the id of listPorts entry 2.
        if ((indexSpinner < 0) || (indexSpinner >= listPorts.size())) return portCode;
        portCode = listPorts.get(indexSpinner).getIdPuerto().intValue();
        return portCode;
    }

    private void initControls() {

        // Every later lookup in this method keys off this logbook's ids: vessel, departure port,
        // lances and captures.
        bitacora = bdfunction.getBitacoraById(idbitacora);
        dialogoProgreso = new ProgressDialog(this);
        ImageView menu = (ImageView) findViewById(R.id.menu);
        // The menu icon returns to Home, clearing the activities above it, and finishes this one.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                Intent home = new Intent(getApplicationContext(), Home.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();
            }
        });
        puertocontent = (LinearLayout) findViewById(R.id.puertocontent);
        otroscontent = (LinearLayout) findViewById(R.id.otroscontent);
        lista = (ListView) findViewById(R.id.listView);
        enviar = (Button) findViewById(R.id.enviar);
        objetivo = (LinearLayout) findViewById(R.id.totalobj);
        objetivotxt = (TextView) findViewById(R.id.totbj);
        incidentales2txt = (TextView) findViewById(R.id.totinc2);
        incidentalestxt = (TextView) findViewById(R.id.totinc);
        tituloobj = (TextView) findViewById(R.id.tituloobj);
        titulodesc = (TextView) findViewById(R.id.titulodesc);
        titulodesc2 = (TextView) findViewById(R.id.titulodesc2);
        tituloinc = (TextView) findViewById(R.id.tituloinc);
        incidentales = (LinearLayout) findViewById(R.id.totalinc);
        incidentales2 = (LinearLayout) findViewById(R.id.totalinc2);
        lineaizquierda = (LinearLayout) findViewById(R.id.lineaizquierda);
        lineaderecha = (LinearLayout) findViewById(R.id.lineaderecha);
        lineaizquierdadesc = (LinearLayout) findViewById(R.id.lineaizquierdadesc);
        lineaderechadesc = (LinearLayout) findViewById(R.id.lineaderechadesc);
        lineaizquierdadesc2 = (LinearLayout) findViewById(R.id.lineaizquierdadesc2);
        lineaderechadesc2 = (LinearLayout) findViewById(R.id.lineaderechadesc2);
        lineaizquierdainc = (LinearLayout) findViewById(R.id.lineaizquierdainc);
        lineaderechainc = (LinearLayout) findViewById(R.id.lineaderechainc);
        bitacora1text = (TextView) findViewById(R.id.bitacora1text);
        bitacoratext = (TextView) findViewById(R.id.bitacoratext);
        embarcacion = (TextView) findViewById(R.id.embarcacion);
        capitan = (TextView) findViewById(R.id.capitan);
        inicio = (TextView) findViewById(R.id.inicio);
        puerto = (TextView) findViewById(R.id.puerto);
        puertoarribo = (Spinner) findViewById(R.id.puertoaribo);
        cinicio = (TextView) findViewById(R.id.cinicio);
        // The vessel name comes from the logbook's IdEmbarcacion; the same vessel is fetched again
        // below to read DPZ.
        embarcacion.setText(bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion()).getNombre());
        // The captain line joins the active captain's names and surnames with a single space.
        capitan.setText(general.isNullConvert(bdfunction.getCapitanActive(daoSession, pref).getNombres()) + " " + general.isNullConvert(bdfunction.getCapitanActive(daoSession, pref).getApellidos()));
        inicio.setText(bitacora.getFechaHoraCreacion());
        otros = (EditText) findViewById(R.id.otros);
        // A non-empty PuertoZarpeNuevo wins; null or empty falls back to the name of the port
        // whose id is the logbook's getIdPuerto.
        if (bitacora.getPuertoZarpeNuevo() != null) {
            if (bitacora.getPuertoZarpeNuevo().equals("")) {
                puerto.setText(bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre());
            } else {
                puerto.setText("" + bitacora.getPuertoZarpeNuevo());
            }
        } else {
            puerto.setText(bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre());
        }
        // Start coordinates are shown as "latitude,longitude", exactly as stored on the logbook.
        cinicio.setText(bitacora.getLatitud() + "," + bitacora.getLongitud());
        secuencial = bitacora.getOrder();
        bitacora1text.setText("BITACORA N° " + secuencial);
        bitacoratext.setText("");
        nombrearmador = (TextView) findViewById(R.id.nombrearmador);
        // The shipowner line is built the same way as the captain's, from the active armador's
        // names and surnames.
        nombrearmador.setText(general.isNullConvert(bdfunction.getArmadorActive(daoSession, pref).getNombres()) + " " + general.isNullConvert(bdfunction.getArmadorActive(daoSession, pref).getApellidos()));
        // The adapter receives the logbook's lances; the same list is fetched again further down
        // to build the catch tables.
        adapter = new LancesAdapter(ResumenBitacoraActivity.this, bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora()));
        lista.setAdapter(adapter);
        lista.setScrollContainer(false);
        // Tapping a lance opens CapturaActivity with a label made of the row's id text and date
        // text joined by a space. The lance id is read back from the row's idlance text, so that
        // text must hold a whole number or parseInt throws.
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView idth = (TextView) view.findViewById(R.id.id);
                TextView fecha = (TextView) view.findViewById(R.id.fecha);
                String numlance = idth.getText().toString() + " " + fecha.getText().toString();
                TextView idlance = (TextView) view.findViewById(R.id.idlance);
                Intent captura = new Intent(ResumenBitacoraActivity.this, CapturaActivity.class);
                captura.putExtra("numlance", numlance);
                captura.putExtra("idlance", Integer.parseInt(idlance.getText().toString()));
                startActivity(captura);
            }
        });
        // The spinner shows port names from getPuertosStringList, wrapped in NothingSElect with
        // the R.layout.contact layout. Positions from this spinner are shifted by one before they
        // index listPorts.
        puertolist = bdfunction.getPuertosStringList();
        ArrayAdapter<String> adapterpuerto = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, puertolist);
        adapterpuerto.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        puertoarribo.setPrompt("Puerto Recalada");
        puertoarribo.setAdapter(new NothingSElect(adapterpuerto, R.layout.contact, this));
        Embarcacion embarcacion = bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion());
        // DPZ is split by character position: for "12" permitePuertoArribo is 1 and
        // permiteOtroPuertoArribo is 2; for "01" they are 0 and 1. DPZ needs at least two
        // characters, all digits, or parseInt throws.
        permitePuertoArribo = Integer.parseInt(embarcacion.getDPZ().substring(0, 1));
        permiteOtroPuertoArribo = Integer.parseInt(embarcacion.getDPZ().substring(1));
        // The stored permitirPuertoArribo flag follows only the first digit, even when the block
        // below changes the spinner's visibility.
        if (permitePuertoArribo == 0) {
            puertocontent.setVisibility(View.GONE);
            pref.putBoolean("permitirPuertoArribo", false);
        } else {
            puertocontent.setVisibility(View.VISIBLE);
            pref.putBoolean("permitirPuertoArribo", true);
        }
        // This block runs after the first-digit block and overrides puertocontent. With DPZ "02"
        // the spinner is hidden above and shown again here; with "11" it is shown above and hidden
        // here.
        if (permiteOtroPuertoArribo > 0) {
            if (permiteOtroPuertoArribo == 1) {
                otroscontent.setVisibility(View.VISIBLE);
                puertocontent.setVisibility(View.GONE);
            } else {
                otroscontent.setVisibility(View.GONE);
                puertocontent.setVisibility(View.VISIBLE);
                // Appending "OTRO PUERTO" makes it the last entry, which the send button detects
                // at position puertolist.size() - 1. The spinner then switches from the
                // NothingSElect wrapper to a plain ArrayAdapter over the extended list.
                if (onlyonce == false) {
                    puertolist.add("OTRO PUERTO");
                    onlyonce = true;
                    ArrayAdapter<String> adapterOtroPuerto = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, puertolist);
                    adapterOtroPuerto.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    puertoarribo.setPrompt("Puerto Recalada");
                    puertoarribo.setAdapter(adapterOtroPuerto);
                }
            }
        } else {
            otroscontent.setVisibility(View.GONE);
        }
        puertoarribo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the raw position and the matching port code, shifted by one: position 0
                // gives code 0 and position n gives the id of listPorts entry n - 1.
                positionpuertoarribo = position;
                codPuertoFin = getPortCodeByIndex(position - 1);
                // The bounds check keeps puertolist.get in range. Only mode 2 toggles the otros
                // field, because mode 1 always shows it and mode 0 always hides it.
                if (positionpuertoarribo < puertolist.size()) {
                    if (permiteOtroPuertoArribo == 2) {
                        if (puertolist.get(positionpuertoarribo).equals("OTRO PUERTO")) {
                            otroscontent.setVisibility(View.VISIBLE);
                        } else {
                            otroscontent.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Se reinicia a cero a la espera de nueva seleccion
                codPuertoFin = 0;
            }
        });
        avisoRecalada = (EditText) findViewById(R.id.avisoRecalada);
        // The field starts unfocused with black text; the watcher turns the text red when it
        // rejects a value.
        avisoRecalada.clearFocus();
        avisoRecalada.setTextColor(Color.parseColor("#000000"));
        avisoRecalada.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            // Captures the text before each edit so onTextChanged can put it back.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                avisoRecaladaEdit = s.toString();

            }

            // Any non-empty value above 100000000 is rejected: a toast is shown, the previous text
            // is restored and avisoRecaladaEdit is cleared. For example, typing a digit that turns
            // 12345678 into 123456789 puts 12345678 back.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    if (Integer.parseInt(s.toString()) > 100000000) {

                        avisoRecalada.setTextColor(Color.parseColor("#D40806"));
                        general.showmessageOnlyToast(ResumenBitacoraActivity.this, "El aviso de recalada no debe exceder los 8 dígitos");
                        avisoRecalada.setText(avisoRecaladaEdit);
                        avisoRecaladaEdit = "";
                    } else {
                        avisoRecalada.setTextColor(Color.parseColor("#000000"));
                    }

                }

            }
        });
        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {


                // In every mode, the entry at the current position must not be "Seleccione Puerto"
                // before any other check runs.
                if (puertolist.get(positionpuertoarribo).equals("Seleccione Puerto")) {

                    general.showAlertDialogButtonClicked("Por favor seleccione un Puerto de Recalada", "Bitácora Electrónica SERNAPESCA", ResumenBitacoraActivity.this);

                } else {
                    if (permiteOtroPuertoArribo > 0) {

                        // Mode 1 needs both a typed port name and a non-blank, trimmed aviso de
                        // recalada before saving.
                        if (permiteOtroPuertoArribo == 1) {
                            puertoArriboNuevo = otros.getText().toString();
                            if (puertoArriboNuevo.equals("")) {
                                general.showAlertDialogButtonClicked("Por favor llena el campo otros en la sección de puerto de arribo", "Bitácora Electrónica SERNAPESCA", ResumenBitacoraActivity.this);

                            } else {

                                avisoRecaladaEdit = avisoRecalada.getText().toString().trim();
                                if (avisoRecaladaEdit.equals("")) {
                                    general.showAlertDialogButtonClicked("Por favor llena el campo Aviso de recalada", "Bitácora Electrónica SERNAPESCA", ResumenBitacoraActivity.this);

                                } else {
                                    saveBitacoraPro();
                                }
                            }
                        } else {

                            // In mode 2, only the last entry, "OTRO PUERTO", requires the typed
                            // name; any other port saves directly, as mode 0 does below. Neither
                            // mode requires the aviso here.
                            if (positionpuertoarribo == puertolist.size() - 1) {
                                puertoArriboNuevo = otros.getText().toString();
                                if (puertoArriboNuevo.equals("")) {
                                    general.showAlertDialogButtonClicked("Por favor llena el campo otros en la sección de puerto de arribo", "Bitácora Electrónica SERNAPESCA", ResumenBitacoraActivity.this);

                                } else {
                                    saveBitacoraPro();
                                }
                            } else {
                                saveBitacoraPro();
                            }
                        }

                    } else {

                        saveBitacoraPro();

                    }
                }
            }
        });
        // sumaIncidental2 adds each lance capture's PesoGrupalIncidental whole, independent of the
        // species records; the other two totals add species weights lance by lance.
        Double sumaObjetivo = 0.0;
        Double sumaIncidental = 0.0;
        Double sumaIncidental2 = 0.0;
        Double sumaDesecho = 0.0;
        // Merged tables keep one entry per key. objetivoKg (tipo 1) and incidentalKg (tipo 3) key
        // on gear id, that gear's sector and subsector, and species; objetivoUnd (tipo 2) keys on
        // species alone.
        ArrayList<CapturaEspecie> objetivoKg = new ArrayList<>();
        //******** ARRAY LIST para objetivo Unidades *************//
        ArrayList<CapturaEspecie> objetivoUnd = new ArrayList<>();

        ArrayList<CapturaEspecie> incidentalKg = new ArrayList<>();

        for (Lances lances : bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora())) {

            // One capture is looked up per lance, using both the lance id and the logbook id.
            Captura captura = bdfunction.getCapturaLancebyId(lances.getIdLance(), bitacora.getIdBitacora());
            sumaIncidental2 = sumaIncidental2 + captura.getPesoGrupalIncidental();

            List<CapturaEspecie> objetivos = bdfunction.getAllEspeciesbyIdCaptura(captura.getIdCaptura());
            ArrayList<CapturaEspecie> listobj = new ArrayList<>();
            ArrayList<CapturaEspecie> listinc = new ArrayList<>();
            ArrayList<CapturaEspecie> listinc2 = new ArrayList<>();
            for (CapturaEspecie lspecie : objetivos) {
                // Tipo 1 records count toward sumaObjetivo and tipo 2 (incidental) records toward
                // sumaIncidental.
                if (lspecie.getTipo() == 1) {
                    listobj.add(lspecie);
                }
                if (lspecie.getTipo() == 2) {
                    listinc.add(lspecie);
                }

                if (lspecie.getTipo() == 3) {
                    listinc2.add(lspecie);
                }
            }
            for (CapturaEspecie lspecie : objetivos) {

                //******************  OBJETIVOS KILOS **************************//
                if (lspecie.getTipo() == 1) {

                    // The first record of a key is added as is, and later records with the same
                    // key add their weight and count into it, so the kept record objects are
                    // modified. For example, species X with 10.5 kg and then 4.5 kg in two lances
                    // with the same gear, sector and subsector becomes one row of 15.0.
                    if (objetivoKg.size() > 0) {
                        Boolean add_new_obj = true;
                        for (CapturaEspecie obkg : objetivoKg) {
                            // Gear is found through each record's lance. Sector and subsector come
                            // from that gear as registered for this logbook's vessel.
                            if ((bdfunction.getLanceDetailsbyId(obkg.getIdLance()).getIdArtePesca().equals(bdfunction.getLanceDetailsbyId(lspecie.getIdLance()).getIdArtePesca())) &&
                                    (bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(obkg.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSector().equals(bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(lspecie.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSector())) &&
                                    (bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(obkg.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSubSector().equals(bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(lspecie.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSubSector()) &&
                                    (obkg.getIdEspecie().equals(lspecie.getIdEspecie())))) {
                                obkg.setPeso(lspecie.getPeso() + obkg.getPeso());
                                obkg.setConteo(lspecie.getConteo() + obkg.getConteo());
                                add_new_obj = false;
                            }
                        }
                        if (add_new_obj) {
                            objetivoKg.add(lspecie);
                        }
                    } else {
                        objetivoKg.add(lspecie);
                    }

                }
                //******************  OBJETIVOS UNIDADES **************************//
                if (lspecie.getTipo() == 2) {
                    // Tipo 2 records merge on species alone, so the same species from lances with
                    // different gear shares one row.
                    if (objetivoUnd.size() > 0) {
                        Boolean add_new_obj = true;
                        for (CapturaEspecie oburd : objetivoUnd) {
                            if ((oburd.getIdEspecie().equals(lspecie.getIdEspecie()))) {
                                oburd.setPeso(lspecie.getPeso() + oburd.getPeso());
                                oburd.setConteo(lspecie.getConteo() + oburd.getConteo());
                                add_new_obj = false;
                            }
                        }
                        if (add_new_obj) {
                            objetivoUnd.add(lspecie);
                        }
                    } else {
                        objetivoUnd.add(lspecie);
                    }
                }
                //******************  INCIDENTALES KILOS **************************//
                if (lspecie.getTipo() == 3) {
                    // Tipo 3 uses the same four-part key as the tipo 1 table.
                    if (incidentalKg.size() > 0) {
                        Boolean add_new_obj = true;
                        for (CapturaEspecie obkg : incidentalKg) {
                            if ((bdfunction.getLanceDetailsbyId(obkg.getIdLance()).getIdArtePesca().equals(bdfunction.getLanceDetailsbyId(lspecie.getIdLance()).getIdArtePesca())) &&
                                    (bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(obkg.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSector().equals(bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(lspecie.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSector())) &&
                                    (bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(obkg.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSubSector().equals((bdfunction.getArtesPescabyId(bdfunction.getLanceDetailsbyId(lspecie.getIdLance()).getIdArtePesca(), bitacora.getIdEmbarcacion()).getIdSubSector()))) &&
                                    (obkg.getIdEspecie().equals(lspecie.getIdEspecie()))) {
                                obkg.setPeso(lspecie.getPeso() + obkg.getPeso());
                                obkg.setConteo(lspecie.getConteo() + obkg.getConteo());
                                add_new_obj = false;
                            }
                        }
                        if (add_new_obj) {
                            incidentalKg.add(lspecie);
                        }
                    } else {
                        incidentalKg.add(lspecie);
                    }
                }

            }
            // The totals read the per-lance lists built before merging, so they are summed before
            // any kept record is changed by later lances.
            for (CapturaEspecie especieObjetivo : listobj) {

                sumaObjetivo = sumaObjetivo + especieObjetivo.getPeso();
            }
            ArrayList<CapturaEspecie> detall = new ArrayList<>();
            ArrayList<CapturaEspecie> incidentales = new ArrayList<>();

            // Only tipo 2 records flagged to register weight or count are added to sumaIncidental;
            // the rest go to detall.
            for (CapturaEspecie captureDetail : listinc) {
                if (captureDetail.getRegistraPesoCaptura() == true || captureDetail.getRegistraConteoCaptura() == true) {

                    incidentales.add(captureDetail);
                } else {
                    detall.add(captureDetail);
                }
            }

            for (CapturaEspecie incidental : incidentales) {

                sumaIncidental = sumaIncidental + incidental.getPeso();
            }
        }

        // Each merged tipo 1 entry adds a name label to lineaizquierda and its weight, rounded to
        // 3 decimals, to lineaderecha. This keeps the two columns aligned row by row; an empty
        // table hides its title.
        if (objetivoKg.size() > 0) {
            for (CapturaEspecie objkg : objetivoKg) {
                float scale = getResources().getDisplayMetrics().density;
                String desc = objkg.getNombreEspecie().toString();
                String floatpeso = "" + general.redondear(objkg.getPeso(), 3);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textviewdes = new TextView(this);
                textviewdes.setLayoutParams(params);
                textviewdes.setText(desc);
                // Padding is given in dp and converted to pixels with the display density, adding
                // 0.5f to round. At density 2.0, 3 dp gives 6 px and 2.72 dp gives 5 px.
                textviewdes.setPadding((int) (3 * scale + 0.5f), (int) (2.72 * scale + 0.5f), 0, (int) (2.72 * scale + 0.5f));
                textviewdes.setTextColor(Color.parseColor("#000000"));
                lineaizquierda.addView(textviewdes);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textviewpe = new TextView(this);
                textviewpe.setLayoutParams(params1);
                // setMargins takes pixels, so this 6 is not scaled by density like the padding.
                params1.setMargins(0, 6, 0, 0);
                textviewpe.setText(floatpeso + " ");
                textviewpe.setGravity(Gravity.RIGHT);
                textviewpe.setBackgroundResource(R.drawable.item_blanco);
                textviewpe.setPadding((int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f), (int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f));
                lineaderecha.addView(textviewpe);
            }
        } else {
            tituloobj.setVisibility(View.GONE);
        }
        // conPeso and conConteo record whether any weight or count row was added, so each
        // incidental title is shown only when it has rows.
        Boolean conPeso = false;
        Boolean conConteo = false;

        // Each merged tipo 3 entry can fill two pairs of columns: a weight row when its rounded
        // weight is above 0, and a count row when its count is above 0. One species may therefore
        // appear in both sections or in neither.
        if (incidentalKg.size() > 0) {

            for (CapturaEspecie capinckg : incidentalKg) {     //**incidentalKg***
                float scale = getResources().getDisplayMetrics().density;
                String desc = capinckg.getNombreEspecie().toString();

                Double floatpeso = general.redondear(capinckg.getPeso(), 3);
                Integer conteolance = capinckg.getConteo();

                if(floatpeso != null && floatpeso > 0.0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textviewdes = new TextView(this);
                    textviewdes.setLayoutParams(params);
                    textviewdes.setText(desc);
                    textviewdes.setPadding((int) (3 * scale + 0.5f), (int) (2.72 * scale + 0.5f), 0, (int) (2.72 * scale + 0.5f));
                    textviewdes.setTextColor(Color.parseColor("#000000"));
                    lineaizquierdadesc.addView(textviewdes);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textviewpe = new TextView(this);
                    textviewpe.setLayoutParams(params1);
                    params1.setMargins(0, 6, 0, 0);
                    textviewpe.setText(floatpeso + " ");

                    textviewpe.setGravity(Gravity.RIGHT);
                    textviewpe.setBackgroundResource(R.drawable.item_blanco);
                    textviewpe.setPadding((int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f), (int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f));
                    lineaderechadesc.addView(textviewpe);
                    conPeso=true;
                }


                if(conteolance != null && conteolance > 0){

                    LinearLayout.LayoutParams paramsc2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textviewdesc2 = new TextView(this);
                    textviewdesc2.setLayoutParams(paramsc2);
                    textviewdesc2.setText(desc);
                    textviewdesc2.setPadding((int) (3 * scale + 0.5f), (int) (2.72 * scale + 0.5f), 0, (int) (2.72 * scale + 0.5f));
                    textviewdesc2.setTextColor(Color.parseColor("#000000"));
                    lineaizquierdadesc2.addView(textviewdesc2);
                    LinearLayout.LayoutParams paramspc2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textviewpc2 = new TextView(this);
                    textviewpc2.setLayoutParams(paramspc2);
                    paramspc2.setMargins(0, 6, 0, 0);
                    textviewpc2.setText(conteolance + " ");

                    textviewpc2.setGravity(Gravity.RIGHT);
                    textviewpc2.setBackgroundResource(R.drawable.item_blanco);
                    textviewpc2.setPadding((int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f), (int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f));
                    lineaderechadesc2.addView(textviewpc2);
                    conConteo = true;
                }
            }
        } else {

            // An empty tipo 3 table hides both titles here. When it is not empty, the titles keep
            // their layout visibility unless a flag below shows them.
            titulodesc.setVisibility(View.GONE);
            titulodesc2.setVisibility(View.GONE);
        }
        if(conConteo){
            titulodesc2.setVisibility(View.VISIBLE);
        }
        if(conPeso){
            titulodesc.setVisibility(View.VISIBLE);
        }
        // Merged tipo 2 entries are listed by count in the lineaizquierdainc and lineaderechainc
        // columns, under tituloinc.
        if (objetivoUnd.size() > 0) {
            for (CapturaEspecie capincund : objetivoUnd) {


                float scale = getResources().getDisplayMetrics().density;
                String descrip = capincund.getNombreEspecie().toString();
                String conteo = capincund.getConteo() + "";

                LinearLayout.LayoutParams paramsinc = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textviewdesinc = new TextView(this);
                textviewdesinc.setLayoutParams(paramsinc);
                textviewdesinc.setText(descrip);
                textviewdesinc.setPadding((int) (3 * scale + 0.5f), (int) (2.72 * scale + 0.5f), 0, (int) (2.72 * scale + 0.5f));
                textviewdesinc.setTextColor(Color.parseColor("#000000"));
                lineaizquierdainc.addView(textviewdesinc);
                LinearLayout.LayoutParams paramspeinc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textviewpeinc = new TextView(this);
                textviewpeinc.setLayoutParams(paramspeinc);
                paramspeinc.setMargins(0, 6, 0, 0);
                textviewpeinc.setText(conteo);
                textviewpeinc.setGravity(Gravity.RIGHT);
                textviewpeinc.setBackgroundResource(R.drawable.item_blanco);
                textviewpeinc.setPadding((int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f), (int) (5 * scale + 0.5f), (int) (2 * scale + 0.5f));
                lineaderechainc.addView(textviewpeinc);
            }

        } else {

            tituloinc.setVisibility(View.GONE);
        }

        // Totals are printed through Double string concatenation without rounding, unlike the
        // per-row weights.
        objetivotxt.setText(sumaObjetivo + "");
        incidentalestxt.setText(sumaIncidental + "");
        incidentales2txt.setText(sumaIncidental2 + "");
        // Opens the arrival-port spinner as soon as the screen is built.
        puertoarribo.performClick();
    }

    /**
     * Closing is blocked while any lance of the logbook is in progress or has no capture recorded.
     * Otherwise the message, the button label and resource 3 are stored in preferences and
     * MensajeFragment is shown.
     */
    private void saveBitacoraPro() {
        if (bdfunction.existLancesProgresoActive(bitacora.getIdBitacora())) {

            general.showAlertDialogLances("Existe un lance en Progreso. No puede cerrar la bitácora", "Bitácora Electrónica SERNAPESCA", ResumenBitacoraActivity.this);

        } else if (bdfunction.existLancesWithoutDataActive(bitacora.getIdBitacora())) {

            general.showAlertDialogLances("Existen lances que no tienen registrado captura. No puede cerrar la bitácora", "Bitácora Electrónica SERNAPESCA", ResumenBitacoraActivity.this);

        } else {

            pref.putString("mensaje", "Existen lances que no tienen registrado captura. No puede cerrar la bitácora");
            pref.putString("button", "IR A LANCES");
            pref.putInt("recurso", 3);
            FragmentManager manager = getFragmentManager();
            MensajeFragment dialogFragment = new MensajeFragment();
            dialogFragment.show(manager, "");

        }


    }

    /**
     * Closes the logbook with the values gathered on this screen, sends it and opens
     * HistorialActivity with the activities above it cleared; nothing in this class calls it.
     */
    public void accionConfirm() {
        Long puertoAribo = new Long(0);
        // positionpuertoarribo is shifted down by one in place before it indexes getPuertos(). A
        // shifted index equal to or past the list size uses the entry before it: with 10 ports,
        // shifted index 4 gives entry 4 and shifted index 10 gives entry 9.
        positionpuertoarribo = positionpuertoarribo - 1;
        puertoAribo = positionpuertoarribo < bdfunction.getPuertos().size() ? bdfunction.getPuertos().get(positionpuertoarribo).getIdPuerto() : bdfunction.getPuertos().get(positionpuertoarribo - 1).getIdPuerto();
        // A blank aviso is passed to cerrarBitacora as null; otherwise it must parse as an int.
        // The closing coordinates come from the latitude and longitude preferences, and
        // codPuertoFin comes from the spinner listener.
        avisoRecaladaEdit = avisoRecalada.getText().toString();
        bdfunction.cerrarBitacora(bitacora, pref.getString("latitude"), pref.getString("longitude"), puertoAribo, puertoArriboNuevo, avisoRecaladaEdit.equals("") ? null : Integer.parseInt(avisoRecaladaEdit), codPuertoFin);
        general.setCoordenadasBitacoraFinish(bitacora, getApplicationContext(), pref, bdfunction);
        // positionArte is reset to 0 before the logbook is sent with the final flag set to true.
        pref.putInt("positionArte", 0);
        general.sendJson(ResumenBitacoraActivity.this, pref, dialogoProgreso, bitacora, true);
        Intent intent = new Intent(ResumenBitacoraActivity.this, HistorialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}
