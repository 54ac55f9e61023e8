/*
 * Lists the logbooks whose state is 2 through EnviadosAdapter. onCreate builds the preferences
 * wrapper, takes the shared DaoSession from the application object and wraps both in BDFunctions.
 * onCreateView then inflates the layout, finds the ListView and fills it from that database
 * helper, so the helper must exist before the view is created.
 */
package com.garmevia.bitacora.sernapesca.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garmevia.bitacora.sernapesca.Adapters.EnviadosAdapter;
import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

public class EnviadosFragment extends Fragment {
	
	private static final String TAG = "EnviadosFragment";
    private static final String PREF_NAME="BitacoraPref";
    private DaoSession daoSession;
    private Preferencias pref;
    private General general;
    private View vista;
    private ListView lista;
    private EnviadosAdapter adapter;
    private BDFunctions bdfunction;
    private Bitacora bitacora;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        Log.d(TAG, "onCreate");
        pref=new Preferencias(getActivity().getApplicationContext());
        general=new General();
        // The session comes from the application class, so the host's Application must be a
        // BitacoraApp or this cast throws.
        daoSession=((BitacoraApp)getActivity().getApplication()).getDaoSession();
        bdfunction=new BDFunctions(pref,daoSession);
        bitacora=bdfunction.getBitacoraDetailActive();
	}

	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
		 
		 vista = inflater.inflate(R.layout.fragment_finalizado, container, false);
		 
		 initControls();
		
		 // Runs after initControls because it sets the adapter on the list that call looks up. The
		 // data is queried once each time the view is created.
		 refrescar();
		 
		 return vista;
		 
	 }
	
	    private void initControls()
	    {
	        lista=(ListView)vista.findViewById(R.id.listViewFinal);
	    }
	 
	    private void refrescar()
	    {   
	
		adapter = new EnviadosAdapter(getActivity(),bdfunction.getBitacorasByEstado(2));
			
		lista.setAdapter(adapter);
		lista.setScrollContainer(false);
		    
	    }
	 
	 
	 
	

}
