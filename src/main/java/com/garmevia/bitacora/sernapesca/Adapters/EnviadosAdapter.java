/*
 * Lists Bitacora records as rows showing a fixed "Bitácora" label, the record's order number, its
 * closing time and a status line. Tapping the "ver" image asks the hosting HistorialActivity to
 * build a PDF for that record, so this adapter only works inside a HistorialActivity. A state of 1
 * gives the "BITÁCORA CERRADA" label and one icon, and any other value gives "BITÁCORA ENVIADA"
 * with another icon.
 */
package com.garmevia.bitacora.sernapesca.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.HistorialActivity;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.General;

import java.util.List;

public class EnviadosAdapter extends BaseAdapter {
    private static final String PREF_NAME = "BitacoraPref";
    private Activity activity;
    /**
     * Static, so one inflater is shared by every instance and replaced by each constructor call.
     */
    private static LayoutInflater inflater = null;
    private List<Bitacora> data;
    private General general;
    TextView idlance;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;
    public EnviadosAdapter(Activity a, List<Bitacora> d) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public View getView(int position, View convertView, ViewGroup parent) {
        this.general = new General();

        View vi = convertView;


        if (vi == null)
            vi = inflater.inflate(R.layout.item_bitacora, null);

        final TextView id = (TextView) vi.findViewById(R.id.id);
        final TextView idlance = (TextView) vi.findViewById(R.id.idlance);
        final TextView tiempo = (TextView) vi.findViewById(R.id.tiemposeg);
        final TextView estado = (TextView) vi.findViewById(R.id.estado);

        ImageView wpdf = (ImageView) vi.findViewById(R.id.wpdf);
        // The PDF image stays hidden in every row of this list, which leaves the "ver" image as
        // the only action.
        wpdf.setVisibility(View.GONE);
        final ImageView ver = (ImageView) vi.findViewById(R.id.ver);
        wpdf.setVisibility(View.GONE);
        final Bitacora bitacora = data.get(position);




        // The click casts the host to HistorialActivity, which throws ClassCastException for any
        // other host; each call attaches a new listener bound to this position's bitacora, so
        // recycled rows act on the right record.
        ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HistorialActivity)activity).createPdf(bitacora);
            }
        });

        id.setText("Bitácora");
        // Concatenating with an empty string turns the order number into text; setText with a bare
        // int would treat it as a string resource id.
        idlance.setText(""+bitacora.getOrder());

        // The closing time is shown as stored, without reformatting.
        tiempo.setText(bitacora.getFechaHoraCierre());

        // Only a state of exactly 1 counts as closed; every other value takes the sent branch.
        if(bitacora.getEstado()==1){
            estado.setText("BITÁCORA CERRADA");

            estado.setTextColor(Color.parseColor("#D40806"));
            ver.setImageResource(R.mipmap.view);

        }else{
            estado.setText("BITÁCORA ENVIADA");
            ver.setImageResource(R.mipmap.search);
            estado.setTextColor(Color.parseColor("#15B700"));
        }




        return vi;
    }


}
