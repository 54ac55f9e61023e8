/*
 * Exercises the ETEL hand-over and receive screens end to end on a seeded logbook. zarpar runs
 * first in every test: it logs in with the catalogues downloaded, sets the pref, dao, bd and home
 * fields the other helpers read, and inserts an open logbook; lance then adds a finished haul with
 * gear 1. The helpers follow the app's own path, tapping buttons and opening each started intent
 * with siguiente and abrir; llenar fills the form and declarar confirms it. Results are checked on
 * the stored rows through BDFunctions and the DAOs, on the list screens, and on the JSON document
 * and HTML built from the logbook.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.CapturaETEL;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieETEL;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.Services.LocationServiceBitacora;
import com.garmevia.bitacora.sernapesca.Services.ServiceCoordenadas;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ETEL hand over from a haul with gear 1 (Cerco), ETEL receive from the menu, and both in the logbook's document. */
public class EtelTest extends PruebaBase {
    /**
     * These four fields are set only by zarpar, so every helper that reads them needs zarpar to
     * have run earlier in the same test.
     */
    private Preferencias pref;
    private DaoSession dao;
    private BDFunctions bd;
    /**
     * The intent Home was opened with after the catalogue download; abrirRecibir reopens Home with
     * it.
     */
    private Intent home;

    /** Logs in, downloads the catalogues in Home, and opens a logbook for "Don Lucho I" as IniciarBitacora does. */
    private Bitacora zarpar() {
        home = conCatalogos().getIntent();
        pref = new Preferencias(app);
        dao = ((BitacoraApp) app).getDaoSession();
        bd = new BDFunctions(pref, dao);
        // The logbook's timestamp is the current time, formatted as dd-MM-yyyy HH:mm:ss.
        Bitacora b = new Bitacora(null, UUID.randomUUID().toString(), 7L, 101L, 21L, 0, "CB7812", "TALC-2154", "2027-12-31",
                "0", "0", "0", "0", new General().convertdateformat(new Date(), "dd-MM-yyyy HH:mm:ss"), null, "CL", 0L,
                "", "", "", "", "", 1, null, 0, 0, "RPI", 960123);
        dao.getBitacoraDao().insert(b);
        return b;
    }

    /** Starts and stops a haul with gear 1 as IniciarLances and LancesActivity do; returns its id. */
    private int lance(Bitacora b) {
        // insert fills in the null key, and the BDFunctions calls below and the returned id depend
        // on it.
        Lances l = new Lances(null, b.getIdBitacora(), 0, "-36.7", "-73.1", 7L, 11L, 1L, true, "", "", new Date(), null,
                1L, 11L, "", 1, 1, 0);
        dao.getLancesDao().insert(l);
        bd.stopLanceCapture(l, 1);
        bd.updateCoordenadasLance(l, "-36.8", "-73.2");
        bd.addCaptura(l.getIdLance(), l.getIdBitacora(), l.getIdCapitan(), "", false, 0.0, 0.0);
        return l.getIdLance().intValue();
    }

    /** Ids as on a device used before: species rows go on from 22, and registro ids run one ahead of their captures'. */
    private void idsDeUso() {
        CapturaEspecieETEL especie = new CapturaEspecieETEL();
        // The row inserted with explicit key 21 is deleted at once, so no row remains, but later
        // generated species ids follow on from it: in cederQuitarEspeciesConservaLasDemas,
        // Medusas, Jurel and Pez espada get 22, 23 and 24.
        especie.setIdCapturaEspecieETEL(21L);
        dao.getCapturaEspecieETELDao().deleteByKey(dao.getCapturaEspecieETELDao().insert(especie));
        // This row gets a generated key and is deleted by the key that insert returns, which
        // leaves the table empty.
        dao.getRegistroETELDao().deleteByKey(dao.getRegistroETELDao().insert(new RegistroETEL()));
    }

    /** Types into a field through its input connection, as the keyboard does. */
    private static void teclear(Activity a, int id, String texto) {
        EditText campo = a.findViewById(id);
        // Clearing first makes the committed text the whole value instead of an addition to what
        // was there.
        campo.setText("");
        // Unlike escribir, the text goes through the editor's input connection, so the field's own
        // handling of typed input applies: a count typed as 2.5 ends up as 25.
        campo.onCreateInputConnection(new EditorInfo()).commitText(texto, 1);
    }

