/*
 * Tests of the entry screens against the web service stub. Each case opens a screen, works its
 * controls, then checks which activity it starts next, the message it shows, or what it stored in
 * preferences and the database. Several outcomes come from the stub's answers, such as the login
 * error and the forgotten-password reply.
 */
package com.garmevia.bitacora.sernapesca;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Fragments.OlvideDialog;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash routing, Login, forgot password and About. */
public class EntradaTest extends PruebaBase {

    @Test
    public void splashVaALoginSinCredenciales() {
        // With nothing stored under userActive and passActive, Splash must start Login within 10
        // s.
        abrir(Splash.class);
        siguiente(Login.class, 10000);
    }

    @Test
    public void splashVaAHomeConCredenciales() {
        Preferencias pref = new Preferencias(app);
        pref.putString("userActive", "capitan1");
        pref.putString("passActive", "clave123");
        abrir(Splash.class);
        siguiente(Home.class, 10000);
    }

    @Test
    public void splashAvisaNuevaVersion() {
        // With the stub reporting this latest version and the network reaching the internet,
        // Splash must end at NuevaVersionActivity instead of Login or Home.
        servicio.setLastVersion("1.4.0.0");
        // the device's network reaches the internet (Robolectric's default one lacks the capability)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        abrir(Splash.class);
        siguiente(NuevaVersionActivity.class, 10000);
    }

    @Test
    public void loginCorrectoGuardaCapitanYArmador() {
        ingresar();
        Preferencias pref = new Preferencias(app);
        assertEquals("capitan1", pref.getString("userActive"));
        // This test sets neither value itself, so both come from the login; exactly one Capitan
        // row and one Armador row must be stored.
        assertEquals(3, pref.getInt("idArmActive"));
        List<Capitan> capitanes = ((BitacoraApp) app).getDaoSession().getCapitanDao().loadAll();
        assertEquals(1, capitanes.size());
        assertEquals("capitan1", capitanes.get(0).getUserCapitan());
        assertEquals(1, ((BitacoraApp) app).getDaoSession().getArmadorDao().loadAll().size());
    }

    @Test
    public void loginIncorrectoMuestraMensajeDelServicio() {
        Login login = abrir(Login.class);
        escribir(login, R.id.user, "capitan1");
        escribir(login, R.id.password, "otra");
        tocar(login, R.id.iniciar);
        // The wrong-password text is the one the service returns; clearing the password afterwards
        // must give the screen's own prompt instead.
        mensaje("Usuario o contraseña incorrectos", 10000);
        escribir(login, R.id.password, "");
        tocar(login, R.id.iniciar);
        mensaje("Por favor ingresar las credenciales", 1000);
    }

    @Test
    public void olvideClaveMuestraRespuestaDelServicio() {
        Login login = abrir(Login.class);
        tocar(login, R.id.forgot);
        esperar(() -> false, 200);
        // The forgot-password dialog is looked up under the tag it is shown with.
        OlvideDialog dialogo = (OlvideDialog) login.getSupportFragmentManager().findFragmentByTag("Publicidad");
        TextView texto = dialogo.getView().findViewById(R.id.textmensaje);
        ((TextView) dialogo.getView().findViewById(R.id.usuario)).setText("nadie@example.com");
        dialogo.getView().findViewById(R.id.enviar).performClick();
        assertTrue(esperar(() -> texto.getText().length() > 0, 10000));
        String error = texto.getText().toString();
        // Clearing the message means the next wait sees only the reply to the second send;
        // otherwise the first error would satisfy it at once.
        texto.setText("");
        ((TextView) dialogo.getView().findViewById(R.id.usuario)).setText("capitan1@example.com");
        dialogo.getView().findViewById(R.id.enviar).performClick();
        assertTrue(esperar(() -> texto.getText().length() > 0, 10000));
        assertTrue(texto.getText().toString().contains("capitan1@example.com"));
        // The first reply is checked last, after the second round has also been answered.
        assertEquals("El correo ingresado no está registrado", error);
    }

    @Test
    public void acercaDeDesdeLogin() {
        Login login = abrir(Login.class);
        tocar(login, R.id.info);
        siguiente(About.class, 1000);
        // Opening About directly builds the screen that the tap asked for.
        abrir(About.class);
    }
}
