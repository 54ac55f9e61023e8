/*
 * Lists Lances rows showing order number, lance id, fishing gear name, formatted creation time and
 * a status. Each getView builds a Preferencias, takes the DaoSession from BitacoraApp and wraps
 * both in a BDFunctions. That BDFunctions resolves the gear name by first loading the lance's
 * bitacora to get its embarcacion id, then looking up the gear with the lance's arte id and that
 * embarcacion id. State 1 shows "REGISTRAR CAPTURA" with an edit icon, and any other state shows
 * the filled-in label with a check icon.
 */
package com.garmevia.bitacora.sernapesca.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.ArrayList;

public class LancesAdapter extends BaseAdapter  {

    private Activity activity;

    private static LayoutInflater inflater = null;
    private ArrayList<Lances> data;
    private General general;
    private BDFunctions bdfunction;
    private DaoSession daoSession;
    private Preferencias pref;

    public LancesAdapter(Activity activity, ArrayList<Lances> data) {
        this.activity = activity;
        this.data = data;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public View getView(int position, View convertView, ViewGroup parent) {
        // These helpers are rebuilt on every row render and stored in fields, so the fields hold
        // the ones from the latest call; the cast requires the application class to be
        // BitacoraApp.
        this.general = new General();
        this.pref = new Preferencias(this.activity.getApplicationContext());
        this.daoSession = ((BitacoraApp) this.activity.getApplication()).getDaoSession();
        this.bdfunction = new BDFunctions(this.pref,this.daoSession);

        View vi = convertView;


        // Reuses a recycled row when given one; all texts and images are set again below.
        if (vi == null)
            vi = inflater.inflate(R.layout.item_lance_two, null);

        final TextView id = (TextView) vi.findViewById(R.id.id);
        final TextView idlance = (TextView) vi.findViewById(R.id.idlance);
        final TextView fecha = (TextView) vi.findViewById(R.id.fecha);
        final TextView arte = (TextView) vi.findViewById(R.id.arte);
        final TextView estado = (TextView) vi.findViewById(R.id.estado);
        final ImageView estadoImage = (ImageView) vi.findViewById(R.id.estadoImage);



        //Get Objetoo lance
        Lances lances = data.get(position);
        // For example, a lance with order 3 shows "N°3".
        id.setText("N°"+lances.getOrder());
        idlance.setText(""+lances.getIdLance());
        // Makes two lookups per row, getBitacoraById and then getArtesPescabyId; the chain has no
        // null checks, so both must find a record or the call throws NullPointerException.
        arte.setText(""+this.bdfunction.getArtesPescabyId(lances.getIdArtePesca(),this.bdfunction.getBitacoraById(lances.getIdBitacora()).getIdEmbarcacion()).getNombre());

        fecha.setText(""+this.general.convertdateformat(lances.getFechaHoraCreacion(),"dd-MM-yyyy HH:mm:ss"));


        // Only a state of exactly 1 asks for a capture; any other value is shown as completed.
        if(lances.getEstado()==1){
            estado.setText("REGISTRAR CAPTURA");
            estadoImage.setImageResource(R.mipmap.edit);
            estado.setTextColor(Color.parseColor("#D40806"));

        }else{
            estado.setText("LANCE CON DATOS LLENADOS");
            estadoImage.setImageResource(R.mipmap.correct);
            estado.setTextColor(Color.parseColor("#15B700"));
        }




        return vi;
    }




}
