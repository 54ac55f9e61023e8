/*
 * Robolectric tests of the Home menu, each run against the fresh test web service that PruebaBase
 * starts on the port of the app's base_url. Most tests log in through Login, open Home with both
 * location permissions granted, and wait for the Preferencias flag finishUpload before they check
 * the catalogues in the app's DaoSession or the header texts. The app and the tests share state
 * only through Preferencias keys (finishUpload, updateData, versionData, passActive, userActive,
 * latitude, longitude), the database and the service's received logbooks. Robolectric only records
 * the services Home starts, so the tests take those intents with iniciado and run them with
 * Robolectric.buildService.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Services.LocationServiceBitacora;
import com.garmevia.bitacora.sernapesca.Services.SendService;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main menu: catalogue download, logout, About, and the location and sending services it starts. */
public class HomeTest extends PruebaBase {

    /**
     * Fetched from the application on each call, so it always reads the database the app itself
     * writes to.
     */
    private DaoSession sesion() {
        return ((BitacoraApp) app).getDaoSession();
    }

    /**
     * The permissions are granted before setup so that Home's start-up already sees them;
     * conCatalogos grants the same pair.
     */
    private Home abrirHome(Intent intent) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return abrir(Home.class, intent);
    }

    private static String texto(Home home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void descargaCatalogosYDesbloqueaMenu() {
        Home home = conCatalogos();
        BDFunctions bd = new BDFunctions(new Preferencias(app), sesion());
        // These counts are what the test service's datos.json gives capitan1, so editing that file
        // changes them.
        assertEquals(1, sesion().getDatosPescaDao().count());
        assertEquals(8, bd.getPuertos().size());
        assertEquals(8, bd.getZonasPesca().size());
        assertEquals(2, bd.getEmbarcaciones().size());
        assertEquals("Cerco", bd.getArtesPescabyId(1L, 21L).getNombre());
        assertEquals(2, bd.getArtesPescabyEmbarcacion(22L).size());
        assertEquals(15, sesion().getEspecieObjetivoDao().count());
        assertEquals(15, sesion().getEspecieIncidentalDao().count());
        assertEquals(13, sesion().getEspecieDescarteDao().count());
        assertEquals("REGISTRO DE ZARPE", texto(home, R.id.textobitacora));
        assertEquals("JUAN CARLOS PÉREZ SOTO", texto(home, R.id.capitantext));
        assertEquals("PESQUERA BAHÍA LIMITADA", texto(home, R.id.armadortext));
        // Once the download finishes, the start entry is enabled, and tapping it must start
        // IniciarBitacora.
        assertTrue(home.findViewById(R.id.ly_incio).isEnabled());
        tocar(home, R.id.ly_incio);
        siguiente(IniciarBitacora.class, 1000);
        // Second opening: unlocked at once from the stored data. It sends no request: with the
        // service down one would end in an error toast.
        servicio.stop();
        // Clearing the recorded toasts makes the final count cover only this second opening.
        ShadowToast.reset();
        home = abrirHome(new Intent(app, Home.class));
        assertTrue(home.findViewById(R.id.ly_incio).isEnabled());
        // The condition is never true, so this waits the full second, which gives a request that
        // fails time to show its toast.
        esperar(() -> false, 1000);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void versionDeDatosMayorDescargaDeNuevo() {
        conCatalogos();
        // Emptying the ports lets the test tell, by the count of 8 below, that the catalogues
        // really were downloaded again.
        sesion().getPuertoDao().deleteAll();
        // The service now reports 2, above the version stored by the first download.
        servicio.setDataVersion(2);
        abrir(Splash.class);
        Intent intent = siguiente(10000);
        assertEquals(Home.class.getName(), intent.getComponent().getClassName());
        Preferencias pref = new Preferencias(app);
        // Splash must raise updateData before Home opens, and Home's download then clears the way
        // to finishUpload.
        assertTrue(esperar(() -> pref.getBoolean("updateData"), 5000));
        abrirHome(intent);
        assertTrue(esperar(() -> pref.getBoolean("finishUpload"), 15000));
        assertEquals(8, sesion().getPuertoDao().count());
        assertEquals(2, pref.getInt("versionData"));
    }

    @Test
    public void errorDelServicioMuestraMensajeYDejaBloqueado() {
        Intent intent = ingresar();
        // The stored password no longer matches the service's, so Home's catalogue request is
        // refused after a successful login.
        new Preferencias(app).putString("passActive", "otra");
        Home home = abrirHome(intent);
        // This is the text the service returns for unknown credentials.
        mensaje("Usuario o contraseña incorrectos", 10000);
        assertFalse(home.findViewById(R.id.ly_incio).isEnabled());
        assertEquals(0, sesion().getDatosPescaDao().count());
    }

    @Test
    public void credencialesConEspacioFinalDescarganCatalogos() {
        // The service matches user and password exactly, so the menu unlocks only if the app drops
        // the trailing spaces before it sends them.
        Home home = abrirHome(ingresar("capitan1 ", "clave123 "));
        assertTrue(esperar(() -> home.findViewById(R.id.ly_incio).isEnabled(), 20000));
    }

    @Test
    public void cerrarSesionYEntrarSinConexionConDatosGuardados() {
        Home home = conCatalogos();
        tocar(home, R.id.ly_cerrar);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        siguiente(Login.class, 1000);
        assertTrue(home.isFinishing());
        // Logout clears the active user and resets the data version to 0, so the next online login
        // downloads again.
        assertEquals("", new Preferencias(app).getString("userActive"));
        assertEquals(0, new Preferencias(app).getInt("versionData"));
        servicio.stop();
        // With the service stopped, login still reaches Home, flagged with the offline extra.
        Intent intent = ingresar();
        assertTrue(intent.getBooleanExtra("offline", false));
        // the download fails, and the catalogues stored before unlock the menu without an error
        Home offline = abrirHome(intent);
        assertTrue(esperar(() -> offline.findViewById(R.id.ly_incio).isEnabled(), 10000));
        assertEquals("Usted ha ingresado por el modo de acceso Offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acercaDeDesdeHome() {
        Home home = abrirHome(ingresar());
        tocar(home, R.id.info);
        siguiente(About.class, 1000);
    }

    @Test
    public void ubicacionGuardaCoordenadas() {
        abrirHome(ingresar());
        // Home's start of the location service is only recorded, so the test builds the service
        // from that intent and runs its start command.
        Robolectric.buildService(LocationServiceBitacora.class, iniciado(LocationServiceBitacora.class)).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-36.7167);
        fix.setLongitude(-73.1167);
        // The simulated fix goes to the listeners the service registered with the LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Preferencias pref = new Preferencias(app);
        // The coordinates are kept as strings in Preferencias, hence the text comparison.
        assertTrue(esperar(() -> pref.getString("latitude").equals("-36.7167"), 2000));
        assertEquals("-73.1167", pref.getString("longitude"));
    }

    /** Runs the SendService that Home started until it stops itself. */
    private void enviar(Intent intent) {
        // After the start command runs, the service must call stopSelf within ten seconds,
        // whatever the outcome of the send.
        SendService envio = Robolectric.buildService(SendService.class, intent).create().startCommand(0, 1).get();
        assertTrue(esperar(() -> shadowOf(envio).isStoppedBySelf(), 10000));
    }

    @Test
    public void enviaBitacorasCerradas() {
        conCatalogos();
        // Taken straight after conCatalogos, while Home's SendService intent is still in the
        // recorded queue, which iniciado drains as it searches.
        Intent envio = iniciado(SendService.class);
        Preferencias pref = new Preferencias(app);
        BDFunctions bd = new BDFunctions(pref, sesion());
        // a logbook stored as IniciarBitacora stores it, then closed as ResumenBitacoraActivity does
        Bitacora b = new Bitacora(null, UUID.randomUUID().toString(), 7L, 101L, 21L, 0, "CB7812", "TALC-2154", "2027-12-31",
                "0", "0", "0", "0", "01-02-2025 08:00:00", null, "CL", 0L, "", "", "", "", "", 1, null, 0, 0, "RPI", 960123);
        sesion().getBitacoraDao().insert(b);
        // After closing, the logbook is in state 1, the unsent state the send checks below rely
        // on; a successful send moves it to state 2.
        bd.cerrarBitacora(b, "0", "0", 106L, "", 0, 0);
        HistorialActivity historial = abrir(HistorialActivity.class);
        ListView lista = historial.findViewById(R.id.listviewsinfinalizar);
        // HistorialActivity must list the closed logbook in its unsent tab before any send.
        assertTrue(esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1, 10000));
        // refused by the service (the password changed there): it stays unsent
        pref.putString("passActive", "otra");
        enviar(envio);
        assertEquals(1, bd.getBitacorasByEstado(1).size());
        // A refused send stores nothing on the service and broadcasts nothing.
        assertTrue(servicio.bitacoras().isEmpty());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        pref.putString("passActive", "clave123");
        enviar(envio);
        assertTrue(servicio.bitacoras().containsKey(b.getBitacoraUUID()));
        // The code is BE000001 because each test starts a new service whose sequence begins at 0,
        // and this is its first logbook.
        assertEquals("BE000001", bd.getBitacorasByEstado(2).get(0).getCodigo());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("Bitácora con fecha 01-02-2025 08:00:00 se ha enviado correctamente ",
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // A successful send posts exactly one notification and broadcasts the action received.
        assertEquals("received", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // the history's unsent tab is rebuilt without it
        assertTrue(esperar(() -> {
            // The tab counts as rebuilt only when a different ListView instance appears with no
            // items, so an update of the old adapter would not satisfy this.
            ListView nueva = historial.findViewById(R.id.listviewsinfinalizar);
            return nueva != lista && nueva.getAdapter() != null && nueva.getAdapter().getCount() == 0;
        }, 10000));
    }
}
