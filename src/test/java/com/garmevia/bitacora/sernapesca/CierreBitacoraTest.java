/*
 * Robolectric tests that drive a logbook from an open trip through closing, sending, the history
 * screen, the printable document and e-mail. The helpers build database state directly through
 * BDFunctions and the DAO session, copying how the app's screens store it. The tests then open the
 * real activities and check alert texts, toasts, stored estado values and the JSON that the stub
 * service received. The fields are shared and are set only by entrar, so each test calls entrar
 * first. Within a test, zarpar comes before lance, cesion or cerrada, because they all need the
 * active logbook.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.Captura;
import com.garmevia.bitacora.sernapesca.Clases.CapturaETEL;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.EDSearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EISearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EOSearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EspecieIncidental;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.Fragments.EnviadosFragment;
import com.garmevia.bitacora.sernapesca.Fragments.MensajeFragment;
import com.garmevia.bitacora.sernapesca.Fragments.SinEnviarFragment;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.Services.SendService;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Closing and sending a logbook, the history screen, the printable document, manual and e-mail sending. */
public class CierreBitacoraTest extends PruebaBase {

    /**
     * Filled by entrar and reused by every helper, so a helper called before entrar would find
     * these null.
     */
    private Preferencias pref;
    private BDFunctions bd;
    private DaoSession sesion;
    private Intent home;

