/*
 * Lists the ETEL reception captures of the active bitácora and lets the user register a new
 * reception. onCreate loads the active captain and bitácora, which both initDataETEL and refrescar
 * depend on. Pressing the floating button first inserts a new RegistroETEL row and an empty
 * capture tied to it. It then opens RegistrarETELRecibirActivity with that row's id, marked as new
 * and unlocked.
 */
package com.garmevia.bitacora.sernapesca;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.garmevia.bitacora.sernapesca.Adapters.ETELRecibirAdapter;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.Calendar;

public class ListadoETELRecepcionActivity extends AppCompatActivity {

    private static final String TAG = "ListadoETELRecepcion";
    private DaoSession daoSession;
    private Capitan capitan;
    private Bitacora bitacora;
    private FloatingActionButton fabRegistrar;
    private ListView lista;
    private Preferencias pref;
    private BDFunctions bdfunction;
    /**
     * The position defaults to "0" and autogps to false; nothing shown here changes them, so each
     * new record stores these values.
     */
    private String lat = "0", lon = "0";
    private boolean autogps = false;
    /**
     * Holds the key of the last inserted record and stays 0 until the button is first pressed.
     */
    private long idRegistroETEL = 0;
    private ETELRecibirAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_etelrecepcion);

        pref = new Preferencias(getApplicationContext());
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref, daoSession);
        capitan         = bdfunction.getCapitanActive(daoSession,pref);
        bitacora        = bdfunction.getBitacoraDetailActive();

        initControls();
        refrescar();
    }

    public void initControls() {
        fabRegistrar = (FloatingActionButton) findViewById(R.id.fabRegistrarETELRecepcion);
        lista = (ListView) findViewById(R.id.listviewsetelrecibir);

        fabRegistrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is inserted before the next screen starts, so the id passed in the
                // extras refers to an existing row.
                initDataETEL();
                Intent intent = new Intent(ListadoETELRecepcionActivity.this,RegistrarETELRecibirActivity.class);
                intent.putExtra("bloqueo",false);
                intent.putExtra("idETEL",idRegistroETEL);
                intent.putExtra("registroNuevo",true);
                startActivity(intent);
            }
        });
    }

    public void initDataETEL() {
        // A null id lets the greenDAO insert assign the key, which insert returns. The record is
        // stamped with the current time and tied to the active captain and bitácora.
        RegistroETEL mRegistroETEL = new RegistroETEL(null,
                0,
                lat,
                lon,
                capitan.getIdCapitan(),
                autogps,
                "",
                "",
                Calendar.getInstance().getTime(),
                null,
                2,
                bitacora.getIdBitacora(),0);

        idRegistroETEL = daoSession.getRegistroETELDao().insert(mRegistroETEL);
        // The new record starts with one capture holding an empty value, false and zero amounts,
        // linked through the returned id.
        bdfunction.addCapturaETEL(idRegistroETEL,mRegistroETEL.getIdCapitan(),"",false,0.0,0.0,null);
    }

    /**
     * This runs only from onCreate, so the list shows the bitácora's reception captures as read
     * when the activity was created.
     */
    private void refrescar() {
        adapter = new ETELRecibirAdapter(ListadoETELRecepcionActivity.this,bdfunction.getCapturasETELRecepcion(bitacora.getIdBitacora()));
        lista.setAdapter(adapter);
        lista.setScrollContainer(false);
    }
}
