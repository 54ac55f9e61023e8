/*
 * Shows a list of CapturaETEL records as rows with a formatted creation time and a vessel name.
 * Tapping a row's "ver" image opens RegistrarETELRecibirActivity for that record's id, in locked
 * mode and marked as not new. getCount and getView read the list given to the constructor
 * directly.
 */
package com.garmevia.bitacora.sernapesca.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.CapturaETEL;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.RegistrarETELRecibirActivity;
import com.garmevia.bitacora.sernapesca.Utils.General;

import java.util.List;

public class ETELRecibirAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static, so every instance shares one inflater, and each constructor call replaces it with
     * one from the newest activity.
     */
    private static LayoutInflater inflater = null;
    private List<CapturaETEL> data;
    private General general;

    public ETELRecibirAdapter(Activity a, List<CapturaETEL> d ) {
        activity = a;
        data = d;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CapturaETEL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        this.general = new General();

        View vi = convertView;


        // A recycled row is reused and inflation happens only when none is supplied; every field
        // of the row is set again below.
        if (vi == null)
            vi = inflater.inflate(R.layout.item_etel_recibir, null);


        final TextView tiempo = (TextView) vi.findViewById(R.id.tiemposeg);
        final TextView nombreEmbarcacion = (TextView) vi.findViewById(R.id.txv_nombre_embarcacion);
        final ImageView ver = (ImageView) vi.findViewById(R.id.ver);

        final CapturaETEL capturaETELRecibir = data.get(position);

        ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RegistrarETELRecibirActivity.class);
                // Sends the record id, bloqueo true and registroNuevo false, and unlike the ceder
                // list passes no idlance.
                intent.putExtra("idETEL",capturaETELRecibir.getIdRegistroETEL());
                intent.putExtra("bloqueo",true);
                intent.putExtra("registroNuevo",false);

                activity.startActivity(intent);
            }
        });

        // Formats the creation timestamp as day-month-year followed by 24-hour time with seconds.
        tiempo.setText(this.general.convertdateformat(capturaETELRecibir.getFechaHoraCreacion(),"dd-MM-yyyy HH:mm:ss"));
        nombreEmbarcacion.setText(capturaETELRecibir.getNombreEmbarcacion());

        return vi;
    }




}
