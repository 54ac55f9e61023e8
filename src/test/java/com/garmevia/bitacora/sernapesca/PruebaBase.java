package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garmevia.bitacora.sernapesca.Utils.Preferencias;
import com.garmevia.bitacora.sernapesca.stub.WebServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in web service at the app's base_url, and gives the tests
 * the steps a user takes: open a screen, type, tap, wait for the next screen or a message.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {
    protected Application app;
    protected WebServiceStub servicio;

    @Before
    public void levantarServicio() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servicio = WebServiceStub.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    @After
    public void bajarServicio() {
        if (servicio != null) {
            servicio.stop();
        }
    }

    protected <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    protected <T extends Activity> T abrir(Class<T> clase) {
        return abrir(clase, new Intent(app, clase));
    }

    protected static boolean esperar(BooleanSupplier condicion, long ms) {
        return Device.esperar(condicion, ms);
    }

    /** The next activity the app starts, waited for; fails when none comes. */
    protected Intent siguiente(long ms) {
        final Intent[] intent = new Intent[1];
        esperar(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        assertNotNull("no activity was started", intent[0]);
        return intent[0];
    }

    protected void siguiente(Class<? extends Activity> esperada, long ms) {
        assertEquals(esperada.getName(), siguiente(ms).getComponent().getClassName());
    }

    /** Waits for a toast with this text. */
    protected void mensaje(String texto, long ms) {
        esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()), ms);
        assertEquals(texto, ShadowToast.getTextOfLatestToast());
    }

    protected static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    protected static void tocar(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }

    /** Logs in through the Login screen with the stand-in's first captain; returns Home's intent. */
    protected Intent ingresar() {
        return ingresar("capitan1", "clave123");
    }

    protected Intent ingresar(String usuario, String clave) {
        Login login = abrir(Login.class);
        escribir(login, R.id.user, usuario);
        escribir(login, R.id.password, clave);
        tocar(login, R.id.iniciar);
        Intent home = siguiente(10000);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** Logs in, grants the location permissions and opens Home until it has stored the catalogues. */
    protected Home conCatalogos() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Home home = abrir(Home.class, ingresar());
        assertTrue(esperar(() -> new Preferencias(app).getBoolean("finishUpload"), 20000));
        return home;
    }

    /** The intent the app started for this service (Robolectric only records it). */
    protected Intent iniciado(Class<?> servicio) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (i.getComponent().getClassName().equals(servicio.getName())) {
                return i;
            }
        }
        throw new AssertionError(servicio.getSimpleName() + " was not started");
    }

    /** The first view of this class in the tree under v. */
    protected static <V extends View> V buscar(View v, Class<V> clase) {
        if (clase.isInstance(v)) {
            return clase.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V hallado = buscar(((ViewGroup) v).getChildAt(i), clase);
                if (hallado != null) {
                    return hallado;
                }
            }
        }
        return null;
    }
}
