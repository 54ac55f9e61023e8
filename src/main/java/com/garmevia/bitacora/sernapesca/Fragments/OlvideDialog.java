/*
 * Runs a password-recovery dialog: it takes an email, checks its format locally, and posts it to
 * the server's forgot-password endpoint. The dialog holds three panels: the entry form, a
 * verifying indicator and a message area. showDialog, hideDialog and showText each switch between
 * them by setting the visibility of every panel. Sending moves to the verifying panel, and the
 * asynchronous callback either returns to the form or shows the server's message. onResume sizes
 * the window once the view has been built.
 */
package com.garmevia.bitacora.sernapesca.Fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.MensajeResponse;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The views are looked up once in onCreateView and kept in fields, so the network callbacks and
 * the panel-switch methods can reach them later.
 */
public class OlvideDialog extends DialogFragment {
    private TextView usuario,nclave,cclave,mensajetext;
    private BDFunctions bdfunction;
    private LinearLayout contenido,verificando,mensaje,reestablecer;
    private Button reintentar;
    private DaoSession daoSession;
    private Preferencias pref;
    private General general;
    private static final String TAG = "OlvideContrasenia";

    private HttpInterface apiService;

    public OlvideDialog() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog window receives its content,
        // so it comes first here. The transparent background removes the window's default backdrop
        // behind the inflated layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // onResume later sets this back to false, so once the dialog is resumed a touch outside it
        // no longer closes it.
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.fragment_olvide_dialog, container, false);
        pref = new Preferencias(getActivity().getApplicationContext());
        general = new General();
        daoSession = ((BitacoraApp) getActivity().getApplication()).getDaoSession();
        LinearLayout close = (LinearLayout) rootView.findViewById(R.id.close);
        contenido = (LinearLayout) rootView.findViewById(R.id.contenido);
        verificando = (LinearLayout) rootView.findViewById(R.id.verificando);
        mensaje = (LinearLayout) rootView.findViewById(R.id.mensaje);
        reestablecer = (LinearLayout) rootView.findViewById(R.id.reestablecer);
        Button buttenviar = (Button) rootView.findViewById(R.id.enviar);
        Button buttenviarfin = (Button) rootView.findViewById(R.id.enviarfin);
        reintentar = (Button) rootView.findViewById(R.id.reintentar);
        usuario = (TextView) rootView.findViewById(R.id.usuario);
        nclave = (TextView) rootView.findViewById(R.id.nclave);
        cclave = (TextView) rootView.findViewById(R.id.cclave);
        mensajetext = (TextView) rootView.findViewById(R.id.textmensaje);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dismiss(); }
        });
        buttenviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so a value of only spaces counts as empty. An empty
                // value and a badly formed one each get their own toast, and only a value that
                // passes isValid reaches the network.
                String user = usuario.getText().toString().trim();
                if(!user.equals("")) {
                    if(isValid(user)){ requestPasswordReset(user); }else{ Toast.makeText(getActivity(),"Por favor ingrese un email válido", Toast.LENGTH_LONG).show(); }
                }else{ if(isAdded()){ Toast.makeText(getActivity(),"Por favor ingrese un email", Toast.LENGTH_LONG).show(); } }
            }
        });
        reintentar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this dialog with a fresh instance, so the new one starts on its entry
                // form with empty fields.
                dismiss();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                OlvideDialog olvideDialog = new OlvideDialog();
                olvideDialog.show(fm, "Publicidad");
            }
        });
        return rootView;
    }
    private void requestPasswordReset(final String user){
        // Switches to the verifying panel before the call goes out. Both callback paths call
        // hideDialog first, so the form reappears whatever the outcome.
        showDialog();
        // A client is built for each request from the application context. The body carries a
        // single entry keyed "correo" that holds the trimmed email.
        apiService = RequestClient.getClient(getActivity().getApplicationContext()).create(HttpInterface.class);
        Map<String, String> params = new HashMap<>();
        params.put("correo", user);
        Call<MensajeResponse> call = apiService.olvidePassword(params);

        call.enqueue(new Callback<MensajeResponse>() {
            @Override
            public void onResponse(Call<MensajeResponse> call, Response<MensajeResponse> response) {
                hideDialog();
                if(response.body()!=null) {
                    // A body with error false counts as success, and its message replaces the
                    // form. An error body still shows its message when that message is non-empty.
                    // A missing body, a null message or an empty message fall back to the generic
                    // SERVER_ERROR toast.
                    if (!response.body().getError()) {
                        showText(response.body().getMensaje());
                    } else {
                        if(response.body().getMensaje()!=null){
                            if(!response.body().getMensaje().equals("")){
                                showText(response.body().getMensaje());
                            }else{
                                general.showmessageOnlyToast(getActivity(),"Ha ocurrido un error. Por favor intente más tarde, SERVER_ERROR");
                            }
                        }else{
                            general.showmessageOnlyToast(getActivity(),"Ha ocurrido un error. Por favor intente más tarde, SERVER_ERROR");
                        }

                    }
                }else{
                    general.showmessageOnlyToast(getActivity(),"Ha ocurrido un error. Por favor intente más tarde, SERVER_ERROR");
                }

            }
            @Override
            public void onFailure(Call<MensajeResponse> call, Throwable t) {
                // Transport failures, as opposed to error bodies, are logged and handed to
                // general.WSErrors along with the activity. The form has already been restored by
                // hideDialog.
                hideDialog();
                Log.e(TAG, "ERROR LOGIN:" + t.toString());
                general.WSErrors(t,getActivity());
            }
        });
    }

    static boolean isValid(String str) {
        Pattern p = Pattern.compile("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Restores the entry form. This method, showDialog and showText each set all five views every
     * time, so after any of them exactly one of verificando, contenido and mensaje is visible.
     */
    private void hideDialog(){
        verificando.setVisibility(View.GONE);
        contenido.setVisibility(View.VISIBLE);
        mensaje.setVisibility(View.GONE);
        reestablecer.setVisibility(View.GONE);
        reintentar.setVisibility(View.GONE);
    }
    private void showDialog(){
        verificando.setVisibility(View.VISIBLE);
        contenido.setVisibility(View.GONE);
        mensaje.setVisibility(View.GONE);
        reestablecer.setVisibility(View.GONE);
        reintentar.setVisibility(View.GONE);
    }
    /**
     * Used for server text in both the success and the error case, so the message panel takes the
     * place of the form.
     */
    private void showText(String message){
        verificando.setVisibility(View.GONE);
        contenido.setVisibility(View.GONE);
        mensaje.setVisibility(View.VISIBLE);
        mensajetext.setText(message);
        reestablecer.setVisibility(View.GONE);
        reintentar.setVisibility(View.GONE);
    }
    @Override
    public void onResume() {
        super.onResume();
        getDialog().setCanceledOnTouchOutside(false);
        // Reads the display metrics so the window width can be set to 80% of the screen, with the
        // height wrapping the content. For a display 1080 pixels wide that gives 864 pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        getDialog().getWindow().setLayout((int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
