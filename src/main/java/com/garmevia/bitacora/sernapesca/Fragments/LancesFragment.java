/*
 * Dialog that shows the lances of the active logbook filtered by the state passed in the "Tipo"
 * argument, and opens CapturaActivity for the one tapped. The argument is read in onCreateView and
 * kept in tipo, which later chooses the filter, the title and whether the capture screen opens
 * locked. The list is rebuilt in onResume rather than when the view is created, so returning from
 * a capture screen shows the current states. The dialog is sized to 95% of the screen width and
 * 90% of its height.
 */
package com.garmevia.bitacora.sernapesca.Fragments;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Adapters.LancesAdapter;
import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.CapturaActivity;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.ArrayList;

public class LancesFragment extends DialogFragment {
	
	
	private DaoSession daoSession;
	private BDFunctions bdfunction;
    private Preferencias pref;
	private General general;
    private LancesAdapter adapter;
    private ListView lista;
    private String user, password;
    private Button cerrar;
    private TextView titulo;
    /**
     * State of the lances to show. A value of 2 also opens captures with bloqueo set, and any
     * value above 1 picks the with-captures title.
     */
    private int tipo=0;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//obtiene el contexto
		pref=new Preferencias(getActivity().getApplicationContext());
        //cargar clase general
        general=new General();
        //se cargar la sesion de la bd
        daoSession = ((BitacoraApp) getActivity().getApplication()).getDaoSession();
        bdfunction=new BDFunctions(pref,daoSession);
       
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

    	// A missing "Tipo" key yields 0, but the fragment must be created with an arguments
    	// bundle, since getArguments() is dereferenced here.
    	tipo=getArguments().getInt("Tipo");
    	
        View vista = inflater.inflate(R.layout.fragment_lances, container, false);
        lista=(ListView) vista.findViewById(R.id.listView);
        cerrar=(Button)vista.findViewById(R.id.cerrar);
        titulo=(TextView)vista.findViewById(R.id.titulo);
   
        //al seleccionar un lance de la lista se abre la captura de ese lance
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int position, long id)
            {

				TextView tNumero = (TextView) itemView.findViewById(R.id.id);
				TextView tFecha = (TextView) itemView.findViewById(R.id.fecha);
				
				// Label passed to the capture screen: the row's number and date texts joined by a
				// space, so number "3" and date text "X" give "3 X".
				String numlance=tNumero.getText().toString() + " " +tFecha.getText().toString();

                TextView idlance = (TextView) itemView.findViewById(R.id.idlance);
				
				Intent intent=new Intent(getActivity(),CapturaActivity.class);
				
				intent.putExtra("numlance",numlance);
				
				if(tipo==2){
					intent.putExtra("bloqueo",true);
				}else{
					intent.putExtra("bloqueo",false);
				}
				
				// The lance id is read back from the row's idlance text view; text that isn't an
				// integer throws NumberFormatException.
				intent.putExtra("idlance", Integer.parseInt(idlance.getText().toString()));
			    startActivity(intent);
			    			
            }
        });
        
        
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	getDialog().dismiss();
            }

        });
        
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // For a 1080 x 1920 display this sets the dialog to 1026 x 1728 pixels.
        getDialog().getWindow().setLayout((int) (width * 0.95), (int) (height * 0.9));
        
        return vista;
    }




	/**
	 * Muestra en la lista los lances de la bitacora activa que tienen el estado indicado
	 */
	private void refrescar(int estado) {
		//obtener la bitacora activa
		Bitacora bitacora=bdfunction.getBitacoraDetailActive();		
		//obtener lista completa de lances
		ArrayList<Lances> listaLances=bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora());
		//crear una nueva lista solo con el item que corresponda 
		ArrayList<Lances> lancesbyEstado=new ArrayList<Lances>();

		// A null list from the database helper leaves the filtered list empty, so the adapter then
		// shows no rows.
		if(listaLances!=null){
			//recorrer la lista completa
			for(Lances l: listaLances){
				if(l.getEstado()==estado){
					lancesbyEstado.add(l);
				}
			}
		}
		
		
		adapter = new LancesAdapter(getActivity(),lancesbyEstado);
		
		lista.setAdapter(adapter);

		lista.setScrollContainer(false);

	    }

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here is what loads the list at all, and it runs again after CapturaActivity
		// closes.
		refrescar(tipo);
		if(tipo>1){
			titulo.setText("LANCE CON REGISTRO DE CAPTURAS");
		}else{
			titulo.setText("LANCE SIN REGISTRO DE CAPTURAS");
		}
	}


	

    
}
