/*
 * Shows a list of CapturaETEL records as rows with a formatted creation time and a vessel name.
 * Tapping a row's "ver" image opens RegistrarETELCederActivity for that record. getCount and
 * getView read the list passed to the constructor directly, so changes to it appear once the
 * hosting list refreshes. Every screen opened from this list receives the constructor's idlance
 * unchanged, along with the row's record id and flags that mark the screen as locked and the
 * record as not new.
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
import com.garmevia.bitacora.sernapesca.RegistrarETELCederActivity;
import com.garmevia.bitacora.sernapesca.Utils.General;

import java.util.List;

public class ETELCederAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Static, so every instance of this adapter shares one inflater, and each constructor call
     * replaces it with one taken from the newest activity.
     */
    private static LayoutInflater inflater = null;
    private List<CapturaETEL> data;
    private General general;
    private int idlance;

    public ETELCederAdapter(Activity a, List<CapturaETEL> d , int idlance) {
        activity = a;
        data = d;
        this.idlance = idlance;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the CapturaETEL, so a caller needing the record
        // has to read it from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public View getView(int position, View convertView, ViewGroup parent) {
        this.general = new General();

        View vi = convertView;

            // Reuses a recycled row when the list supplies one and inflates only when none exists;
            // the listener and texts below are set again on every call, so a reused row never
            // keeps the previous position's data.
            if (vi == null)
                vi = inflater.inflate(R.layout.item_etel_ceder, null);

            final TextView tiempo = (TextView) vi.findViewById(R.id.tiemposeg);
            final TextView nombreEmbarcacion = (TextView) vi.findViewById(R.id.txv_nombre_embarcacion);
            final ImageView ver = (ImageView) vi.findViewById(R.id.ver);

        final CapturaETEL capturaETELCeder = data.get(position);

        ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RegistrarETELCederActivity.class);
                intent.putExtra("idETEL",capturaETELCeder.getIdRegistroETEL());
                intent.putExtra("bloqueo",true);
                intent.putExtra("idlance",idlance);

                intent.putExtra("registroNuevo",false);

                activity.startActivity(intent);
            }
        });

        // The pattern gives day, month, four-digit year, then 24-hour time with seconds, separated
        // as in "dd-MM-yyyy HH:mm:ss".
        tiempo.setText(this.general.convertdateformat(capturaETELCeder.getFechaHoraCreacion(),"dd-MM-yyyy HH:mm:ss"));
        nombreEmbarcacion.setText(capturaETELCeder.getNombreEmbarcacion());

        return vi;
    }




}