    /** Logs in and lets Home download the catalogues. */
    private void entrar() {
        // Storage writing is granted up front so screens that write files go ahead;
        // historialNoVuelveAPedirElPermisoRechazado denies it again afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = conCatalogos().getIntent();
        pref = new Preferencias(app);
        sesion = ((BitacoraApp) app).getDaoSession();
        bd = new BDFunctions(pref, sesion);
        // The empty loop drains every intent started so far, so a later siguiente only sees
        // activities that the test itself starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    /** Starts a logbook in IniciarBitacora on the vessel at this spinner position, with one finished haul with catch. */
    private Bitacora zarpar(int embarcacion) {
        IniciarBitacora ib = abrir(IniciarBitacora.class);
        ((Spinner) ib.findViewById(R.id.embarcacion)).setSelection(embarcacion);
        // With a condition that never holds, esperar only lets time pass, here so the spinner
        // selection takes effect before the next step.
        esperar(() -> false, 50);
        ((Spinner) ib.findViewById(R.id.puerto)).setSelection(1);
        esperar(() -> false, 50);
        tocar(ib, R.id.iniciar);
        // Starting the trip moves on to LancesActivity, and the wait makes sure of that before the
        // active logbook is read back.
        siguiente(LancesActivity.class, 1000);
        // Reads back the logbook that IniciarBitacora has just stored as active.
        Bitacora b = bd.getBitacoraDetailActive();
        // Uses the vessel's first gear with estado 2, so every logbook from zarpar already has one
        // finished haul with catch; tests add further hauls on top.
        lance(b, bd.getArtesPescabyEmbarcacion(b.getIdEmbarcacion()).get(0).getIdArtePesca(), 2);
        return b;
    }

    /** A closed logbook (as ResumenBitacoraActivity.accionConfirm stores it), not sent. */
    private Bitacora cerrada(int embarcacion) {
        Bitacora b = zarpar(embarcacion);
        // Stores the close directly, without the summary screen, so the logbook is closed but not
        // sent; HistorialActivity then lists it under the unsent tab.
        bd.cerrarBitacora(b, "-36.7", "-73.1", 103L, null, 77, 103);
        return b;
    }

    /** A haul as IniciarLances stores it, in progress; then stopped (estado 1) and with its catch (estado 2) as asked. */
    private Lances lance(Bitacora b, long arte, int estado) {
        // The haul number is the logbook's last number plus one, so each extra haul on the same
        // logbook gets the next number.
        Lances l = new Lances(null, b.getIdBitacora(), 0, "-36.7", "-73.1", b.getIdCapitan(), 12L, arte, true, "", "",
                new Date(), null, 1L, 11L, "", 2, bd.getLastNumLanceBybitacora(b.getIdBitacora()) + 1, 0);
        // The insert gives l its id, which parar and capturar then read through getIdLance.
        sesion.getLancesDao().insert(l);
        // estado 0 leaves the haul in progress. 1 stops it, and 2 stops it and then records the
        // catch, so capturar always runs after parar.
        if (estado > 0) {
            parar(l);
        }
        if (estado > 1) {
            capturar(l);
        }
        return l;
    }

    /** As LancesActivity.stop. */
    private void parar(Lances l) {
        bd.stopLanceCapture(l, 1);
        bd.updateCoordenadasLance(l, "-36.8", "-73.2");
        // Creates the empty catch row that capturar later looks up by haul id and logbook id.
        bd.addCaptura(l.getIdLance(), l.getIdBitacora(), l.getIdCapitan(), "", false, 0.0, 0.0);
    }

    /** As CapturaActivity.accionAfterConfirm after picking species. */
    private void capturar(Lances l) {
        Captura c = bd.getCapturaLancebyId(l.getIdLance(), l.getIdBitacora());
        // Each kind takes the first species of its catalogue, so two hauls made this way share
        // species and the summary adds them up. For example, 12.5 + 12.5 = 25.0 target, 2.0 + 2.0
        // = 4.0 incidental, and 0.5 + 0.5 = 1.0 discard.
        Long o = bd.addEspecieCaptura(new EOSearchModel("", sesion.getEspecieObjetivoDao().loadAll().get(0)), c, 1, 0);
        bd.updateValoresCapturaEspecie(bd.getEspeciesbyId(o), 12.5, 0);
        Long i = bd.addEspecieIncidentalCaptura(new EISearchModel("", sesion.getEspecieIncidentalDao().loadAll().get(0)), c, 2, 0);
        bd.updateValoresCapturaEspecie(bd.getEspeciesbyId(i), 2.0, 1);
        Long d = bd.addEspecieDescarteCaptura(new EDSearchModel("", sesion.getEspecieDescarteDao().loadAll().get(0)), c, 3, 0);
        bd.updateValoresCapturaEspecie(bd.getEspeciesbyId(d), 0.5, 0);
        bd.updateCaptura(c, "sin novedad", 0, 1.5, 14.5);
        // Only after estado 2 does closing stop reporting that a haul has no recorded catch.
        bd.stopLanceCapture(l, 2);
    }

    /** A transfer (ETEL ceder) from the haul, as CapturaActivity.initDataETEL and RegistrarETELCederActivity store it. */
    private void cesion(Bitacora b, Lances l) {
        // The transfer is tied to the haul's logbook, haul id and position, and it takes the
        // haul's coordinates.
        RegistroETEL r = new RegistroETEL(null, 0, l.getLatitud(), l.getLongitud(), b.getIdCapitan(), true, "", "", new Date(), null, 1,
                b.getIdBitacora(), l.getIdLance().intValue());
        // The insert returns the new record id, which links the CapturaETEL row and is then used
        // to look it up.
        Long id = sesion.getRegistroETELDao().insert(r);
        bd.addCapturaETEL(id, r.getIdCapitan(), "", false, 0.0, 0.0, l.getIdLance());
        CapturaETEL c = bd.getCapturaETELbyId(id);
        // The receiving vessel's name stored here reaches the sent JSON as nmEmbarcacion in the
        // EtelCeder list.
        bd.updateCapturaETEL(c, "", 0, 0.0, 4.0, "Doña Rosa", "TALC-9999");
        // Uses the second target species, so it does not merge with the haul's catch.
        Long e = bd.addEspecieCapturaETEL(new EOSearchModel("", sesion.getEspecieObjetivoDao().loadAll().get(1)), c, 1);
        bd.updateValoresCapturaEspecieETEL(bd.getEspeciesETELbyId(e), 4.0, 0);
        bd.stopRegistroETELCapture(r, 1);
    }

    private ResumenBitacoraActivity resumen(Bitacora b) {
        // The summary screen finds its logbook through the idbitacora extra.
        return abrir(ResumenBitacoraActivity.class, new Intent(app, ResumenBitacoraActivity.class).putExtra("idbitacora", b.getIdBitacora()));
    }

    private static void puerto(ResumenBitacoraActivity r, int posicion) {
        ((Spinner) r.findViewById(R.id.puertoaribo)).setSelection(posicion);
        esperar(() -> false, 50);
    }

    /** Taps "enviar"; returns the declaration dialog when it opens. */
    private static MensajeFragment enviar(ResumenBitacoraActivity r) {
        tocar(r, R.id.enviar);
        esperar(() -> false, 50);
        // Returns null when validation shows an alert instead of opening the declaration dialog.
        return (MensajeFragment) r.getFragmentManager().findFragmentByTag("");
    }

    private static void confirmar(MensajeFragment m, boolean declarar) {
        // Without ticking the declaration, confirming only shows a toast and leaves the logbook
        // unsent.
        if (declarar) {
            m.getView().findViewById(R.id.declaracion).performClick();
        }
        m.getView().findViewById(R.id.confirmar).performClick();
    }

    private static void aceptar() {
        // Taps the positive button of the latest dialog, for example the confirmation shown by
        // LancesActivity's close button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> false, 50);
    }

    private static String alerta() {
        // Text of the most recent alert, which tests compare with the app's validation messages.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void cerrarDesdeHomeEnviaLaBitacora() {
        entrar();
        Bitacora b = zarpar(1);
        // With this preference on, the sent document carries the fishing zone name, as checked
        // below.
        pref.putBoolean("permitirZona", true);
        // A second finished haul with gear 1, so the logbook has two hauls and the document names
        // the gear twice.
        Lances l = lance(b, 1, 2);
        cesion(b, l);
        Home h = abrir(Home.class, home);
        esperar(() -> false, 200);
        // With an open logbook whose hauls all have catch, this Home entry leads to the summary
        // screen.
        tocar(h, R.id.ly_incio);
        Intent i = siguiente(1000);
        assertEquals(ResumenBitacoraActivity.class.getName(), i.getComponent().getClassName());
        ResumenBitacoraActivity r = abrir(ResumenBitacoraActivity.class, i);
        // Two hauls of 12.5 each give 25.0. The transfer's 4.0 is not counted in this total.
        assertEquals("25.0", ((TextView) r.findViewById(R.id.totbj)).getText().toString());
        puerto(r, 3);
        escribir(r, R.id.avisoRecalada, "1234");
        confirmar(enviar(r), true);
        // Confirming returns to the history screen while the send carries on, so the test polls up
        // to 10000 for estado 2.
        siguiente(HistorialActivity.class, 1000);
        assertTrue(esperar(() -> bd.getBitacoraById(b.getIdBitacora()).getEstado() == 2, 10000));
        Bitacora enviada = bd.getBitacoraById(b.getIdBitacora());
        // The stub service keeps each received document under the logbook's UUID.
        String doc = servicio.bitacoras().get(b.getBitacoraUUID());
        assertTrue(doc, doc.contains("\"PuertoFin\": \"Coquimbo\",\"AvisoRecalada\": \"1234\""));
        assertTrue(doc, doc.contains("\"ZonaPescaInicio\": \"Regiones III-IV (Norte Chico)\""));
        assertTrue(doc, doc.contains("\"EtelCeder\": [ {\"nmEmbarcacion\": \"Doña Rosa\""));
        // split gives one more piece than there are matches, so subtracting one counts the
        // occurrences: two hauls give 2.
        assertEquals(2, doc.split("\"Arte\": \"Cerco\"").length - 1);
        // After the service answers, the logbook stores a verification URL built from its code,
        // plus the logo path.
        assertTrue(enviada.getUrl().endsWith("/verificar/" + enviada.getCodigo()));
        assertTrue(enviada.getLogoRIBE().endsWith("/logo/ribe.png"));
    }

    @Test
    public void resumenSumaLasEspeciesDeLosLances() {
        entrar();
        // Gear 1 (Cerco) stored under an id above 127; two hauls with it and the same species.
        ArtePesca a = bd.getArtesPescabyId(1L, 21L);
        a.setIdArtePesca(130L);
        sesion.getArtePescaDao().update(a);
        Bitacora b = zarpar(1);
        // A second haul with the same renumbered gear and species, so the summary merges both into
        // one row.
        lance(b, 130, 2);
        ResumenBitacoraActivity r = resumen(b);
        assertEquals("25.0", ((TextView) r.findViewById(R.id.totbj)).getText().toString());
        assertEquals("4.0", ((TextView) r.findViewById(R.id.totinc)).getText().toString());
        LinearLayout objetivo = r.findViewById(R.id.lineaderecha);
        assertEquals(1, objetivo.getChildCount());
        assertEquals("25.0 ", ((TextView) objetivo.getChildAt(0)).getText().toString());
        // The discard row is 0.5 + 0.5 from the two hauls.
        assertEquals("1.0 ", ((TextView) ((LinearLayout) r.findViewById(R.id.lineaderechadesc)).getChildAt(0)).getText().toString());
    }

    @Test
    public void cerrarRechazaFaltasYPideDeclaracion() {
        entrar();
        Bitacora b = zarpar(1);
        // estado 0 keeps the haul in progress, which blocks closing from Home.
        Lances abierto = lance(b, 1, 0);
        Home h = abrir(Home.class, home);
        tocar(h, R.id.ly_incio);
        assertEquals("Existe un lance en Progreso. No puede cerrar la bitácora", alerta());
        // Stopped but without catch, so the close from LancesActivity is now refused for a
        // different reason.
        parar(abierto);
        LancesActivity la = abrir(LancesActivity.class);
        tocar(la, R.id.cerrar);
        // The close button first asks for confirmation; the checks run after it is accepted.
        aceptar();
        assertEquals("Existen lances que no tienen registrado captura. No puede cerrar la bitácora", alerta());
        // Once the catch is recorded, the same close goes through and opens the summary.
        capturar(abierto);
        tocar(la, R.id.cerrar);
        aceptar();
        ResumenBitacoraActivity r = abrir(ResumenBitacoraActivity.class, siguiente(1000));
        // No arrival port has been picked yet, so the spinner still holds its placeholder.
        enviar(r);
        assertEquals("Por favor seleccione un Puerto de Recalada", alerta());
        Spinner s = r.findViewById(R.id.puertoaribo);
        // The last spinner entry is the free-text option, which needs the otros field filled in.
        puerto(r, s.getCount() - 1);
        assertEquals("OTRO PUERTO", s.getSelectedItem());
        enviar(r);
        assertEquals("Por favor llena el campo otros en la sección de puerto de arribo", alerta());
        escribir(r, R.id.otros, "Caleta Lota");
        // Nine digits exceed the 8-digit limit, so the app shows a toast and clears the field.
        escribir(r, R.id.avisoRecalada, "123456789");
        mensaje("El aviso de recalada no debe exceder los 8 dígitos", 100);
        assertEquals("", ((TextView) r.findViewById(R.id.avisoRecalada)).getText().toString());
        confirmar(enviar(r), false);
        mensaje("Para proceder debe declarar que la información ingresada es correcta", 100);
        // estado is still 0, because the refused confirmation stored nothing.
        assertEquals(0, (int) bd.getBitacoraById(b.getIdBitacora()).getEstado());
        confirmar(enviar(r), true);
        assertTrue(esperar(() -> servicio.bitacoras().containsKey(b.getBitacoraUUID()), 10000));
        // With the free-text option chosen, the typed name is sent as PuertoFin.
        assertTrue(servicio.bitacoras().get(b.getBitacoraUUID()).contains("\"PuertoFin\": \"Caleta Lota\""));
    }

    /** Typed text with quotes or a backslash, and incidental species weighed and counted, reach the service as valid JSON. */
    @Test
    public void cerrarEnviaTextoEscritoEIncidentalesConPesoYConteo() throws Exception {
        entrar();
        Bitacora b = zarpar(1);
        // A haul declared without catch, with an incidental species weighed and counted and one only weighed.
        Lances l = lance(b, 1, 1);
        Captura c = bd.getCapturaLancebyId(l.getIdLance(), b.getIdBitacora());
        List<EspecieIncidental> incidentales = sesion.getEspecieIncidentalDao().loadAll();
        bd.addEspecieIncidentalCaptura(new EISearchModel("", incidentales.get(0)), c, 2, 0);
        bd.addEspecieIncidentalCaptura(new EISearchModel("", incidentales.get(2)), c, 2, 0);
        // The observations hold quotes and a backslash, which the sent JSON must escape.
        bd.updateCaptura(c, "lobo \"fino\" \\ liberado", 1, 0.0, 0.0);
        bd.stopLanceCapture(l, 2);
        // No location permission and the network provider off: closing asks for no GPS fix.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ResumenBitacoraActivity r = resumen(b);
        Spinner s = r.findViewById(R.id.puertoaribo);
        puerto(r, s.getCount() - 1);
        escribir(r, R.id.otros, "Caleta \"Lota\"");
        confirmar(enviar(r), true);
        // No location listener was registered, so closing did not wait for a fix.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        assertTrue(esperar(() -> servicio.bitacoras().containsKey(b.getBitacoraUUID()), 10000));
        // Parsing with Gson fails on badly escaped text, so reading these fields back proves that
        // the document is valid JSON.
        JsonObject doc = new Gson().getAdapter(JsonObject.class).fromJson(servicio.bitacoras().get(b.getBitacoraUUID())).getAsJsonObject("Bitacora");
        assertEquals("Caleta \"Lota\"", doc.get("PuertoFin").getAsString());
        JsonArray pesca = doc.getAsJsonArray("Pesca");
        assertEquals("Tiburón azulejo", pesca.get(0).getAsJsonObject().getAsJsonArray("CapturaIncidental").get(0).getAsJsonObject().get("Especie").getAsString());
        // The second haul is the one built by hand, and both of its incidental species must
        // appear.
        JsonObject sinCaptura = pesca.get(1).getAsJsonObject();
        assertEquals(2, sinCaptura.getAsJsonArray("CapturaIncidental").size());
        // The sent observations come out with one space on each side of the typed text.
        assertEquals(" lobo \"fino\" \\ liberado ", sinCaptura.get("Observaciones").getAsString());
    }

    @Test
    public void servicioInalcanzableDejaLaBitacoraSinEnviar() {
        entrar();
        Bitacora b = zarpar(2);
        ResumenBitacoraActivity r = resumen(b);
        Spinner s = r.findViewById(R.id.puertoaribo);
        // The spinner starts on its placeholder entry.
        assertEquals("Seleccione Puerto", ((TextView) s.getSelectedView()).getText().toString());
        // Position 2 is stored as arrival port 102, as asserted below.
        puerto(r, 2);
        assertEquals("Antofagasta", ((TextView) s.getSelectedView()).getText().toString());
        escribir(r, R.id.avisoRecalada, "55");
        // The arrival coordinates come from these stored preferences when no fix arrives.
        pref.putString("latitude", "-36.75");
        pref.putString("longitude", "-73.15");
        // With the stub stopped and dropped, the request cannot connect.
        servicio.stop();
        servicio = null;
        confirmar(enviar(r), true);
        mensaje("No se puede conectar al servicio solicitado... ¡Por favor, compruebe su conexión!", 10000);
        Bitacora cerrada = bd.getBitacoraById(b.getIdBitacora());
        // estado 1 means closed but not sent.
        assertEquals(1, (int) cerrada.getEstado());
        assertEquals(102L, (long) cerrada.getIdPuertoArribo());
        assertEquals(55, (int) cerrada.getAvisoRecalada());
        assertEquals("-36.75", cerrada.getLatitudArribo());
        // a fix at 0,0 counts as none: the logbook keeps the last stored coordinates
        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fijo);
        esperar(() -> false, 50);
        assertEquals("-73.15", bd.getBitacoraById(b.getIdBitacora()).getLongitudArribo());
    }