    /** Picks the item with this title in the species search dialog that is showing. */
    private static void elegir(String titulo) {
        // Only the latest dialog is searched, so the species picker must be the last dialog shown.
        ListView lista = buscar(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // Items are matched with equals against the title, so the adapter's items must equal
            // plain strings; the click passes a null view and uses the position as the id.
            if (titulo.equals(lista.getAdapter().getItem(i))) {
                lista.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no species " + titulo);
    }

    /** Ticks the declaration in MensajeFragment and confirms. */
    private static void declarar(Activity a) {
        // Running pending transactions puts the declaration dialog, queued by the save, into the
        // manager before the lookup.
        a.getFragmentManager().executePendingTransactions();
        // This is the platform fragment manager, not the support one that Login uses in
        // EntradaTest.
        View v = ((DialogFragment) a.getFragmentManager().findFragmentByTag("")).getView();
        v.findViewById(R.id.declaracion).performClick();
        v.findViewById(R.id.confirmar).performClick();
    }

    /** The dialog shown last. */
    private static AlertDialog ultima() {
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        // Fails if no dialog has been shown yet, and with a ClassCastException if the latest one
        // is not an AlertDialog.
        return (AlertDialog) dialogos.get(dialogos.size() - 1);
    }

    private static String alerta() {
        return shadowOf(ultima()).getMessage().toString();
    }

    /** Gives the device a fix at these coordinates, from both providers. */
    private void fix(double lat, double lon) {
        // Both providers get the same point, so a screen sees it whichever provider it listens to.
        for (String proveedor : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(proveedor);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        }
        // Idling the main looper delivers the updates to the listeners before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The haul's catch screen with one retained species weighed. */
    private CapturaActivity captura(int idlance) {
        // The extras carry the haul number as a string, bloqueo as false and the haul id as an
        // int.
        Intent i = new Intent(app, CapturaActivity.class).putExtra("numlance", "1").putExtra("bloqueo", false).putExtra("idlance", idlance);
        CapturaActivity captura = abrir(CapturaActivity.class, i);
        tocar(captura, R.id.addobjetivo);
        elegir("Jurel");
        // View id 10 is the weight of the first retained species row;
        // cederQuitarEspeciesConservaLasDemas checks that ids 10 and 11 hold a row's weight and
        // count.
        escribir(captura, 10, "12.5");
        return captura;
    }

    /** The catch screen's ETEL button, its confirmation, and the hand-over screen for a new record. */
    private RegistrarETELCederActivity abrirCeder(CapturaActivity captura) {
        tocar(captura, R.id.btn_etel);
        // The ETEL button first asks for confirmation, and the hand-over intent is started only
        // after its positive button is pressed.
        ultima().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent ceder = siguiente(1000);
        assertEquals(RegistrarETELCederActivity.class.getName(), ceder.getComponent().getClassName());
        // Opening the screen with the started intent keeps the extras the catch screen put on it.
        return abrir(RegistrarETELCederActivity.class, ceder);
    }

    /** Home's ETEL reception button, the list's add button, and the receive screen for a new record. */
    private ActivityController<RegistrarETELRecibirActivity> abrirRecibir() {
        // Home is reopened with the intent kept by zarpar, and once siguiente has checked the
        // started intent, the list screen is opened without it.
        tocar(abrir(Home.class, home), R.id.ly_etel_recepcion);
        siguiente(ListadoETELRecepcionActivity.class, 1000);
        tocar(abrir(ListadoETELRecepcionActivity.class), R.id.fabRegistrarETELRecepcion);
        Intent recibir = siguiente(1000);
        assertEquals(RegistrarETELRecibirActivity.class.getName(), recibir.getComponent().getClassName());
        // The coordinates service is built here and its binder registered with the shadow
        // application, so the screen's bindService reaches this instance; registering it before
        // setup covers a bind made while the screen starts.
        Intent servicio = new Intent(app, ServiceCoordenadas.class);
        IBinder binder = Robolectric.buildService(ServiceCoordenadas.class, servicio).create().get().onBind(servicio);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceCoordenadas.class), binder);
        // The controller is returned rather than the activity, so tests can drive the lifecycle,
        // as recibirConCoordenadasDelGps does.
        return Robolectric.buildActivity(RegistrarETELRecibirActivity.class, recibir).setup();
    }

    /** The other vessel and one retained species with its weight. */
    private static void llenar(Activity a, String nave) {
        escribir(a, R.id.edit_embarcacion, nave);
        escribir(a, R.id.edit_matricula_emb, "VALP-1001");
        tocar(a, R.id.addobjetivo);
        elegir("Jurel");
        // Weight 8 goes into the first retained row, id 10; this is the 8.0 checked after saving
        // in the receive tests.
        escribir(a, 10, "8");
    }

    @Test
    public void cederDesdeLanceConCerco() {
        int idlance = lance(zarpar());
        // The service that keeps the "latitude"/"longitude" preferences the hand-over screen saves.
        Robolectric.buildService(LocationServiceBitacora.class).create();
        // The fix is given before the hand-over screen opens, and it is the source of the -36.75
        // checked on the saved record.
        fix(-36.75, -73.15);
        RegistrarETELCederActivity ceder = abrirCeder(captura(idlance));
        tocar(ceder, R.id.guardar);
        // The save checks run in order: first the missing vessel name, then the missing
        // registration, and once both are filled, the missing group weight of the incidental
        // species added below.
        assertEquals("Por favor ingrese el nombre de la embarcación", alerta());
        escribir(ceder, R.id.edit_embarcacion, "Doña Rosa");
        tocar(ceder, R.id.guardar);
        assertEquals("Por favor ingrese la matricula de la embarcación", alerta());
        tocar(ceder, R.id.addincidental);
        elegir("Medusas");
        escribir(ceder, R.id.observaciones, "traspaso");
        // llenar types the name again, then adds the registration and Jurel, the second species of
        // this record.
        llenar(ceder, "Doña Rosa");
        tocar(ceder, R.id.guardar);
        assertEquals("Es necesario que registre un valor en el peso total de captura de especies incidentales", alerta());
        escribir(ceder, R.id.peso_grupal, "0.4");
        tocar(ceder, R.id.guardar);
        // Saving opens the declaration, and confirming it stores the record and starts
        // CapturaActivity again.
        declarar(ceder);
        Intent vuelta = siguiente(1000);
        assertEquals(CapturaActivity.class.getName(), vuelta.getComponent().getClassName());

        List<CapturaETEL> registros = bd.getCapturaETELByLance(idlance);
        assertEquals(1, registros.size());
        assertEquals("Doña Rosa", registros.get(0).getNombreEmbarcacion());
        assertEquals(0.4, registros.get(0).getPesoGrupalIncidental(), 0.001);
        // Two species rows: Medusas as incidental and Jurel as retained.
        assertEquals(2, bd.getAllEspeciesbyIdCapturaETEL(registros.get(0).getIdCapturaETEL()).size());
        RegistroETEL r = bd.getRegistroETELDetailsbyId(registros.get(0).getIdRegistroETEL());
        assertEquals("-36.75", r.getLatitud());
        // A hand-over is stored with estado 1; a reception in recibirConCoordenadasDelGps is
        // stored with estado 2.
        assertEquals(1, r.getEstado().intValue());

        // The list button of the catch screen lists the haul's record and opens it read-only.
        CapturaActivity captura = abrir(CapturaActivity.class, vuelta);
        tocar(captura, R.id.btn_listado_etel);
        Intent listado = siguiente(1000);
        assertEquals(ListadoETELActivity.class.getName(), listado.getComponent().getClassName());
        ListView lista = abrir(ListadoETELActivity.class, listado).findViewById(R.id.listviewsetelceder);
        assertEquals(1, lista.getAdapter().getCount());
        // The row view is built straight from the adapter, and its ver button starts the hand-over
        // screen for the stored record with its fields disabled.
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.ver).performClick();
        RegistrarETELCederActivity ver = abrir(RegistrarETELCederActivity.class, siguiente(1000));
        TextView nave = ver.findViewById(R.id.edit_embarcacion);
        assertEquals("Doña Rosa", nave.getText().toString());
        assertFalse(nave.isEnabled());

        // Going back from a new record deletes it.
        abrirCeder(captura).onBackPressed();
        // Both counts stay at one, so the record made for the abandoned screen is gone, together
        // with its RegistroETEL row.
        assertEquals(1, bd.getCapturaETELByLance(idlance).size());
        assertEquals(1, dao.getRegistroETELDao().count());
    }

