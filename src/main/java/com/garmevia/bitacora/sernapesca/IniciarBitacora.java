/*
 * Lets the captain start a new electronic log. It fills the vessel and port spinners from the
 * local database, shows the active captain, owner and current time, and shows or hides the port
 * fields according to the chosen vessel's DPZ code. Both spinners begin with a placeholder entry,
 * so a spinner position is one more than the matching index in the database lists. The start
 * button runs validaIngreso, which calls saveBitacora only once the required choices are made.
 * saveBitacora inserts a Bitacora row through the DAO session and moves on to LancesActivity.
 */
package com.garmevia.bitacora.sernapesca;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.BitacoraDao;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Embarcacion;
import com.garmevia.bitacora.sernapesca.Clases.Puerto;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class IniciarBitacora extends AppCompatActivity {

    /**
     * g and general are two separate General helpers. g shows the dialogs, the timestamp and the
     * formatted date; general shows the toasts and runs the null conversions.
     */
    private General g = new General();
    private TextView nombre, nombrearmador, date;
    private Spinner puerto, embarcacion;
    private LinearLayout puertocontent, otroscontent;
    /**
     * permitePuertoZarpe and permiteOtroPuertoZarpe come from the selected vessel's DPZ code. The
     * two positions are the last spinner selections, with the placeholder still counted.
     */
    private int permitePuertoZarpe, permiteOtroPuertoZarpe, posicionPuertoSeleccion, posicionEmbarcacionSeleccion;
    private Button iniciar;
    private General general;

    private Preferencias pref;
    private DaoSession daoSession;
    private BDFunctions bdfunction;
    private List<String> puertoList;
    private EditText otros;
    private Armador armador;
    private Capitan capitan;
    private List<Puerto> listPorts;
    /**
     * Text typed in the other-port field. It stays null when no other-port input was needed, and
     * it is stored as is in the new log.
     */
    private String puertoZarpeNuevo;
    /**
     * codPuertoInicio follows the port spinner through getPortCodeByIndex. codPuertoFin stays 0 on
     * this screen.
     */
    private int codPuertoInicio, codPuertoFin;

    /**
     * Set once 'OTRO PUERTO' has been appended, so later vessel selections in mode 2 don't rebuild
     * the port list or add the entry a second time.
     */
    private Boolean onlyonce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyonce = false;
        permitePuertoZarpe = 0;
        permiteOtroPuertoZarpe = 0;
        posicionPuertoSeleccion = 0;
        posicionEmbarcacionSeleccion = 0;
        codPuertoFin = 0;
        codPuertoInicio = 0;

        setContentView(R.layout.activity_iniciar_bitacora);

        pref = new Preferencias(getApplicationContext());
        general = new General();
        // bdfunction is built from pref and the application's shared DAO session, and both must
        // exist before initControls reads any data.
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref, daoSession);

        initControls();

    }


    /**
     * Vessel labels shown in the spinner. validaIngreso compares the label at the selected
     * position with the placeholder text.
     */
    List<String> embarcacionesStringList = null;
    List<String> puertosStringList = null;

    private void initControls() {

        puerto = (Spinner) findViewById(R.id.puerto);
        puertocontent = (LinearLayout) findViewById(R.id.puertocontent);
        embarcacion = (Spinner) findViewById(R.id.embarcacion);
        otros = (EditText) findViewById(R.id.otros);
        otroscontent = (LinearLayout) findViewById(R.id.otroscontent);
        date = (TextView) findViewById(R.id.fecha);
        date.setText("  " + g.getCurrentTimeStamp());
        nombrearmador = (TextView) findViewById(R.id.nombrearmador);
        nombre = (TextView) findViewById(R.id.nombre);
        // capitan and armador are kept in fields because saveBitacora later needs the captain's
        // id.
        capitan = bdfunction.getCapitanActive(daoSession, pref);
        armador = bdfunction.getArmadorActive(daoSession, pref);
        nombre.setText(general.isNullConvert(capitan.getNombres()).toUpperCase() + " " + general.isNullConvert(capitan.getApellidos()).toUpperCase());
        nombrearmador.setText(general.isNullConvert(armador.getNombres()).toUpperCase() + " " + general.isNullConvert(armador.getApellidos()).toUpperCase());
        iniciar = (Button) findViewById(R.id.iniciar);

        /*Busqueda de puertos para el spinner*/
        puertosStringList = new ArrayList<String>();
        // puertoList and puertosStringList point at the same list here. puertoList is later
        // replaced by a list with 'OTRO PUERTO' appended, while listPorts keeps the Puerto objects
        // that turn a position into a port code.
        puertoList = puertosStringList = bdfunction.getPuertosStringList();
        listPorts = bdfunction.getPuertos();
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, puertosStringList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        puerto.setAdapter(adapter);

        /*Busqueda de embarcaciones para el spinner*/
        embarcacionesStringList = new ArrayList<String>();
        embarcacionesStringList = bdfunction.getEmbarcacionesStringList();
        ArrayAdapter adapterEmbarcaciones = new ArrayAdapter(this, android.R.layout.simple_spinner_item, embarcacionesStringList);
        adapterEmbarcaciones.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        embarcacion.setAdapter(adapterEmbarcaciones);

        /*Buscamos Embarcacion para saber los permisos*/
        if (bdfunction.getEmbarcaciones() != null) {

            // With no vessels the screen shows an error toast, returns to Home with CLEAR_TOP and
            // finishes.
            if (bdfunction.getEmbarcaciones().size() > 0) {

                Embarcacion embarcacionTemp = bdfunction.getEmbarcaciones().get(0);
                // The DPZ code splits into its first character, which says whether a departure
                // port is chosen, and the rest, which gives the other-port mode. For example, '12'
                // gives permitePuertoZarpe 1 and permiteOtroPuertoZarpe 2. Integer.parseInt throws
                // on a code that is not all digits.
                permitePuertoZarpe = Integer.parseInt(embarcacionTemp.getDPZ().substring(0, 1));
                permiteOtroPuertoZarpe = Integer.parseInt(embarcacionTemp.getDPZ().substring(1));

            } else {
                /*TOAST error*/
                general.showmessageOnlyToast(IniciarBitacora.this, "Ha ocurrido un error por favor comunicarse con el administrador");
                Intent main = new Intent(this, Home.class);
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
                finish();
            }


        } else {
            general.showmessageOnlyToast(IniciarBitacora.this, "Ha ocurrido un error por favor comunicarse con el administrador");
            Intent main = new Intent(this, Home.class);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
            finish();
        }


        /*Seleccionar tipo embacarcion*/
        embarcacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                List<Embarcacion> embarcacionesList = bdfunction.getEmbarcaciones();

                // Position 0 is the placeholder, yet it also maps to the first vessel so that the
                // permissions stay filled. Any other position is shifted down by one, so position
                // 2 reads vessel index 1.
                posicionEmbarcacionSeleccion = position;
                Embarcacion embarcacionTemp = null;
                if (position == 0) {
                    embarcacionTemp = embarcacionesList.get(position);
                } else {
                    embarcacionTemp = embarcacionesList.get(position - 1);
                }
                permitePuertoZarpe = Integer.parseInt(embarcacionTemp.getDPZ().substring(0, 1));
                permiteOtroPuertoZarpe = Integer.parseInt(embarcacionTemp.getDPZ().substring(1));

                // A first DPZ digit of 0 hides the port section. The choice is also saved in
                // preferences under permitirPuertoZarpe.
                if (permitePuertoZarpe == 0) {
                    puertocontent.setVisibility(View.GONE);
                    pref.putBoolean("permitirPuertoZarpe", false);

                } else {
                    puertocontent.setVisibility(View.VISIBLE);
                    pref.putBoolean("permitirPuertoZarpe", true);
                }

                // Mode 1 shows only the free-text field and hides the port section, even when the
                // first digit allowed it, because this block runs after the one above. Mode 2
                // keeps the port list and adds an 'OTRO PUERTO' choice; mode 0 hides the free-text
                // field.
                if (permiteOtroPuertoZarpe > 0) {

                    if (permiteOtroPuertoZarpe == 1) {

                        otroscontent.setVisibility(View.VISIBLE);
                        puertocontent.setVisibility(View.GONE);

                    } else {

                        otroscontent.setVisibility(View.GONE);
                        puertocontent.setVisibility(View.VISIBLE);
                        if (!onlyonce) {

                            // The list is fetched again before the append, so the placeholder
                            // stays at index 0 and 'OTRO PUERTO' ends up last. validaIngreso
                            // relies on this when it checks for the last position.
                            puertoList = bdfunction.getPuertosStringList();
                            puertoList.add("OTRO PUERTO");
                            onlyonce = true;
                            ArrayAdapter adapter = new ArrayAdapter(IniciarBitacora.this, android.R.layout.simple_spinner_item, puertoList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            puerto.setAdapter(adapter);

                        }


                    }

                } else {

                    otroscontent.setVisibility(View.GONE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                System.out.println("TEST");
            }
        });

        puerto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is kept for validaIngreso. One is subtracted to skip the
                // placeholder before the lookup, so position 3 reads listPorts index 2.
                posicionPuertoSeleccion = position;


                codPuertoInicio = getPortCodeByIndex(position - 1);

                // puertoList holds the placeholder too, so the label is read at the spinner
                // position itself, once the bounds check keeps it inside puertoList.
                if (position < puertoList.size()) {

                    // Only mode 2 toggles the free-text field here, showing it while 'OTRO PUERTO'
                    // is selected. In mode 1 the field stays visible as set by the vessel
                    // listener.
                    if (permiteOtroPuertoZarpe == 2) {
                        if (puertoList.get(position).equals("OTRO PUERTO")) {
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

        iniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validaIngreso();
            }
        });
    }

    /**
     * Selections are checked in order: vessel, then port (when its section is shown), then free
     * text where the other-port mode needs it. Only when all pass is the log saved.
     */
    private void validaIngreso() {

        // Both checks read the label at the stored spinner position, so the placeholder texts must
        // match these strings exactly. The port check is skipped while the port section is hidden.
        if (embarcacionesStringList.get(posicionEmbarcacionSeleccion).equals("Seleccione Embarcación")) {

            g.showAlertDialogButtonClicked("Por favor seleccione una Embarcación", "Bitácora Electrónica SERNAPESCA", this);


        } else if (puertocontent.getVisibility() == View.VISIBLE && puertoList.get(posicionPuertoSeleccion).equals("Seleccione Puerto")) {

            g.showAlertDialogButtonClicked("Por favor seleccione un Puerto de Zarpe", "Bitácora Electrónica SERNAPESCA", this);


        } else if (permiteOtroPuertoZarpe > 0) {

            if (permiteOtroPuertoZarpe == 1) {

                puertoZarpeNuevo = otros.getText().toString();

                if (puertoZarpeNuevo.equals("")) {

                    g.showAlertDialogButtonClicked("Por favor llena el campo otros en la sección de puerto de zarpe", "Bitácora Electrónica SERNAPESCA", this);


                } else {

                    saveBitacora();
                }

            } else {

                // In mode 2 the last position is the appended 'OTRO PUERTO', and only that
                // position requires free text. For example, a placeholder plus three ports plus
                // 'OTRO PUERTO' gives five entries, and position 4 needs text.
                if (posicionPuertoSeleccion == puertoList.size() - 1) {

                    puertoZarpeNuevo = otros.getText().toString();

                    if (puertoZarpeNuevo.equals("")) {
                        g.showAlertDialogButtonClicked("Por favor llena el campo otros en la sección de puerto de zarpe", "Bitácora Electrónica SERNAPESCA", this);


                    } else {
                        saveBitacora();
                    }

                } else {
                    saveBitacora();
                }

            }

        } else {

            saveBitacora();

        }

    }

    /*Obtengo el codigo de puerto a partir del indice seleccionado de la lista*/
    private int getPortCodeByIndex(int index) {
        // Out-of-range indexes, including -1 from the placeholder, give 0 instead of throwing.
        if (index >= 0 && index < listPorts.size()) {
            return listPorts.get(index).getIdPuerto().intValue();
        }
        return 0; // Retorna 0 si el índice es inválido
    }

    private void saveBitacora() {
        // Both positions drop the placeholder offset, so spinner position 3 becomes vessel index
        // 2. The fields themselves are changed, not copies.
        posicionEmbarcacionSeleccion--;
        posicionPuertoSeleccion--;

        // The vessel is read again from the database list by that index. Its id, fishing permit,
        // registration and other fields are copied into the log.
        Embarcacion embarcacionSelect = bdfunction.getEmbarcaciones().get(posicionEmbarcacionSeleccion);
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();

        // The port id is the chosen port's code (codPuertoInicio); the placeholder and "OTRO
        // PUERTO" give 0, and the free-text port goes in puertoZarpeNuevo. The log number is the
        // user's last number plus one, so 7 becomes 8.
        final Bitacora bitacora = new Bitacora(null,
                UUID.randomUUID().toString(),
                capitan.getIdCapitan(),
                (long) codPuertoInicio,
                embarcacionSelect.getIdEmbarcacion(),
                0,
                embarcacionSelect.getPermisoPesca(),
                embarcacionSelect.getMatricula(),
                embarcacionSelect.getFVPP(),
                "0",
                "0",
                "0",
                "0",
                g.convertdateformat(new Date(), "dd-MM-yyyy HH:mm:ss"),
                null,
                "CL",
                Long.valueOf(0),
                puertoZarpeNuevo,
                "",
                "",
                "",
                "",
                bdfunction.getLastNumBitacorasUser().intValue() + 1,
                null,
                codPuertoInicio,
                codPuertoFin,
                embarcacionSelect.getTpRegistro(),
                embarcacionSelect.getNrEmbarcacion()

        );

        // The row is inserted before leaving. LancesActivity then starts with CLEAR_TOP, and this
        // screen finishes, so going back doesn't reopen the start form.
        bitacoraDao.insert(bitacora);

        Intent main = new Intent(getApplicationContext(), LancesActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main);
        finish();
    }

}
