/*
 * Shows the fishing hauls (lances) of the active bitácora and lets the user close a lance in
 * progress or close the whole bitácora. initControls loads the active bitácora once, and every
 * later query uses its id. refrescarTodo rebuilds three views from fresh database reads: finished
 * lances (estado not 0), the lance in progress (estado 0), and the counts of lances with and
 * without capture data. Rows open CapturaActivity, the add item opens IniciarLances, and the two
 * count panels open LancesFragment. cerrarlance confirms before stop closes a lance, and
 * cerrarbitacora checks the same conditions as the close button's colour before opening the
 * summary.
 */
package com.garmevia.bitacora.sernapesca;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Adapters.LancesAdapter;
import com.garmevia.bitacora.sernapesca.Adapters.LancesProgresoAdapter;
import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Fragments.LancesFragment;
import com.garmevia.bitacora.sernapesca.Services.TimeService;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.ArrayList;
import java.util.List;

public class LancesActivity extends AppCompatActivity {
    private ListView lista,lista_progreso;
    private TextView capturasnonum,capturassinum,fecha;
    private LinearLayout contenedor;
    private RelativeLayout lancessicaptura,lancesnocaptura,progreso;
    private DaoSession daoSession;
    private BDFunctions bdfunction;
    private Capitan capitan;
    private Bitacora bitacora;
    private LancesAdapter adapter;
    private LancesProgresoAdapter adapterprogreso;
    private TextView id_lance,textolance;
    private Chronometer tiemposeg;
    private Button cerrar;
    private Preferencias pref;
    /**
     * Two General helpers are held: g records the closing coordinates in stop, and general shows
     * the alert dialogs.
     */
    private General g = new General();
    private String user,password;
    private Lances lanceActivo;
    /**
     * When true, onResume opens the list of lances without capture once; it comes from the
     * launching intent or the saved state.
     */
    private Boolean showNoRegistra = false;
    private General general;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lances);

        pref = new Preferencias(this.getApplicationContext());
        general = new General();

        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref,daoSession);

        // On first creation the value comes from the intent extra, and getBoolean gives false when
        // the key is absent. On recreation getSerializable returns null for a missing key, so null
        // is mapped to false; otherwise unboxing it in onResume would throw.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) { showNoRegistra = false; }
            else { showNoRegistra = extras.getBoolean("showNoRegistra"); }
        } else { showNoRegistra = (Boolean) savedInstanceState.getSerializable("showNoRegistra");if(showNoRegistra == null)showNoRegistra=false; }

        initControls();
    }

    //intialise view components
    private void initControls(){
        // This must run before any refresh or listener uses bitacora, because every query below is
        // keyed on bitacora.getIdBitacora().
        bitacora = bdfunction.getBitacoraDetailActive();

        lista           = (ListView)findViewById(R.id.listView);             //.Lista de lances realizados
        lista_progreso  = (ListView)findViewById(R.id.listview_progreso);   //.Lista de lance en progreso
        fecha           = (TextView)findViewById(R.id.fecha);               //.Fecha de zarpe
        tiemposeg       = (Chronometer) findViewById(R.id.chronometer);
        capturasnonum   = (TextView)findViewById(R.id.capturasnonum);       //.Numero de lances sin captura
        capturassinum   = (TextView)findViewById(R.id.capturassinum);       //.Numero de lances con captura
        lancesnocaptura = (RelativeLayout)findViewById(R.id.lancesnocaptura);//.Deslegable de listado de lances sin captura
        lancessicaptura = (RelativeLayout)findViewById(R.id.lancessicaptura);//.Deslegable de listado de lances con captura
        cerrar          = (Button) findViewById(R.id.cerrar);   //.Boton de cerrar bitacora


        // A tap reads the row's visible number and date and its hidden lance id, then opens
        // CapturaActivity for that lance. The idlance text must be a plain decimal integer, or
        // Integer.parseInt throws NumberFormatException.
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tNumero    = (TextView) view.findViewById(R.id.id);
                TextView tFecha     = (TextView) view.findViewById(R.id.fecha);

                TextView iddetalle   = (TextView) view.findViewById(R.id.idlance);
                Intent intent = new Intent(LancesActivity.this, CapturaActivity.class);
                // The title passed on is the number and the date joined by one space, for example
                // "5" and the row's date become "5 " followed by that date.
                intent.putExtra("numlance",tNumero.getText() +" "+ tFecha.getText());
                intent.putExtra("idlance",Integer.parseInt(iddetalle.getText().toString()));
                startActivity(intent);
            }

        });

        LinearLayout menuit = (LinearLayout) findViewById(R.id.anadir);
        menuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LancesActivity.this, IniciarLances.class);
                startActivity(intent);
            }
        });

        //listener para el deslegable de lances sin registros
        lancesnocaptura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Tipo 1 asks LancesFragment for the lances without capture records; the panel
                // below passes 2 for those with records.
                bundle.putInt("Tipo",1);

                FragmentManager fm = getFragmentManager();
                LancesFragment diagFragment = new LancesFragment();
                diagFragment.setArguments(bundle);
                diagFragment.show(fm,"");

            }
        });

        //listener para el deslegable de lances con registros
        lancessicaptura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putInt("Tipo",2);

                FragmentManager fm = getFragmentManager();
                LancesFragment diagFragment = new LancesFragment();
                diagFragment.setArguments(bundle);
                diagFragment.show(fm,"");

            }
        });

    }

    //cierre del lance
    public void stop(Lances lances){

            //.obteniendo el arte de pesca del lance
            ArtePesca artesPesca = bdfunction.getArtesPescabyId(lances.getIdArtePesca(),bitacora.getIdEmbarcacion());

            // si hay menos de la cantidad limite de lances sin registro de captura con el arte de pesca con este loance
            // se puede cerrar.
            if( bdfunction.getNumLancesWithoutData(bitacora.getIdBitacora(),lances.getIdArtePesca())  < artesPesca.getCMLSRC()){
                // A lance is closed only while the bitácora's count of lances without data for
                // this fishing gear is strictly below the gear's CMLSRC. With CMLSRC 2 and one
                // such lance, 1 < 2, so it closes; with two it does not, and the alert below
                // appears. The steps then run in order: mark the lance stopped, store the last
                // preference coordinates, add an empty capture with zero amounts, record the
                // finishing coordinates, stop the timer service's foreground mode, and refresh.
                bdfunction.stopLanceCapture(lances,1);

                //obteniendo coordenadas para el cierre del lance
                bdfunction.updateCoordenadasLance(lances,pref.getString("latitude"),pref.getString("longitude"));

                // se ingresa captura con el numero de pesca igual a 0
                bdfunction.addCaptura(lances.getIdLance(), lances.getIdBitacora(),lances.getIdCapitan(),"",false,0.0,0.0);

                //insercion de coordenadas de cierre de lance
                g.setCoordenadasLanceFinish(lances,getApplicationContext(),pref,bdfunction);

                // The stop request goes through startService with an action string, so TimeService
                // receives it as a start command rather than through a binding.
                Intent iStopService = new Intent(LancesActivity.this, TimeService.class);
                iStopService.setAction("com.bep.bitacora.action.stopforeground");
                startService(iStopService);

                // After the refresh the closed lance leaves the progress list, moves to the
                // finished list, and the counts include it.
                refrescarTodo();
            } else {
                // The message includes the gear's limit, so the user knows how many lances without
                // capture are allowed.
                general.showAlertDialogButtonClicked("Solo se permiten "+artesPesca.getCMLSRC()+" lance(s) sin registro de captura con este arte de pesca, Por favor registre captura de lances previos.","Bitácora Electrónica SERNAPESCA",LancesActivity.this);
            }

    }

    //dialog para confirmar el cierre del lance
    public void cerrarlance(final Lances lance){
        // Only the positive button calls stop; the lance is final so the anonymous listener can
        // capture it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("¿Desea detener este lance?");
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stop(lance);
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared once the dialog is shown, so returning from other screens opened
        // here does not stack another copy.
        if(showNoRegistra){
            showNoRegistra = false;

            Bundle bundle = new Bundle();
            bundle.putInt("Tipo", 1);

            FragmentManager fm = getFragmentManager();
            LancesFragment diagFragment = new LancesFragment();
            diagFragment.setArguments(bundle);
            diagFragment.show(fm, "");

        }

        // This refresh runs after any dialog is shown, so lists and counts reflect changes made in
        // screens opened from here.
        refrescarTodo();

        //asignando fondo al boton de cerrar bitacora
        //depende de si hay uno en progreso o existen lances sin registro de captura
        if(bdfunction.existLancesProgresoActive(bitacora.getIdBitacora())) cerrar.setBackgroundResource(R.drawable.item_gris);
        else {
            // The button turns grey when a lance is in progress or any lance lacks capture data,
            // and otherwise uses the normal style. The colour only signals this: the click is
            // always handled, and cerrarbitacora checks the same conditions again.
            if (bdfunction.existLancesWithoutDataActive(bitacora.getIdBitacora())) cerrar.setBackgroundResource(R.drawable.item_gris);
            else cerrar.setBackgroundResource(R.drawable.item_button);
        }

            // setOnClickListener replaces any earlier listener, so setting it on each resume
            // leaves one handler.
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //no se puede cerrar bitacora con lances sin registros de captura
                    cerrarbitacora();
                }
            });
            refrescarTodo();
        }

    /**
     * The checks run when the user confirms, not when the activity resumes, so they see the
     * current database state. A lance in progress is reported before missing captures. Only when
     * neither exists does it open ResumenBitacoraActivity with the bitácora id and reset the
     * positionArte preference to 0.
     */
    private void cerrarbitacora() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("¿Desea cerrar esta bitácora?");
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (bdfunction.existLancesProgresoActive(bitacora.getIdBitacora()))  general.showAlertDialogButtonClicked("Existe un lance en Progreso. No puede cerrar la bitácora","Bitácora Electrónica SERNAPESCA",LancesActivity.this);
                else {
                    if (bdfunction.existLancesWithoutDataActive(bitacora.getIdBitacora()))
                        general.showAlertDialogButtonClicked("Existen lances que no tienen registrado captura. No puede cerrar la bitácora", "Bitácora Electrónica SERNAPESCA", LancesActivity.this);
                    else {
                        Intent intent = new Intent(LancesActivity.this, ResumenBitacoraActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if ResumenBitacoraActivity is already on
                        // the back stack, the activities above it are finished instead of a second
                        // copy being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("idbitacora", bitacora.getIdBitacora());
                        startActivity(intent);
                        pref.putInt("positionArte",0);
                    }
                }

            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Each part runs its own query, so the order only sets which view updates first; all three
     * depend on bitacora being loaded.
     */
    private void refrescarTodo(){
        refrescar();
        refrescar_progreso();
        refrescar_valores();
    }

    //se valida la cantidad de lances con registros de captura y su total
    private void refrescar_valores() {
        // A null list from either query is shown as "0", so an empty bitácora displays zero
        // counts.
        List<Lances> allLancesWithoutData = bdfunction.getLancesWithoutData(bitacora.getIdBitacora());
        List<Lances> allLancesWithData = bdfunction.getLancesWithData(bitacora.getIdBitacora());

        if(allLancesWithoutData != null)  capturasnonum.setText( String.valueOf(allLancesWithoutData.size()) );
        else capturasnonum.setText("0");

        if(allLancesWithData != null) capturassinum.setText( String.valueOf(allLancesWithData.size()) );
        else capturassinum.setText("0");

    }

    //listado de lances terminados
    private void refrescar() {
        // A new adapter is built from a fresh query on each refresh, so the list reflects the
        // database at this moment. The lance in progress (estado 0) is listed by refrescar_progreso.
        ArrayList<Lances> terminados = new ArrayList<Lances>();
        for (Lances lances : bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora())) {
            // Estado 0 marks the lance in progress; every other state counts as finished.
            if(lances.getEstado() != 0) terminados.add(lances);
        }
        adapter = new LancesAdapter(LancesActivity.this, terminados);

        lista.setAdapter(adapter);
        lista.setScrollContainer(false);
    }

    //llenado de lance en progreso
    private void refrescar_progreso() {
        // This query is null-checked before iterating, and a null result gives an empty progress
        // list.
        List<Lances> allLances = bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora());

        ArrayList<Lances> enProgreso= new ArrayList<Lances>();

        if(null != allLances)
        {
            for (Lances lances : allLances) {

                if(lances.getEstado() == 0) enProgreso.add(lances);

            }
        }

        // The adapter receives only the estado-0 lances, which may be an empty list.
        adapterprogreso = new LancesProgresoAdapter(LancesActivity.this,enProgreso);

        lista_progreso.setAdapter(adapterprogreso);
        lista_progreso.setScrollContainer(false);
    }

}