    /** Closing a name-only chip whose species id holds 22, and a retained row above another; a count takes digits only. */
    @Test
    public void cederQuitarEspeciesConservaLasDemas() {
        int idlance = lance(zarpar());
        idsDeUso();
        RegistrarETELCederActivity ceder = abrirCeder(captura(idlance));
        tocar(ceder, R.id.addincidental);
        elegir("Medusas");
        // The Medusas chip is closed right after it is added, which removes that species before
        // the rest of the form is filled.
        ceder.findViewById(2222).performClick();
        llenar(ceder, "Doña Rosa");
        tocar(ceder, R.id.addobjetivo);
        elegir("Pez espada");
        // Pez espada is the second retained row: its weight goes in id 12 and its count in id 13.
        escribir(ceder, 12, "3");
        teclear(ceder, 13, "2.5");
        // Jurel, species 23: its close button is 888 and its id; Pez espada moves up to fields 10 and 11.
        ceder.findViewById(88823).performClick();
        // Weights are shown with one decimal, so the 3 typed earlier reads 3.0.
        assertEquals("3.0", ((TextView) ceder.findViewById(10)).getText().toString());
        assertEquals("25", ((TextView) ceder.findViewById(11)).getText().toString());
        tocar(ceder, R.id.guardar);
        declarar(ceder);
        // After the row above it was removed, Pez espada keeps id 24, and it is the only species
        // row stored.
        CapturaEspecieETEL pez = bd.getEspeciesETELbyId(24L);
        assertEquals(3.0, pez.getPeso(), 0.001);
        assertEquals(25, pez.getConteo().intValue());
        assertEquals(1, dao.getCapturaEspecieETELDao().count());
    }

