/*
 * Lists the logbooks stored locally with state 1, first asking the server which of them it has
 * already processed. onCreate prepares the preferences, the database session, BDFunctions and the
 * active armador, and onCreateView relies on all of them. When state-1 entries exist,
 * checkEstatusBitacora sends the stored credentials and a JSON list of their UUIDs, then marks
 * each entry the server reports as processed through updateBitacoraEstado. With no entries, the
 * list is built straight away. Every callback path ends in refrescar, so the list appears whether
 * the call succeeds, returns an error or fails.
 */
package com.garmevia.bitacora.sernapesca.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garmevia.bitacora.sernapesca.Adapters.NoEnviadosAdapter;
import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.EstatusBitacora;
import com.garmevia.bitacora.sernapesca.Clases.EstatusBitacoraRequest;
import com.garmevia.bitacora.sernapesca.Clases.EstatusBitacoraResponse;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SinEnviarFragment extends Fragment {
    private ListView lista;
    private View vista;
    private NoEnviadosAdapter adapter;
    private Bitacora bitacora;
    private BDFunctions bdfunction;
    private DaoSession daoSession;
    private ProgressDialog dialogoProgreso;
    private Preferencias pref;
    private General general;
    private HttpInterface apiService;
    private Armador armador;
    private static final String TAG = "SinEnviarFragment";
    private Boolean offline = false;
    public SinEnviarFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything here must exist before onCreateView, because the view setup queries
        // bdfunction at once and the adapter needs armador.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        pref = new Preferencias(getActivity().getApplicationContext());
        general = new General();
        daoSession = ((BitacoraApp) getActivity().getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref,daoSession);
        bitacora = bdfunction.getBitacoraDetailActive();
        armador = bdfunction.getArmadorActive(daoSession,pref);
        apiService = RequestClient.getClient(getActivity().getApplicationContext()).create(HttpInterface.class);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        vista = inflater.inflate(R.layout.fragment_porfinalizar, container, false);
        initControls();
        // The server is contacted only when there is something to check. An empty result goes
        // straight to refrescar, which then shows an empty list.
        if(!bdfunction.getBitacorasByEstado(1).isEmpty()){
            checkEstatusBitacora();
        }else{
            refrescar();
        }
        return vista;
    }

    private void initControls() {
        lista = (ListView) vista.findViewById(R.id.listviewsinfinalizar);
        // The progress dialog is created once from the inflated view's context.
        // checkEstatusBitacora reuses it through general.showDialog and general.hideDialog.
        dialogoProgreso = new ProgressDialog(vista.getContext());
    }

    private void refrescar(){
        // Guarded by isAdded because refrescar also runs from network callbacks that can arrive
        // after the fragment has been detached. The state-1 query runs again each time, so changes
        // written by updateBitacoraEstado are reflected in the new adapter.
        if(isAdded()) {
            adapter = new NoEnviadosAdapter(getActivity(), bdfunction.getBitacorasByEstado(1),armador);
            lista.setAdapter(adapter);
            lista.setScrollContainer(false);
        }
    }

    private void checkEstatusBitacora(){
        // The request carries the user and password saved under userActive and passActive, plus
        // the JSON text built by getBitacorasRequest.
        general.showDialog("Recopilando Información...",dialogoProgreso,getActivity());
        apiService = RequestClient.getClient(getActivity().getApplicationContext()).create(HttpInterface.class);
        Map<String, String> params = new HashMap<>();
        params.put("usuario",pref.getString("userActive"));
        params.put("clave",pref.getString("passActive"));
        params.put("bitacoras", getBitacorasRequest());

        Call<EstatusBitacoraResponse> call = apiService.getEstatusBitacoras(params);

        call.enqueue(new Callback<EstatusBitacoraResponse>() {
            @Override
            public void onResponse(Call<EstatusBitacoraResponse> call, Response<EstatusBitacoraResponse> response) {
                general.hideDialog(dialogoProgreso);
                if(response.body()!=null){
                    if (!response.body().getError()){
                        // Only entries flagged as processed are updated. Unprocessed entries, and
                        // any UUID the server leaves out, keep their local state.
                        for (EstatusBitacora estatusBitacora:response.body().getEstatusBitacoras().estatusBitacoras){
                            if (estatusBitacora.getProcesado()){
                                bdfunction.updateBitacoraEstado(estatusBitacora.getBitacoraUUID());
                            }
                        }
                    }else{
                        // An error body shows its own message when that message is non-empty. A
                        // null or empty message, or a missing body, falls back to the generic
                        // IO_ERROR toast.
                        if(response.body().getMensaje()!=null){
                            if(!response.body().getMensaje().equals("")){
                                general.showmessageOnlyToast(getActivity(),response.body().getMensaje());
                            }else{
                                general.showmessageOnlyToast(getActivity(),"Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                            }
                        }else{
                            general.showmessageOnlyToast(getActivity(),"Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                        }
                    }
                }else{
                    general.showmessageOnlyToast(getActivity(),"Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                }
                // Runs after every response branch, so the list is drawn even when the status
                // check did not succeed.
                refrescar();
            }

            @Override
            public void onFailure(Call<EstatusBitacoraResponse> call, Throwable t) {
                general.hideDialog(dialogoProgreso);
                Log.e(TAG, "ERROR SinEnviarFragment:" + t.toString());
                general.WSErrors(t,getActivity());
                refrescar();
            }
        });
    }

    /**
     * Builds the JSON by hand, comparing the running counter id with the list size to leave the
     * comma off the last element. With UUIDs A and B the result is {"Bitacoras": [{"UUID": "A"
     * },{"UUID": "B" }]}, and an empty list gives {"Bitacoras": []}.
     */
    private String getBitacorasRequest(){
        try {
            StringBuilder temp;
            int id = 1;
            List<Bitacora> listBitacora = bdfunction.getBitacorasByEstado(1);
            temp = new StringBuilder("{\"Bitacoras\": [");
            for (Bitacora bitacora : listBitacora) {
                EstatusBitacoraRequest estatusBitacora = new EstatusBitacoraRequest();
                estatusBitacora.setBitacoraUUID(bitacora.getBitacoraUUID());
                temp.append("{\"UUID\": \"").append(bitacora.getBitacoraUUID()).append("\"");
                if (listBitacora.size() == id) {
                    temp.append(" }");
                } else {
                    temp.append(" },");
                }
                id++;
            }
            temp.append("]}");
            Log.d(TAG,"getBitacorasRequest:"+temp);
            return temp.toString();
        }catch (Exception e){
            return "";
        }
    }
}
