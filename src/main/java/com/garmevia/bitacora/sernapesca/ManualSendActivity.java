/*
 * Shows a read-only summary of one bitácora, chosen by the idbitacora extra, with its header
 * fields and the list of its lances. It offers a button that hands that bitácora to
 * General.sendJson. All data comes from local greenDAO queries through BDFunctions, using the
 * application-wide DaoSession. The bitácora is loaded once when the screen is built, and the send
 * action uses that same object.
 */
package com.garmevia.bitacora.sernapesca;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Adapters.LancesAdapter;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

public class ManualSendActivity extends AppCompatActivity {

    private LinearLayout contentembarcacion, contentcapitan, contentfechainicio, contentfechafin, contentzarpe, contententcinicio, contentcfin;
    private Preferencias pref;
    private BDFunctions bdfunction;
    private General general;
    private DaoSession daoSession;
    private ProgressDialog dialogoProgreso;
    private TextView bitacora1text, bitacoratext, embarcacion, capitan, inicio, fin, puerto, cinicio, cfin;
    private Long idbitacora;
    private Bitacora bitacora;
    private static final String TAG = ManualSendActivity.class.getSimpleName();
    private LancesAdapter adapter;
    private ListView lista;
    private Button enviar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_send);
        pref = new Preferencias(getApplicationContext());
        general = new General();
        // ini base de datos
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref, daoSession);
        Bundle extras = getIntent().getExtras();
        // Bundle.getLong returns 0 when the key is absent, so a caller that omits idbitacora makes
        // the lookup below use id 0.
        idbitacora = extras.getLong("idbitacora");

        initControls();
    }

    private void initControls(){
        // The bitácora must be loaded before anything else, because every label and the lance list
        // below are filled from it.
        bitacora = bdfunction.getBitacoraById(idbitacora);
        dialogoProgreso = new ProgressDialog(this);
        lista = (ListView) findViewById(R.id.listView);
        enviar = (Button) findViewById(R.id.enviar);

        contentembarcacion = (LinearLayout) findViewById(R.id.contentembarcacion);
        contentcapitan = (LinearLayout) findViewById(R.id.contentcapitan);
        contentfechainicio = (LinearLayout) findViewById(R.id.contentfechainicio);
        contentfechafin = (LinearLayout) findViewById(R.id.contentfechafin);
        contentzarpe = (LinearLayout) findViewById(R.id.contentzarpe);
        contententcinicio = (LinearLayout) findViewById(R.id.contententcinicio);
        contentcfin = (LinearLayout) findViewById(R.id.contentcfin);

        bitacora1text = (TextView) findViewById(R.id.bitacora1text);
        bitacoratext = (TextView) findViewById(R.id.bitacoratext);
        embarcacion = (TextView) findViewById(R.id.embarcacion);
        capitan = (TextView) findViewById(R.id.capitan);
        inicio = (TextView) findViewById(R.id.inicio);
        fin = (TextView) findViewById(R.id.fin);
        puerto = (TextView) findViewById(R.id.puerto);
        cinicio = (TextView) findViewById(R.id.cinicio);
        cfin = (TextView) findViewById(R.id.cfin);

        // set values
        embarcacion.setText(bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion()).getNombre());
        // The capitán shown is the one getCapitanActive returns for the current preferences, not
        // one looked up from the bitácora. Nombres and apellidos are each passed through
        // isNullConvert before they are joined.
        capitan.setText(general.isNullConvert(bdfunction.getCapitanActive(daoSession, pref).getNombres()) + general.isNullConvert(bdfunction.getCapitanActive(daoSession, pref).getApellidos()));
        inicio.setText(bitacora.getFechaHoraCreacion());
        fin.setText(bitacora.getFechaHoraCierre());

        // A non-empty PuertoZarpeNuevo takes precedence. If it is null or "", the name of the
        // stored puerto with id IdPuerto is shown instead. For example, PuertoZarpeNuevo "" and
        // IdPuerto 3 show the name of puerto 3.
        if(bitacora.getPuertoZarpeNuevo() != null) {
            if (bitacora.getPuertoZarpeNuevo().equals("")) {
                puerto.setText("" + bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre());
            } else {
                puerto.setText("" + bitacora.getPuertoZarpeNuevo());
            }
        }else{
            puerto.setText("" + bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre());
        }
        // Departure and arrival positions are shown as "lat,lon". Java string concatenation prints
        // a null coordinate as the word null.
        cinicio.setText(bitacora.getLatitud() + "," + bitacora.getLongitud());
        cfin.setText(bitacora.getLatitudArribo() + "," + bitacora.getLongitudArribo());

        bitacora1text.setText("BITACORA N° " + bitacora.getOrder());
        bitacoratext.setText("");
        // The list holds the lances stored locally for this bitácora's id.
        adapter = new LancesAdapter(this, bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora()));

        lista.setAdapter(adapter);
        lista.setScrollContainer(false);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitácora object loaded in initControls is sent as it was then; it is not
                // read again from the database on click.
                general.sendJson(ManualSendActivity.this, pref, dialogoProgreso, bitacora, true);
            }
        });
    }
}