    @Test
    public void recibirConCoordenadasDelGps() {
        zarpar();
        ActivityController<RegistrarETELRecibirActivity> pantalla = abrirRecibir();
        RegistrarETELRecibirActivity recibir = pantalla.get();
        // The fix arrives after the screen is up, and the latitude field shows it in the form that
        // General.getGMSValuesLat gives.
        fix(-33.04, -71.63);
        assertEquals(new General().getGMSValuesLat("-33.04"), ((TextView) recibir.findViewById(R.id.latitud)).getText().toString());
        llenar(recibir, "Santa Clara");
        // The screen locks and comes back before the save.
        pantalla.pause().stop().restart().start().resume();
        // The user taps into the group weight (which clears its "0.0") and saves leaving it blank.
        recibir.findViewById(R.id.peso_grupal).requestFocus();
        tocar(recibir, R.id.guardar);
        declarar(recibir);
        // After the declaration the receive screen starts the reception list, which must show
        // exactly the one new record.
        Intent listado = siguiente(1000);
        assertEquals(ListadoETELRecepcionActivity.class.getName(), listado.getComponent().getClassName());
        ListView lista = abrir(ListadoETELRecepcionActivity.class, listado).findViewById(R.id.listviewsetelrecibir);
        assertEquals(1, lista.getAdapter().getCount());
        View fila = lista.getAdapter().getView(0, null, lista);
        assertEquals("Santa Clara", ((TextView) fila.findViewById(R.id.txv_nombre_embarcacion)).getText().toString());
        CapturaETEL c = bd.getCapturasETELRecepcion(bd.getBitacoraDetailActive().getIdBitacora()).get(0);
        // The blank group weight does not block the save, and the retained weight of 8 is stored.
        assertEquals(8.0, bd.getAllEspeciesbyIdCapturaETEL(c.getIdCapturaETEL()).get(0).getPeso(), 0.001);
        RegistroETEL r = bd.getRegistroETELDetailsbyId(c.getIdRegistroETEL());
        assertEquals("-33.04", r.getLatitud());
        assertEquals(2, r.getEstado().intValue());
    }

    /** The incidental picker leaves out a species already added, and its name-only chip (species 22) can be closed. */
    @Test
    public void recibirIncidentalNoSeRepiteYSeQuita() {
        zarpar();
        idsDeUso();
        RegistrarETELRecibirActivity recibir = abrirRecibir().get();
        tocar(recibir, R.id.addincidental);
        elegir("Medusas");
        tocar(recibir, R.id.addincidental);
        ListView lista = buscar(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // No entry ending in Medusas may be offered a second time.
            assertFalse(lista.getAdapter().getItem(i).toString().endsWith("Medusas"));
        }
        ShadowDialog.getLatestDialog().dismiss();
        // The picker is dismissed first, and closing the Medusas chip must leave no species row in
        // the table.
        recibir.findViewById(2222).performClick();
        assertEquals(0, dao.getCapturaEspecieETELDao().count());
    }

