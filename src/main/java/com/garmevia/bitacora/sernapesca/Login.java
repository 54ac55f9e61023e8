/*
 * Signs a user in against the server or, when the request fails, against capitán and armador
 * records saved by earlier online logins. A click on ingresar checks that both trimmed fields are
 * non-empty, then requestLogin posts usuario and clave through Retrofit. A successful reply stores
 * the capitán, with the typed credentials, and the armador in greenDAO. It then writes the active
 * user, password and ids to Preferencias and opens Home. A failed call repeats the lookup locally
 * and opens Home with an offline extra. The progress dialog shown at the start of requestLogin is
 * dismissed on every outcome.
 */
package com.garmevia.bitacora.sernapesca;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.ArmadorDao;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.CapitanDao;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.LoginResponse;
import com.garmevia.bitacora.sernapesca.Fragments.OlvideDialog;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity{

    /**
     * yellow is the background colour for the relativeLayout2 view in the branch that also shows
     * the desarrollo label. TAG prefixes the log lines written when login fails.
     */
    private static final String yellow = "#F3DC12", TAG = Login.class.getSimpleName();
    private EditText user;
    private EditText pass;
    private ImageView info;
    private ImageView eyePass;
    private LinearLayout ver;
    private TextView desarrollo;
    private TextView olvide;
    private Button ingresar;
    /**
     * Tracks whether the password is shown in clear text, so that each tap on eyePass flips
     * between the two transformation methods.
     */
    private Boolean viewPass = false;
    private Preferencias pref;
    private DaoSession daoSession;
    private ArmadorDao armdao;
    private CapitanDao capdao;
    private General general;
    private ProgressDialog dialogoProgreso;
    private HttpInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        pref = new Preferencias(getApplicationContext());
        general = new General();
        // ini base de datos
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        capdao = daoSession.getCapitanDao();
        armdao = daoSession.getArmadorDao();

        initControls();
    }

    private void initControls(){
        dialogoProgreso = new ProgressDialog(this);
        user = (EditText) findViewById(R.id.user);
        pass = (EditText) findViewById(R.id.password);
        info = (ImageView) findViewById(R.id.info);
        eyePass = (ImageView) findViewById(R.id.imageView);
        ver = (LinearLayout) findViewById(R.id.ver);
        desarrollo = (TextView) findViewById(R.id.desarrollo);
        olvide = (TextView) findViewById(R.id.forgot);
        ingresar = (Button) findViewById(R.id.iniciar);

        // Both fields are trimmed before the emptiness test, so input made only of spaces counts
        // as empty and shows the toast instead of calling the server.
        ingresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userString = user.getText().toString().trim();
                String passString = pass.getText().toString().trim();

                if(!userString.isEmpty() && !passString.isEmpty()){
                    requestLogin();

                }else{
                    general.showmessageOnlyToast(Login.this, "Por favor ingresar las credenciales");
                }
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goAbout = new Intent(Login.this, About.class);
                startActivity(goAbout);
            }
        });

        if("PROD".equals("PROD")){
            desarrollo.setVisibility(View.GONE);
        }else{
            desarrollo.setVisibility(View.VISIBLE);
            findViewById(R.id.relativeLayout2).setBackgroundColor(Color.parseColor(yellow));
        }

        // Each tap swaps the background of the ver container and the password transformation
        // together, keeping the icon state and the visible text in step with viewPass.
        eyePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewPass){
                    ver.setBackground(getResources().getDrawable(R.drawable.item_button));
                    viewPass = false;
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    ver.setBackground(getResources().getDrawable(R.drawable.item_vede));
                    viewPass = true;
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        olvide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                OlvideDialog dialog = new OlvideDialog();
                // The dialog is shown through the support FragmentManager under the tag
                // "Publicidad".
                dialog.show(fm, "Publicidad");
            }
        });
    }

    /**
     * The field values are read again and trimmed here, the same way the click handler checked
     * them. The request is asynchronous, so this method returns at once and all outcomes are
     * handled in the callback.
     */
    private void requestLogin(){
        general.showDialog("Validando datos...", dialogoProgreso, this);

        apiService = RequestClient.getClient(getApplicationContext()).create(HttpInterface.class);
        Map<String,String> params = new HashMap<>();
        params.put("usuario", user.getText().toString().trim());
        params.put("clave", pass.getText().toString().trim());

        apiService.getLoginInfo(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The dialog is hidden before any branch runs, so every path of onResponse,
                // including the error toasts, leaves it dismissed.
                general.hideDialog(dialogoProgreso);
                Gson gson = new Gson();
                // A null body, as Retrofit gives for a non-2xx reply or an empty body, ends in the
                // generic IO_ERROR toast.
                if(response.body() != null){
                    if(!response.body().getError()){
                        Capitan capitanLogin = response.body().getCapitan();
                        Armador armadorLogin = response.body().getArmador();

                        // A login counts as successful only when the reply has error false and
                        // carries both a capitán and an armador; if either is missing, the user
                        // sees the administrator message and stays on this screen.
                        if(capitanLogin != null){
                            if(armadorLogin != null){
                                // The capitán is upserted by IdCapitan: update when a row with
                                // that id exists, insert otherwise, so repeated logins by the same
                                // capitán keep a single row.
                                Capitan capitanGuardado = capdao.queryBuilder().where(CapitanDao.Properties.IdCapitan.eq(capitanLogin.getIdCapitan())).unique();

                                // The typed user and password are copied into the capitán before
                                // saving, because onFailure finds offline users by matching
                                // UserCapitan and ClaveCapitan.
                                capitanLogin.setUserCapitan(user.getText().toString().trim());
                                capitanLogin.setClaveCapitan(pass.getText().toString().trim());

                                if (capitanGuardado != null){
                                    capdao.update(capitanLogin);
                                }else{
                                    capdao.insert(capitanLogin);
                                }

                                // The armador is upserted by IdArmador in the same way as the
                                // capitán.
                                Armador armadorGuardado = armdao.queryBuilder().where(ArmadorDao.Properties.IdArmador.eq(armadorLogin.getIdArmador())).unique();
                                if(armadorGuardado != null){
                                    armdao.update(armadorLogin);
                                }else{
                                    armdao.insert(armadorLogin);
                                }

                                pref.putString("userActive", user.getText().toString().trim());
                                pref.putString("passActive", pass.getText().toString().trim());

                                // The ids are turned to text and parsed as int for Preferencias. A
                                // value outside the int range would make Integer.parseInt throw
                                // NumberFormatException.
                                pref.putInt("idCapActive", Integer.parseInt(capitanLogin.getIdCapitan().toString()));
                                pref.putInt("idArmActive", Integer.parseInt(armadorLogin.getIdArmador().toString()));

                                // va a ventana principal
                                Intent intent = new Intent(Login.this, Home.class);
                                // CLEAR_TOP together with finish() removes Login from the back
                                // stack, so Back from Home does not return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }else{
                                general.showmessageOnlyToast(Login.this, "Ha ocurrido un error por favor comunicarse con el administrador");
                            }
                        }else{
                            general.showmessageOnlyToast(Login.this, "Ha ocurrido un error por favor comunicarse con el administrador");
                        }
                    }else{
                        // When the server reports an error, its mensaje is shown if it is non-null
                        // and non-empty. Otherwise the same IO_ERROR text used for a missing body
                        // is shown.
                        if(response.body().getMensaje() != null){
                            if(!response.body().getMensaje().equals("")){
                                general.showmessageOnlyToast(Login.this, response.body().getMensaje());
                            }else {
                                general.showmessageOnlyToast(Login.this, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                            }
                        }else {
                            general.showmessageOnlyToast(Login.this, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                        }
                    }
                }else{
                    general.showmessageOnlyToast(Login.this, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                }
            }
            // Any network failure falls back to local data. Login succeeds only if a capitán saved
            // by an earlier online login has exactly these trimmed credentials, and the armador it
            // refers to is also stored.
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // sin conexion: se valida contra el capitan y armador guardados localmente
                Capitan capitanresult = daoSession.getCapitanDao().queryBuilder()
                        .where(CapitanDao.Properties.ClaveCapitan.eq(pass.getText().toString().trim()), CapitanDao.Properties.UserCapitan.eq(user.getText().toString().trim()))
                        .unique();

                if( capitanresult != null )
                {
                    // The armador is found by the capitán's own IdArmador, unlike the online path,
                    // where the armador comes from the reply.
                    Armador armadorresult = armdao.queryBuilder().where(ArmadorDao.Properties.IdArmador.eq(capitanresult.getIdArmador())).unique();

                    if( armadorresult != null)
                    {
                        // The same four preferences as the online path are written, so Home and
                        // Splash see a logged-in user in either mode.
                        pref.putString("userActive", user.getText().toString().trim());
                        pref.putString("passActive", pass.getText().toString().trim());

                        pref.putInt("idCapActive", Integer.parseInt(capitanresult.getIdCapitan().toString()));
                        pref.putInt("idArmActive", Integer.parseInt(armadorresult.getIdArmador().toString()));

                        // va a ventana principal
                        Intent intent = new Intent(Login.this, Home.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The offline extra set to true tells Home that this session was opened
                        // without the server.
                        intent.putExtra("offline", true);
                        general.hideDialog(dialogoProgreso);
                        startActivity(intent);
                        finish();
                        general.showmessageOnlyToast(Login.this, "Usted ha ingresado por el modo de acceso Offline");
                    }else{
                        general.hideDialog(dialogoProgreso);
                        Log.e(TAG, "ERROR LOGIN:" + t.toString());
                        // When no local match exists, the original network throwable is logged and
                        // handed to General.WSErrors, and the user stays on this screen.
                        general.WSErrors(t, Login.this);
                    }
                }else{
                    general.hideDialog(dialogoProgreso);
                    Log.e(TAG, "ERROR LOGIN:" + t.toString());
                    general.WSErrors(t, Login.this);
                }
            }
        });
    }
}
