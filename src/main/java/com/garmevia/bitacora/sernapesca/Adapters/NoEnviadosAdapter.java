/*
 * Lists Bitacora records as rows with a numbered title, the record id, its raw creation time and a
 * status. Each row offers three actions: build a PDF through HistorialActivity, open
 * ManualSendActivity for the record's id, or start a SendEmailService with the record and the
 * Armador given to the constructor. The PDF action needs the host to be a HistorialActivity. State
 * 1 shows "BITÁCORA CERRADA" and anything else shows "BITÁCORA ENVIADA". A private helper checks
 * whether LocationServiceBitacora appears among the running services.
 */
package com.garmevia.bitacora.sernapesca.Adapters;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.HistorialActivity;
import com.garmevia.bitacora.sernapesca.ManualSendActivity;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Services.LocationServiceBitacora;
import com.garmevia.bitacora.sernapesca.Services.SendEmailService;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.List;

public class NoEnviadosAdapter extends BaseAdapter {

    private static final String PREF_NAME = "BitacoraPref";
    private Activity activity;
    /**
     * Unlike the other adapters this inflater is an instance field, so each adapter keeps the one
     * from its own activity.
     */
    private LayoutInflater inflater = null;
    private List<Bitacora> data;
    private General general;
    private Preferencias preferencias;
    private Armador armador;

    TextView idlance;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    int PRIVATE_MODE = 0;

    private HttpInterface apiService;
    private Intent serviceIntent;


    public NoEnviadosAdapter(Activity a, List<Bitacora> d, Armador armador) {
        activity = a;
        data = d;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built once per adapter from the application context rather than the activity.
        this.preferencias = new Preferencias(this.activity.getApplicationContext());
        this.armador = armador;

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
        this.general = new General();

        View vi = convertView;


        // Reuses a recycled row when supplied; every text and listener is set again below.
        if (vi == null)
            vi = inflater.inflate(R.layout.item_bitacora_no_enviado, null);

        // Reopens "BitacoraPref" in private mode and creates a new editor on each row render,
        // replacing the fields shared by the whole adapter.
        this.pref = activity.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        this.editor = pref.edit();

        final TextView id = (TextView) vi.findViewById(R.id.id);
        // idlance is a field, so after a render pass it refers to the TextView of the last row
        // drawn.
        idlance = (TextView) vi.findViewById(R.id.idlance);
        final TextView tiempo = (TextView) vi.findViewById(R.id.tiemposeg);
        final TextView estado = (TextView) vi.findViewById(R.id.estado);

        final ImageButton wpdf = (ImageButton) vi.findViewById(R.id.wpdf);
        final ImageButton ver = (ImageButton) vi.findViewById(R.id.ver);
        final ImageButton sendbit = (ImageButton) vi.findViewById(R.id.sendbit);

        final Bitacora bitacora = data.get(position);
        // For example, order 4 gives "Bitácora #4"; the id and creation time below are turned into
        // text by concatenation, with no date formatting.
        id.setText("Bitácora #" + bitacora.getOrder());
        idlance.setText("" + bitacora.getIdBitacora());

        tiempo.setText("" + bitacora.getFechaHoraCreacion());

        wpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HistorialActivity) activity).createPdf(bitacora);
            }
        });

        ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Intent is built with the application context but started by the activity, so
                // the screen opens in the activity's task; "idbitacora" carries the record's id.
                Intent intent = new Intent(activity.getApplication(), ManualSendActivity.class);
                intent.putExtra("idbitacora", bitacora.getIdBitacora());
                activity.startActivity(intent);

            }
        });

        sendbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates and starts a new service object for this row's bitacora and the
                // adapter's armador, so repeated taps start repeated sends.
                SendEmailService emailService = new SendEmailService(activity,bitacora,armador);
                emailService.execute();

            }
        });

        // Only a state of exactly 1 is shown as closed; every other value is shown as sent.
        if (bitacora.getEstado() == 1) {
            estado.setText("BITÁCORA CERRADA");
            estado.setTextColor(Color.parseColor("#D40806"));
        } else {
            estado.setText("BITÁCORA ENVIADA");
            estado.setTextColor(Color.parseColor("#15B700"));
        }


        return vi;
    }

    /**
     * Asks ActivityManager for running services with Integer.MAX_VALUE as the limit and compares
     * each class name with the full name of LocationServiceBitacora. It returns true on the first
     * match and false when nothing matches or the list is empty.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationServiceBitacora.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


}
