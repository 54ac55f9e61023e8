/*
 * Drives the app's screens one after another under Robolectric and prints what each one shows.
 * main starts WebServiceStub on port 8089, runs the start test through JUnitCore, stops the stub
 * and exits with the result. start launches the launcher activity, then polls for each activity
 * the current one starts and launches it in turn. lanzar builds each screen, runs the main looper
 * with esperar, and prints the texts that textos gathers through its recursive walk in recorrer.
 */
package com.garmevia.bitacora.sernapesca;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.stub.WebServiceStub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, under Robolectric, against the stand-in web service: the
 * manifest's Application and launcher activity, then each activity the current one starts, printing
 * every screen's name and texts. It stops once no new screen has come for a few seconds.
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
    /**
     * Milliseconds with no newly started activity after which start ends; each new screen restarts
     * this countdown.
     */
    private static final long QUIETO_MS = 6000;
    /**
     * Upper bound in milliseconds on the whole of start, however often screens keep changing.
     */
    private static final long MAXIMO_MS = 60000;

    public static void main(String[] args) throws Exception {
        // Both properties are set before runClasses creates the Robolectric runner, so they are in
        // place for the whole run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.vm.name", "Dalvik");
        // runClasses reports failures in its Result instead of throwing, so the stub is stopped
        // below whatever the outcome.
        WebServiceStub servicio = WebServiceStub.start(8089);
        org.junit.runner.Result resultado = JUnitCore.runClasses(Device.class);
        servicio.stop();
        for (Failure f : resultado.getFailures()) {
            System.out.println(f.getTrace());
        }
        // The exit code is 0 only when every test passed and 1 otherwise; failure traces are
        // printed first.
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> actual = lanzar(intent);
        long inicio = System.currentTimeMillis();
        long ultimo = inicio;
        // Example: if a screen starts another after 2 s, ultimo is reset, so the loop runs at
        // least 6 s past that change, but never more than 60 s after inicio.
        while (System.currentTimeMillis() - ultimo < QUIETO_MS && System.currentTimeMillis() - inicio < MAXIMO_MS) {
            // A condition that is never true makes esperar just run the main looper for about 200
            // ms, so posted work and timers fire.
            esperar(() -> false, 200);
            Intent siguiente = shadowOf(app).getNextStartedActivity();
            if (siguiente != null && siguiente.getComponent() != null) {
                // The current screen is paused and stopped like one going to the background, and
                // destroyed only if it called finish, so screens left behind stay alive.
                actual.pause().stop();
                if (actual.get().isFinishing()) {
                    actual.destroy();
                }
                actual = lanzar(siguiente);
                ultimo = System.currentTimeMillis();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> lanzar(Intent intent) {
        try {
            Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible with this intent, so the
            // screen receives the extras set by whoever started it.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(clase, intent).setup();
            esperar(() -> false, 300);
            System.out.println("== " + clase.getSimpleName() + " ==");
            for (String texto : textos(controller.get())) {
                System.out.println("  " + texto);
            }
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds or the time is up; true if it holds. */
    public static boolean esperar(BooleanSupplier condicion, long ms) {
        // The deadline is checked only after the condition, so even with ms 0 the looper idles
        // once and the condition is tested once.
        long fin = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > fin) {
                return false;
            }
            try {
                // Rounds are 20 ms of real time apart, so a 200 ms wait makes about ten idle
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a timeout and leaves the thread's interrupt flag
                // set for the caller.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts (and the hints of empty text boxes) that the activity shows. */
    public static List<String> textos(Activity activity) {
        List<String> textos = new ArrayList<>();
        recorrer(activity.getWindow().getDecorView(), textos);
        return textos;
    }

    private static void recorrer(View vista, List<String> textos) {
        // A view that is invisible or gone is skipped along with its whole subtree, even if its
        // children are marked visible.
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView) {
            TextView texto = (TextView) vista;
            // Only an EditText with empty text falls back to its hint; other TextViews, including
            // buttons, give their own text.
            CharSequence valor = texto.getText().length() == 0 && texto instanceof EditText ? texto.getHint() : texto.getText();
            // Null and blank values are left out, and kept values are trimmed, so "  Ok " is
            // listed as "Ok".
            if (valor != null && valor.toString().trim().length() > 0) {
                textos.add(valor.toString().trim());
            }
        }
        if (vista instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) vista;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                recorrer(grupo.getChildAt(i), textos);
            }
        }
    }
}