    /** With no fix, ServiceCoordenadas times out: the screen offers only to retry or to cancel, never typed coordinates. */
    @Test
    public void recibirSinFixOfreceReintentarOCancelar() {
        zarpar();
        RegistrarETELRecibirActivity recibir = abrirRecibir().get();
        // A RegistroETEL row already exists once the screen opens, before any save.
        assertEquals(1, dao.getRegistroETELDao().count());
        // With no fix given, advancing the looper's clock by the service's waiting time makes it
        // give up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServiceCoordenadas.TIEMPO_ESPERA));
        AlertDialog alerta = ultima();
        assertEquals("No se pudo obtener las coordenadas automaticamente. Que acción desea realizar?", alerta());
        assertEquals("Reintentar", alerta.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancelar", alerta.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("", alerta.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Retrying starts a new wait, and after another full timeout a different dialog must
        // appear.
        alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServiceCoordenadas.TIEMPO_ESPERA));
        AlertDialog otra = ultima();
        assertNotSame(alerta, otra);
        // Cancelling removes the record the screen created, leaving no RegistroETEL or CapturaETEL
        // rows.
        otra.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dao.getRegistroETELDao().count());
        assertEquals(0, dao.getCapturaETELDao().count());
    }

    @Test
    public void documentoEHtmlLlevanAmbosEtel() {
        Bitacora b = zarpar();
        RegistrarETELCederActivity ceder = abrirCeder(captura(lance(b)));
        llenar(ceder, "Doña Rosa");
        tocar(ceder, R.id.guardar);
        declarar(ceder);
        RegistrarETELRecibirActivity recibir = abrirRecibir().get();
        fix(-33.04, -71.63);
        llenar(recibir, "Santa Clara");
        tocar(recibir, R.id.guardar);
        declarar(recibir);
        // The logbook is closed with end coordinates before its document is built.
        bd.cerrarBitacora(b, "-33.05", "-71.62", 104L, "", 0, 0);

        String documento = new General().generateJsonSend(b, pref, dao);
        JsonObject bitacora = JsonParser.parseString(documento).getAsJsonObject().getAsJsonObject("Bitacora");
        // The hand-over sits under the haul's entry in Pesca, while the reception sits at the
        // logbook level in EtelRecepcion.
        JsonObject cedido = bitacora.getAsJsonArray("Pesca").get(0).getAsJsonObject().getAsJsonArray("EtelCeder").get(0).getAsJsonObject();
        assertEquals("Doña Rosa", cedido.get("nmEmbarcacion").getAsString());
        assertEquals("Jurel", cedido.getAsJsonArray("CapturaObjetivo").get(0).getAsJsonObject().get("Especie").getAsString());
        JsonObject recibido = bitacora.getAsJsonArray("EtelRecepcion").get(0).getAsJsonObject();
        assertEquals("Santa Clara", recibido.get("nmEmbarcacion").getAsString());
        assertEquals(8.0, recibido.getAsJsonArray("CapturaObjetivo").get(0).getAsJsonObject().get("Peso").getAsDouble(), 0.001);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HistorialActivity historial = abrir(HistorialActivity.class);
        ListView lista = historial.findViewById(R.id.listviewsinfinalizar);
        // The test waits up to 10 s for the list's adapter before it uses the first row.
        assertTrue(esperar(() -> lista.getAdapter() != null, 10000));
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.wpdf).performClick();
        Intent pdf = siguiente(1000);
        assertEquals(ViewExPDF.class.getName(), pdf.getComponent().getClassName());
        // The HTML travels as the html extra of the ViewExPDF intent and must contain one section
        // for each kind of ETEL, each naming its vessel.
        String html = pdf.getStringExtra("html");
        assertTrue(html.contains("DETALLE ETEL CEDER") && html.contains("Doña Rosa"));
        assertTrue(html.contains("DETALLE ETEL RECEPCIÓN") && html.contains("Santa Clara"));
    }
}
