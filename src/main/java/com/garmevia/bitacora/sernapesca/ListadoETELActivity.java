/*
 * Lists the ETEL captures of one lance, given by the launching intent's "idlance" extra, with an
 * ETELCederAdapter. The list is built once in onCreate after the ListView is looked up.
 */
package com.garmevia.bitacora.sernapesca;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.garmevia.bitacora.sernapesca.Adapters.ETELCederAdapter;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

public class ListadoETELActivity extends AppCompatActivity {

    private Preferencias pref;
    private BDFunctions bdfunction;
    private DaoSession daoSession;
    private ListView lista;
    private ETELCederAdapter adapter;
    private int idlance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_etel);

        pref        = new Preferencias(this.getApplicationContext());
        daoSession      = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction      = new BDFunctions(pref,daoSession);
        // The activity must be started with extras: getExtras() would be null otherwise and this
        // line would throw. getInt returns 0 when the key is absent.
        idlance = getIntent().getExtras().getInt("idlance");
        initControls();

        refrescar();
    }

    private void initControls() {
        lista = (ListView) findViewById(R.id.listviewsetelceder);
    }

    private void refrescar() {
        // The adapter receives the lance id as well as its captures, so rows can act on that
        // lance.
        adapter = new ETELCederAdapter(ListadoETELActivity.this,bdfunction.getCapturaETELByLance(idlance),idlance);
        lista.setAdapter(adapter);
        lista.setScrollContainer(false);
    }
}
