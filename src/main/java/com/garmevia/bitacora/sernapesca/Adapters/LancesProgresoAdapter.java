/*
 * Lists Lances in progress. Each row has a running Chronometer that counts time since the lance
 * was created, plus its id, order number, gear name and formatted creation time. The gear name is
 * resolved through a BDFunctions built fresh in each getView, loading the lance's bitacora for its
 * embarcacion id before looking up the gear. Tapping the state image hands the row's lance to
 * LancesActivity.cerrarlance, so the host must be a LancesActivity.
 */
package com.garmevia.bitacora.sernapesca.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.LancesActivity;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.ArrayList;
import java.util.Date;

public class LancesProgresoAdapter extends BaseAdapter {

    private Activity activity;

    private static LayoutInflater inflater = null;
    private ArrayList<Lances> data;
    private General general;
    private BDFunctions bdfunction;
    private DaoSession daoSession;
    private Preferencias pref;

    public LancesProgresoAdapter(Activity activity, ArrayList<Lances> data) {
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
        // Helpers are rebuilt on every render and kept in fields; the application must be a
        // BitacoraApp for the cast to succeed.
        this.general = new General();
        this.pref = new Preferencias(this.activity.getApplicationContext());
        this.daoSession = ((BitacoraApp) this.activity.getApplication()).getDaoSession();
        this.bdfunction = new BDFunctions(this.pref,this.daoSession);

        View vi = convertView;


        // Reuses a recycled row when available; the chronometer and all texts are reset below for
        // the current lance.
        if (vi == null)
            vi = inflater.inflate(R.layout.item_lance_progreso, null);

        //Get Objeto lance
        final Lances finalLance = data.get(position);

        final TextView id = (TextView) vi.findViewById(R.id.id);
        final TextView lancenum = (TextView) vi.findViewById(R.id.lancenum);
        final TextView arte = (TextView) vi.findViewById(R.id.arte);
        final Chronometer chronometer = (Chronometer) vi.findViewById(R.id.chronometer);
        final TextView fecha = (TextView) vi.findViewById(R.id.fecha);
        final ImageView estadoImage = (ImageView) vi.findViewById(R.id.estadoImage);


        //calculo de la diferencia de fechas
        Date fechaactual = new Date();
        // Milliseconds between the lance's creation and now, measured on the wall clock.
        long lenght = diferenciadosfechas(fechaactual,finalLance.getFechaHoraCreacion());
        // A Chronometer counts up from its base on the elapsedRealtime clock, so subtracting the
        // elapsed span makes it show time since creation. For example, a lance created 90000 ms
        // ago gets base now minus 90000, and the display starts at 01:30. Every getView restarts
        // it with a new base, including on recycled rows.
        chronometer.setBase(SystemClock.elapsedRealtime() - lenght);
        chronometer.start();




        id.setText(""+finalLance.getIdLance());
        fecha.setText(""+finalLance.getFechaHoraCreacion());

        // Both chained lookups must return a record, since no null check guards getIdEmbarcacion
        // or getNombre.
        arte.setText(""+this.bdfunction.getArtesPescabyId(finalLance.getIdArtePesca(),this.bdfunction.getBitacoraById(finalLance.getIdBitacora()).getIdEmbarcacion()).getNombre());
        fecha.setText(""+this.general.convertdateformat(finalLance.getFechaHoraCreacion(),"dd-MM-yyyy HH:mm:ss"));


        // The cast throws ClassCastException unless the host is a LancesActivity; the listener is
        // rebound per call to this position's lance.
        estadoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((LancesActivity) activity).cerrarlance(finalLance);
            }
        });


        lancenum.setText(""+ finalLance.getOrder());

        return vi;
    }

    /**
     * Returns inicio minus fin in milliseconds, which is positive when fin is earlier and negative
     * when fin lies after inicio; a null argument throws NullPointerException.
     */
    public long diferenciadosfechas(Date inicio,Date fin){
        return inicio.getTime()-fin.getTime();

    }



}