    /** Sends the logbook to the service without the app hearing the answer (as if the reply was lost). */
    private void enviadaSinRespuesta(Bitacora b) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("usuario", "capitan1");
        p.put("clave", "clave123");
        // The same JSON that General builds for a real send.
        p.put("bitacora", new General().generateJsonSend(b, pref, sesion));
        // A synchronous post straight to the service. The app's stored estado is unchanged, so the
        // service knows the logbook but the app still sees it as unsent.
        RequestClient.getClient(app).create(HttpInterface.class).saveBitacora(p).execute();
    }

    private static View fila(Fragment f, int id, int posicion) {
        ListView lista = f.getView().findViewById(id);
        // Builds the row straight from the adapter, with no recycled view, so the row's buttons
        // can be clicked without a layout pass.
        return lista.getAdapter().getView(posicion, null, lista);
    }

    @Test
    public void historialConsultaEstadoYCambiaDePestana() throws Exception {
        entrar();
        // Known to the service but still unsent in the app.
        Bitacora recibida = cerrada(1);
        enviadaSinRespuesta(recibida);
        // Never sent anywhere.
        Bitacora pendiente = cerrada(1);
        ActivityController<HistorialActivity> c = Robolectric.buildActivity(HistorialActivity.class).setup();
        HistorialActivity h = c.get();
        // Opening the history screen queries the service. The logbook it already holds turns to
        // estado 2 without being sent again.
        assertTrue(esperar(() -> bd.getBitacoraById(recibida.getIdBitacora()).getEstado() == 2, 10000));
        esperar(() -> false, 100);
        Fragment f = h.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(f instanceof SinEnviarFragment);
        ListView lista = f.getView().findViewById(R.id.listviewsinfinalizar);
        // Only the never-sent logbook is left in the unsent list, and its row shows its id.
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("" + pendiente.getIdBitacora(), ((TextView) fila(f, R.id.listviewsinfinalizar, 0).findViewById(R.id.idlance)).getText());
        ((BottomNavigationView) h.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        esperar(() -> false, 50);
        Fragment e = h.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(e instanceof EnviadosFragment);
        assertEquals(1, ((ListView) e.getView().findViewById(R.id.listViewFinal)).getAdapter().getCount());
        // The back stack is counted after pause and resume, so the later check only sees the
        // change caused by the send.
        c.pause().resume();
        int pilas = h.getFragmentManager().getBackStackEntryCount();
        // Running SendService sends the pending logbook. The history screen then swaps in a new
        // sent-list fragment holding both logbooks and adds one back-stack entry.
        Robolectric.buildService(SendService.class).create().startCommand(0, 1);
        assertTrue(esperar(() -> h.getFragmentManager().findFragmentById(R.id.content) != e, 10000));
        esperar(() -> false, 50);
        Fragment nuevo = h.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(nuevo instanceof EnviadosFragment);
        assertEquals(2, ((ListView) nuevo.getView().findViewById(R.id.listViewFinal)).getAdapter().getCount());
        assertEquals(pilas + 1, h.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void historialNoVuelveAPedirElPermisoRechazado() {
        entrar();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HistorialActivity h = abrir(HistorialActivity.class);
        ShadowActivity.PermissionsRequest pedido = shadowOf(h).getLastRequestedPermission();
        h.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object means the denial did not trigger a new permission request.
        assertSame(pedido, shadowOf(h).getLastRequestedPermission());
        mensaje("Por favor otorgar los permisos necesarios para la creción del PDF.", 100);
    }

    @Test
    public void envioManualDesdeFilaSinEnviar() {
        entrar();
        Bitacora b = cerrada(1);
        HistorialActivity h = abrir(HistorialActivity.class);
        esperar(() -> false, 300);
        // The row's ver button opens manual sending for that logbook.
        fila(h.getFragmentManager().findFragmentById(R.id.content), R.id.listviewsinfinalizar, 0).findViewById(R.id.ver).performClick();
        Intent i = siguiente(1000);
        assertEquals(ManualSendActivity.class.getName(), i.getComponent().getClassName());
        ManualSendActivity m = abrir(ManualSendActivity.class, i);
        assertEquals("Don Lucho I", ((TextView) m.findViewById(R.id.embarcacion)).getText().toString());
        tocar(m, R.id.enviar);
        // Sending returns to the history screen. The wait of 10000 covers the service round trip.
        siguiente(HistorialActivity.class, 10000);
        Bitacora enviada = bd.getBitacoraById(b.getIdBitacora());
        assertEquals(2, (int) enviada.getEstado());
        assertTrue(servicio.bitacoras().containsKey(b.getBitacoraUUID()));
    }

    @Test
    public void documentoImprimibleConQr() throws Exception {
        entrar();
        Bitacora b = zarpar(1);
        cesion(b, lance(b, 1, 2));
        bd.cerrarBitacora(b, "-36.7", "-73.1", 103L, null, 77, 103);
        // A manual send gives the logbook estado 2 and the URL that the QR code must carry.
        tocar(abrir(ManualSendActivity.class, new Intent(app, ManualSendActivity.class).putExtra("idbitacora", b.getIdBitacora())), R.id.enviar);
        siguiente(HistorialActivity.class, 10000);
        HistorialActivity h = abrir(HistorialActivity.class);
        ((BottomNavigationView) h.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        esperar(() -> false, 50);
        // The ver button of a sent row opens ViewExPDF with the document passed as the html extra.
        fila(h.getFragmentManager().findFragmentById(R.id.content), R.id.listViewFinal, 0).findViewById(R.id.ver).performClick();
        Intent i = siguiente(1000);
        assertEquals(ViewExPDF.class.getName(), i.getComponent().getClassName());
        String html = i.getStringExtra("html");
        assertTrue(html.contains("data:image/png;base64,"));
        // The image data starts 7 characters after the index of "base64," (the length of that
        // marker) and ends at the next double quote.
        String png = html.substring(html.indexOf("base64,") + 7, html.indexOf('"', html.indexOf("base64,")));
        BufferedImage qr = ImageIO.read(new ByteArrayInputStream(Base64.decode(png, Base64.DEFAULT)));
        int[] px = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // The QR image is decoded back with ZXing from its pixels and must give the stored URL.
        assertEquals(bd.getBitacoraById(b.getIdBitacora()).getUrl(), new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
        File[] copias = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".html"));
        // A copy of the same HTML is written to external storage.
        assertEquals(html, new String(Files.readAllBytes(copias[0].toPath()), StandardCharsets.UTF_8));
        ViewExPDF v = abrir(ViewExPDF.class, i);
        WebView w = v.findViewById(R.id.webview);
        assertEquals(html, shadowOf(w).getLastLoadDataWithBaseURL().data);
        // Calls the WebView client's end-of-load hook so that its code also runs.
        shadowOf(w).getWebViewClient().onPageFinished(w, null);
    }

    @Test
    public void filaSinEnviarImprimeYCorreoAlArmador() {
        entrar();
        Bitacora b = cerrada(1);
        HistorialActivity h = abrir(HistorialActivity.class);
        esperar(() -> false, 300);
        View fila = fila(h.getFragmentManager().findFragmentById(R.id.content), R.id.listviewsinfinalizar, 0);
        fila.findViewById(R.id.wpdf).performClick();
        String html = siguiente(1000).getStringExtra("html");
        // An unsent logbook has no URL yet, so its document carries no embedded QR image.
        assertTrue(html.contains("Don Lucho I") && !html.contains("base64"));
        fila.findViewById(R.id.sendbit).performClick();
        // The mail button opens a chooser that wraps an ACTION_SEND intent.
        Intent selector = siguiente(1000);
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals("armador@example.com", correo.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body names the logbook by its UUID.
        assertTrue(correo.getStringExtra(Intent.EXTRA_TEXT).contains(b.getBitacoraUUID()));
    }
}
