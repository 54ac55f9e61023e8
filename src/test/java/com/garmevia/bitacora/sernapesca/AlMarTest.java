/*
 * Robolectric tests that drive the at-sea screens through their real widgets and then check the
 * rows read back through the app's DaoSession. Most tests build on the private steps at the end:
 * zarpe opens Home and starts a logbook, abrirLance binds a real ServiceCoordenadas and opens
 * IniciarLances, fix simulates a GPS location while lanceManual lets the watchdog run out and
 * picks typed coordinates, and detener stops the haul in progress. Alert and toast texts come from
 * ShadowAlertDialog and ShadowToast, so each check sees the latest one shown. Ids and limits
 * asserted, such as vessel 21, port 102 or gear 1's single open haul, come from the catalogue
 * conCatalogos provides.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.Captura;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Embarcacion;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Services.ServiceCoordenadas;
import com.garmevia.bitacora.sernapesca.Services.TimeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At sea: start a logbook, start and stop hauls, record the catch.
 */
public class AlMarTest extends PruebaBase {

    // ---- Start a logbook ----

    @Test
    public void iniciarBitacoraConEmbarcacionYPuerto() {
        // The tests leave each spinner's first entry unpicked: vessel position 1 and port position
        // 2 are stored as ids 21 and 102 below.
        zarpe(1, 2);
        Bitacora b = db().getBitacoraDao().loadAll().get(0);
        assertEquals(21L, (long) b.getIdEmbarcacion());
        assertEquals(102L, (long) b.getIdPuerto());
        // A logbook just started is open, Estado 0; SendService only sends Estado 1.
        assertEquals(0, (int) b.getEstado());
        Home home = abrir(Home.class);
        // With a logbook open, Home's start button reads CERRAR ZARPE.
        assertEquals("CERRAR ZARPE", ((TextView) home.findViewById(R.id.textobitacora)).getText().toString());
    }

    @Test
    public void iniciarBitacoraPideEmbarcacionPuertoYOtroPuerto() {
        // Only the catalogue, without zarpe, so IniciarBitacora opens with nothing picked.
        conCatalogos();
        IniciarBitacora ib = abrir(IniciarBitacora.class);
        // The vessel is checked before the port: with neither picked, and again with only a port
        // picked, the vessel message comes first.
        tocar(ib, R.id.iniciar);
        assertEquals("Por favor seleccione una Embarcación", alerta());
        elegir(ib, R.id.puerto, 3);
        tocar(ib, R.id.iniciar);
        assertEquals("Por favor seleccione una Embarcación", alerta());
        elegir(ib, R.id.embarcacion, 1);
        // Position 0 of the port spinner counts as no port.
        elegir(ib, R.id.puerto, 0);
        tocar(ib, R.id.iniciar);
        assertEquals("Por favor seleccione un Puerto de Zarpe", alerta());
        // Vessel 21 (DPZ "12"): the port list ends with "OTRO PUERTO", which asks for its name.
        Spinner puerto = ib.findViewById(R.id.puerto);
        elegir(ib, R.id.puerto, puerto.getCount() - 1);
        assertEquals(View.VISIBLE, ib.findViewById(R.id.otroscontent).getVisibility());
        // With OTRO PUERTO chosen, an empty name field blocks the start.
        tocar(ib, R.id.iniciar);
        assertEquals("Por favor llena el campo otros en la sección de puerto de zarpe", alerta());
        escribir(ib, R.id.otros, "CALETA TUMBES");
        tocar(ib, R.id.iniciar);
        // Once the name is typed the start goes through and LancesActivity follows.
        siguiente(LancesActivity.class, 1000);
        Bitacora b = db().getBitacoraDao().loadAll().get(0);
        // A typed port is stored with IdPuerto 0 and its text in PuertoZarpeNuevo.
        assertEquals(0L, (long) b.getIdPuerto());
        assertEquals("CALETA TUMBES", b.getPuertoZarpeNuevo());
    }

    @Test
    public void iniciarBitacoraSoloConPuertoEscrito() {
        conCatalogos();
        // A catalogue whose first vessel allows only a typed port (DPZ "11").
        Embarcacion e = db().getEmbarcacionDao().load(21L);
        e.setDPZ("11");
        // Saved before IniciarBitacora opens, so the screen reads the changed DPZ.
        db().getEmbarcacionDao().update(e);
        // A captain stored with no surname.
        Capitan c = db().getCapitanDao().loadAll().get(0);
        c.setApellidos(null);
        db().getCapitanDao().update(c);
        IniciarBitacora ib = abrir(IniciarBitacora.class);
        // A null surname leaves the first name followed by a single space, not the text null.
        assertEquals("JUAN CARLOS ", ((TextView) ib.findViewById(R.id.nombre)).getText().toString());
        elegir(ib, R.id.embarcacion, 1);
        // Once this vessel is picked, its DPZ "11" hides the port spinner and shows only the
        // typed-port field.
        assertEquals(View.GONE, ib.findViewById(R.id.puertocontent).getVisibility());
        assertEquals(View.VISIBLE, ib.findViewById(R.id.otroscontent).getVisibility());
        escribir(ib, R.id.otros, "CALETA TUMBES");
        tocar(ib, R.id.iniciar);
        siguiente(LancesActivity.class, 1000);
        Bitacora b = db().getBitacoraDao().loadAll().get(0);
        assertEquals(0L, (long) b.getIdPuerto());
        assertEquals("CALETA TUMBES", b.getPuertoZarpeNuevo());
    }

    // ---- Start a haul ----

    @Test
    public void iniciarLanceConGpsYNotificacion() throws Exception {
        zarpe(1, 2);
        IniciarLances il = abrirLance();
        elegir(il, R.id.artepesca, 1);
        elegir(il, R.id.zonapesca, 3);
        // Before any fix the tap saves nothing, as the empty Lances table shows.
        tocar(il, R.id.button);
        assertTrue(db().getLancesDao().loadAll().isEmpty());
        fix();
        assertTrue("Iniciar Lance is usable once the fix came", il.findViewById(R.id.button).isEnabled());
        tocar(il, R.id.button);
        assertTrue(il.isFinishing());
        Lances l = db().getLancesDao().loadAll().get(0);
        // The haul's start coordinates are the fix's values kept as text, -36.7 and -73.1.
        assertEquals("-36.7", l.getLatitud());
        assertEquals("-73.1", l.getLongitud());
        // Zone spinner position 3 is stored as zone id 13, and gear position 1 as gear id 1.
        assertEquals(13L, (long) l.getIdZona());
        assertEquals(1L, (long) l.getIdArtePesca());
        assertEquals(0, (int) l.getEstado());

        // Starting a haul started TimeService with the startforeground action; Robolectric only
        // records that start, so the service is built and run here with the same intent.
        Intent inicio = iniciado(TimeService.class);
        assertEquals("com.bep.bitacora.action.startforeground", inicio.getAction());
        TimeService ts = Robolectric.buildService(TimeService.class, inicio).create().startCommand(0, 1).get();
        Notification n = shadowOf(ts).getLastForegroundNotification();
        assertEquals("Lance en Progreso", n.extras.getString(Notification.EXTRA_TEXT));
        // The notification's channel is looked up to check it was created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getImportance());
    }

    @Test
    public void notificacionDelLanceCallaLaAlarma() throws Exception {
        zarpe(1, 2);
        lanceGps();
        TimeService ts = Robolectric.buildService(TimeService.class, iniciado(TimeService.class)).create().startCommand(0, 1).get();
        // Sending the notification's PendingIntent stands in for a tap on it; the activity started
        // next must be Trampa.
        shadowOf(ts).getLastForegroundNotification().contentIntent.send();
        Intent trampa = siguiente(1000);
        assertEquals(Trampa.class.getName(), trampa.getComponent().getClassName());
        Trampa t = abrir(Trampa.class, trampa);
        Intent callar = iniciado(TimeService.class);
        assertEquals("com.bep.bitacora.action.stopmusic", callar.getAction());
        // The stopmusic intent Trampa started is delivered by hand, and the foreground
        // notification keeps its text afterwards.
        ts.onStartCommand(callar, 0, 2);
        assertEquals("Lance en Progreso", shadowOf(ts).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
        tocar(t, R.id.menu);
        // Trampa's menu button leads back to Home.
        siguiente(Home.class, 1000);
    }

    @Test
    public void iniciarLanceConCoordenadasEscritasEnAmbosFormatos() {
        zarpe(1, 2);
        // Gear 2 (DZP "12", RCA): zone list with "--" and "OTRA ZONA", gear quantity, CMLA 2.
        IniciarLances il = lanceManual(2);
        escribir(il, R.id.cantidad_arte_pesca, "3");
        tocar(il, R.id.button);
        // With the quantity filled, the missing zone is reported before the empty coordinates.
        assertEquals("Por favor seleccionar una zona de pesca", alerta());
        elegir(il, R.id.zonapesca, 2);
        // The zone shown at this position is the one saved (12, below).
        assertEquals(db().getZonaPescaDao().load(12L).getNombre(), ((Spinner) il.findViewById(R.id.zonapesca)).getSelectedItem());
        tocar(il, R.id.button);
        // With the zone set, empty degree-minute-second fields give a toast rather than an alert.
        assertEquals("Todos los campos de coodenadas son obligatorios.", ShadowToast.getTextOfLatestToast());
        escribir(il, R.id.glatitudgms, "36");
        escribir(il, R.id.mlatitudgms, "42");
        escribir(il, R.id.slatitudgms, "36");
        escribir(il, R.id.glongitudgms, "73");
        escribir(il, R.id.mlongitudgms, "6");
        // 36° 42' 36" is 36 + 42/60 + 36/3600 = 36.71 and 73° 6' 0" is 73.1; both are stored
        // negative, as the checks after the three hauls show.
        escribir(il, R.id.slongitudgms, "0");
        tocar(il, R.id.button);
        assertTrue(il.isFinishing());

        il = lanceManual(2);
        escribir(il, R.id.cantidad_arte_pesca, "4");
        Spinner zona = il.findViewById(R.id.zonapesca);
        elegir(il, R.id.zonapesca, zona.getCount() - 1);
        escribir(il, R.id.otros, "Bahía Coliumo");
        // Coordinate type position 1 shows the degree and decimal-minute fields filled next.
        elegir(il, R.id.coordenadas, 1);
        assertEquals(View.VISIBLE, il.findViewById(R.id.manualcoordenadas).getVisibility());
        escribir(il, R.id.glatitud, "36");
        // A lone dot is not a number of minutes, so the save below is refused with the same toast.
        escribir(il, R.id.mlatitud, ".");
        ((Spinner) il.findViewById(R.id.hlatitud)).setSelection(1);
        escribir(il, R.id.glongitud, "73");
        escribir(il, R.id.mlongitud, "15");
        // Clearing the toast record makes the next check see a new toast, not the one from the
        // first haul.
        ShadowToast.reset();
        tocar(il, R.id.button);
        assertEquals("Todos los campos de coodenadas son obligatorios.", ShadowToast.getTextOfLatestToast());
        // A comma is accepted as the decimal mark: 30,6 minutes is 0.51 degrees, giving latitude
        // 36.51.
        escribir(il, R.id.mlatitud, "30,6");
        tocar(il, R.id.button);
        assertTrue(il.isFinishing());

        List<Lances> lances = db().getLancesDao().loadAll();
        assertEquals(12L, (long) lances.get(0).getIdZona());
        assertEquals(-36.71f, Float.parseFloat(lances.get(0).getLatitud()), 0.0001f);
        assertEquals(-73.1f, Float.parseFloat(lances.get(0).getLongitud()), 0.0001f);
        assertEquals(3, (int) lances.get(0).getCantidadArte());
        assertEquals(0, (int) lances.get(0).getTipoCoordenada());
        assertEquals("Bahía Coliumo", lances.get(1).getZonaNueva());
        // hlatitud at position 1 keeps the latitude positive, while the longitude, left at its
        // default, is stored as -(73 + 15/60) = -73.25.
        assertEquals(36.51f, Float.parseFloat(lances.get(1).getLatitud()), 0.0001f);
        assertEquals(-73.25f, Float.parseFloat(lances.get(1).getLongitud()), 0.0001f);
        // TipoCoordenada records the entry form: 0 for the degree-minute-second fields, 1 for
        // degrees and decimal minutes.
        assertEquals(1, (int) lances.get(1).getTipoCoordenada());
        // The second haul of the logbook gets Order 2.
        assertEquals(2, (int) lances.get(1).getOrder());

        il = lanceManual(2);
        escribir(il, R.id.cantidad_arte_pesca, "1");
        elegir(il, R.id.zonapesca, 1);
        escribir(il, R.id.glatitudgms, "36");
        escribir(il, R.id.mlatitudgms, "0");
        escribir(il, R.id.slatitudgms, "0");
        escribir(il, R.id.glongitudgms, "73");
        escribir(il, R.id.mlongitudgms, "0");
        escribir(il, R.id.slongitudgms, "0");
        tocar(il, R.id.button);
        // Gear 2 allows 2 open hauls, so a third is refused and the table keeps two rows.
        assertEquals("Solo se permiten 2 lance(s) abiertos con este arte de pesca, Por favor cierre lances en progreso previos.", alerta());
        assertEquals(2, db().getLancesDao().loadAll().size());
    }

    @Test
    public void iniciarLancePideCantidadYZonaEscrita() {
        zarpe(2, 1);
        // Vessel 22, gear 3 (DZP "11", RCA): only a typed zone, and the gear quantity.
        IniciarLances il = lanceManual(1);
        // DZP "11" hides the zone spinner; only the typed zone remains.
        assertEquals(View.GONE, il.findViewById(R.id.zonacontent).getVisibility());
        escribir(il, R.id.glatitudgms, "36");
        escribir(il, R.id.mlatitudgms, "0");
        escribir(il, R.id.slatitudgms, "0");
        escribir(il, R.id.glongitudgms, "73");
        escribir(il, R.id.mlongitudgms, "0");
        escribir(il, R.id.slongitudgms, "0");
        tocar(il, R.id.button);
        // The empty gear quantity is reported before the empty typed zone.
        assertEquals("Por favor llenar el campo \"Cantidad de Arte de Pesca\" con un valor mayor a 0", alerta());
        escribir(il, R.id.cantidad_arte_pesca, "2");
        tocar(il, R.id.button);
        assertEquals("Por favor llena el campo otros en la sección de zona de pesca", alerta());
        escribir(il, R.id.otros, "Bahía Coliumo");
        tocar(il, R.id.button);
        assertTrue(il.isFinishing());
        assertEquals("Bahía Coliumo", db().getLancesDao().loadAll().get(0).getZonaNueva());
    }

    @Test
    public void sinPermisoDeUbicacionNoSePideUbicacionPorGps() {
        zarpe(1, 2);
        lanceGps();
        LancesActivity la = abrir(LancesActivity.class);
        // The haul is stopped first, so the list of stopped hauls has a row to open.
        detener(la);
        ShadowLocationManager lm = shadowOf(app.getSystemService(LocationManager.class));
        // With the network provider off and both permissions denied, any new request from the
        // screens below would show up in the listener count.
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Listener count before the two screens open; it must not grow.
        int pedidas = lm.getLocationUpdateListeners().size();
        shadowOf((ListView) la.findViewById(R.id.listView)).performItemClick(0);
        abrir(CapturaActivity.class, siguiente(1000));
        // IniciarLances is opened after the denial as well.
        abrirLance();
        // On a device a request without the permission throws SecurityException: neither screen makes one.
        assertEquals(pedidas, lm.getLocationUpdateListeners().size());
    }

    // ---- Stop a haul ----

    @Test
    public void detenerLance() {
        zarpe(1, 2);
        lanceGps();
        LancesActivity la = abrir(LancesActivity.class);
        detener(la);
        Lances l = db().getLancesDao().loadAll().get(0);
        // Stopping sets Estado 1 and the close time, and takes the end coordinates from the last
        // fix, the same -36.7 and -73.1.
        assertEquals(1, (int) l.getEstado());
        assertTrue(l.getFechaHoraCierre() != null);
        assertEquals("-36.7", l.getLatitudEnd());
        assertEquals("-73.1", l.getLongitudEnd());
        // The stop also creates the haul's Captura row, not yet marked as without catch.
        Captura c = db().getCapturaDao().loadAll().get(0);
        assertEquals(l.getIdLance(), c.getIdLance());
        assertFalse(c.getSinCaptura());
        // The two TimeService starts, startforeground from the haul's start and stopforeground
        // from the stop, come back in that order.
        assertEquals("com.bep.bitacora.action.startforeground", iniciado(TimeService.class).getAction());
        assertEquals("com.bep.bitacora.action.stopforeground", iniciado(TimeService.class).getAction());
        // The stopped haul leaves the in-progress list and is counted among hauls without a
        // recorded catch.
        assertEquals(0, ((ListView) la.findViewById(R.id.listview_progreso)).getCount());
        assertEquals("1", ((TextView) la.findViewById(R.id.capturasnonum)).getText().toString());
        assertEquals("0", ((TextView) la.findViewById(R.id.capturassinum)).getText().toString());
        tocar(la, R.id.lancesnocaptura);
        esperar(() -> false, 100);
        // The list dialog is a DialogFragment added with an empty tag.
        DialogFragment lista = (DialogFragment) la.getFragmentManager().findFragmentByTag("");
        assertEquals("LANCE SIN REGISTRO DE CAPTURAS", ((TextView) lista.getView().findViewById(R.id.titulo)).getText().toString());
        assertEquals(1, ((ListView) lista.getView().findViewById(R.id.listView)).getCount());
    }

    @Test
    public void detenerLanceRespetaLimiteSinCaptura() {
        zarpe(1, 2);
        // Gear 1 (Cerco): CMLA 1 open haul, CMLSRC 2 stopped hauls without catch.
        lanceGps();
        IniciarLances il = abrirLance();
        elegir(il, R.id.artepesca, 1);
        fix();
        tocar(il, R.id.button);
        // With the first haul open, a second one on the same gear is refused.
        assertEquals("Solo se permiten 1 lance(s) abiertos con este arte de pesca, Por favor cierre lances en progreso previos.", alerta());
        detener(abrir(LancesActivity.class));
        lanceGps();
        // After this stop, two stopped hauls are without catch, which is the CMLSRC limit.
        detener(abrir(LancesActivity.class));
        lanceGps();
        // A third stop would exceed CMLSRC 2, so it is refused and that haul stays open with
        // Estado 0.
        detener(abrir(LancesActivity.class));
        assertEquals("Solo se permiten 2 lance(s) sin registro de captura con este arte de pesca, Por favor registre captura de lances previos.", alerta());
        assertEquals(0, (int) db().getLancesDao().loadAll().get(2).getEstado());
    }

    @Test
    public void listaDeLancesTerminadosSinElEnProgreso() {
        zarpe(1, 2);
        lanceGps();
        LancesActivity la = abrir(LancesActivity.class);
        // An open haul appears only in the in-progress list, not in the stopped list.
        assertEquals(1, ((ListView) la.findViewById(R.id.listview_progreso)).getCount());
        assertEquals(0, ((ListView) la.findViewById(R.id.listView)).getCount());
    }

    // ---- Record the catch ----

    @Test
    public void registrarCapturaYReabrirlaSoloLectura() {
        CapturaActivity ca = capturaDelPrimerLance();
        especie(ca, R.id.addobjetivo, "Jurel");
        // Species fields are found by number: 10 and 12 are the first and second target species'
        // weights, 20 and 21 the first incidental species' weight and count, 30 and 31 the first
        // discard species'.
        escribir(ca, 10, "12.5");
        especie(ca, R.id.addincidental, "azulejo");
        escribir(ca, 20, "30");
        escribir(ca, 21, "2");
        especie(ca, R.id.addincidental, "Medusas");
        escribir(ca, R.id.peso_grupal, "4.5");
        especie(ca, R.id.adddescarte, "Rayas");
        escribir(ca, 30, "7");
        escribir(ca, 31, "1");
        escribir(ca, R.id.peso_grupal_total, "60");
        // The double quotes typed here are dropped on save, as the stored "Mar calmo" shows.
        escribir(ca, R.id.observaciones, "Mar \"calmo\"");
        tocar(ca, R.id.guardar);
        View declaracion = declaracion(ca);
        declaracion.findViewById(R.id.confirmar).performClick();
        // Confirming without ticking the declaration only shows a toast; saving again opens a new
        // dialog.
        assertEquals("Para proceder debe declarar que la información ingresada es correcta", ShadowToast.getTextOfLatestToast());
        tocar(ca, R.id.guardar);
        declaracion = declaracion(ca);
        declaracion.findViewById(R.id.declaracion).performClick();
        declaracion.findViewById(R.id.confirmar).performClick();
        siguiente(LancesActivity.class, 1000);

        Captura c = db().getCapturaDao().loadAll().get(0);
        assertEquals("Mar calmo", c.getObservaciones());
        assertEquals(4.5, c.getPesoGrupalIncidental(), 0);
        assertEquals(60.0, c.getPesoGrupalTotal(), 0);
        List<CapturaEspecie> especies = db().getCapturaEspecieDao().loadAll();
        // Four rows in the order added: Jurel, azulejo, Medusas, Rayas; Tipo 2 marks an incidental
        // and 3 a discard species.
        assertEquals(4, especies.size());
        assertEquals("Jurel", especies.get(0).getNombreEspecie());
        assertEquals(12.5, especies.get(0).getPeso(), 0);
        assertEquals(2, (int) especies.get(1).getTipo());
        assertEquals(30.0, especies.get(1).getPeso(), 0);
        assertEquals(2, (int) especies.get(1).getConteo());
        assertEquals(3, (int) especies.get(3).getTipo());
        assertEquals(1, (int) especies.get(3).getConteo());
        // A recorded catch moves the haul to Estado 2.
        assertEquals(2, (int) db().getLancesDao().loadAll().get(0).getEstado());

        LancesActivity la = abrir(LancesActivity.class);
        // The save moved the haul from the without-catch count to the with-catch count.
        assertEquals("1", ((TextView) la.findViewById(R.id.capturassinum)).getText().toString());
        tocar(la, R.id.lancessicaptura);
        esperar(() -> false, 100);
        DialogFragment lista = (DialogFragment) la.getFragmentManager().findFragmentByTag("");
        assertEquals("LANCE CON REGISTRO DE CAPTURAS", ((TextView) lista.getView().findViewById(R.id.titulo)).getText().toString());
        ListView filas = lista.getView().findViewById(R.id.listView);
        // Rows must be laid out before the item click can reach one.
        pintar();
        shadowOf(filas).performItemClick(0);
        CapturaActivity ro = abrir(CapturaActivity.class, siguiente(1000));
        EditText peso = ro.findViewById(10);
        assertEquals("12.5", peso.getText().toString());
        // Reopened from the list of hauls with catch, the screen is read-only: fields disabled and
        // add buttons gone.
        assertFalse(peso.isEnabled());
        assertFalse(ro.findViewById(30).isEnabled());
        assertEquals("4.5", ((TextView) ro.findViewById(R.id.peso_grupal)).getText().toString());
        assertEquals(View.GONE, ro.findViewById(R.id.addobjetivo).getVisibility());
        assertEquals(View.GONE, ro.findViewById(R.id.adddescarte).getVisibility());
        assertEquals("Mar calmo", ((TextView) ro.findViewById(R.id.observaciones)).getText().toString());
    }

    @Test
    public void capturaPideEspeciesPesosOSinCaptura() {
        CapturaActivity ca = capturaDelPrimerLance();
        tocar(ca, R.id.guardar);
        // Checks come in this order: some species, target weights, incidental group weight,
        // discard weights.
        assertEquals("Por favor agregar al menos una especie en este lance.", alerta());
        especie(ca, R.id.addobjetivo, "Jurel");
        tocar(ca, R.id.guardar);
        assertEquals("Por favor ingresar el valor de peso de las especies objetivo seleccionadas", alerta());
        // A lone dot counts as a missing weight.
        escribir(ca, 10, ".");
        tocar(ca, R.id.guardar);
        assertEquals("Por favor ingresar el valor de peso de las especies objetivo seleccionadas", alerta());
        escribir(ca, 10, "1");
        especie(ca, R.id.addincidental, "Medusas");
        tocar(ca, R.id.guardar);
        assertEquals("Es necesario que registre un valor en el peso total de captura de especies incidentales", alerta());
        escribir(ca, R.id.peso_grupal, "1");
        especie(ca, R.id.adddescarte, "Rayas");
        tocar(ca, R.id.guardar);
        assertEquals("Por favor ingresar el valor de peso de las especies descarte seleccionadas", alerta());

        tocar(ca, R.id.sincaptura);
        // Without catch hides the species section, and the save then skips the species checks,
        // Rayas' missing weight included.
        assertEquals(View.GONE, ca.findViewById(R.id.mostrarcontenido).getVisibility());
        tocar(ca, R.id.guardar);
        View declaracion = declaracion(ca);
        declaracion.findViewById(R.id.declaracion).performClick();
        declaracion.findViewById(R.id.confirmar).performClick();
        siguiente(LancesActivity.class, 1000);
        assertTrue(db().getCapturaDao().loadAll().get(0).getSinCaptura());
        // The species rows already added stay in the table, saved with weight 0.0 even though
        // Jurel had 1.
        assertEquals(0.0, db().getCapturaEspecieDao().loadAll().get(0).getPeso(), 0);
        // A haul saved without catch still counts as recorded, Estado 2.
        assertEquals(2, (int) db().getLancesDao().loadAll().get(0).getEstado());
    }

    @Test
    public void borrarEspecieDejaLosPesosDeLasDemas() {
        CapturaActivity ca = capturaDelPrimerLance();
        especie(ca, R.id.addobjetivo, "Jurel");
        especie(ca, R.id.addobjetivo, "Anchoveta");
        escribir(ca, 10, "12.5");
        escribir(ca, 12, "7");
        // Delete buttons have the id 888 followed by the row's CapturaEspecie id, so row id 1
        // gives 8881. Rows are stored as soon as a species is added, which is why the id can be
        // read before any save.
        ca.findViewById(Integer.parseInt("888" + db().getCapturaEspecieDao().loadAll().get(0).getIdCapturaEspecie())).performClick();
        // Anchoveta moves up into field 10, its weight shown as a float.
        assertEquals("7.0", ((EditText) ca.findViewById(10)).getText().toString());
        CapturaEspecie anchoveta = db().getCapturaEspecieDao().loadAll().get(0);
        assertEquals("Anchoveta", anchoveta.getNombreEspecie());
        // Anchoveta's row still holds 7.0 after Jurel's row is deleted.
        assertEquals(7.0, anchoveta.getPeso(), 0);
    }

    @Test
    public void pesoGrupalEnfocadoVacioYTotalSoloPuntoSeGuardanEnCero() {
        CapturaActivity ca = capturaDelPrimerLance();
        especie(ca, R.id.addobjetivo, "Jurel");
        escribir(ca, 10, "12.5");
        // A lone dot in the total weight is saved as 0.0.
        escribir(ca, R.id.peso_grupal_total, ".");
        // Focus clears the group weight's "0.0"; the save comes while it is still focused.
        ca.findViewById(R.id.peso_grupal).requestFocus();
        assertEquals("", ((EditText) ca.findViewById(R.id.peso_grupal)).getText().toString());
        tocar(ca, R.id.guardar);
        View declaracion = declaracion(ca);
        declaracion.findViewById(R.id.declaracion).performClick();
        declaracion.findViewById(R.id.confirmar).performClick();
        siguiente(LancesActivity.class, 1000);
        Captura c = db().getCapturaDao().loadAll().get(0);
        // The focused, emptied group weight is saved as 0.0 as well.
        assertEquals(0.0, c.getPesoGrupalIncidental(), 0);
        assertEquals(0.0, c.getPesoGrupalTotal(), 0);
        // The target species' weight is unaffected by the two zeroed group weights.
        assertEquals(12.5, db().getCapturaEspecieDao().loadAll().get(0).getPeso(), 0);
    }

    @Test
    public void coordenadaTardiaNoBorraLaCaptura() {
        CapturaActivity ca = capturaDelPrimerLance();
        tocar(ca, R.id.sincaptura);
        tocar(ca, R.id.guardar);
        View declaracion = declaracion(ca);
        declaracion.findViewById(R.id.declaracion).performClick();
        declaracion.findViewById(R.id.confirmar).performClick();
        siguiente(LancesActivity.class, 1000);
        // The fix the stop asked for comes after the catch was recorded.
        fix();
        // The end coordinates were already -36.7 from the earlier fix, so Estado is the check that
        // shows the catch survived.
        Lances l = db().getLancesDao().loadAll().get(0);
        assertEquals(2, (int) l.getEstado());
        assertEquals("-36.7", l.getLatitudEnd());
    }

    // ---- Steps ----

    private DaoSession db() {
        return ((BitacoraApp) app).getDaoSession();
    }

    /** Starts a logbook from Home's button with the vessel and port at these spinner positions. */
    private void zarpe(int embarcacion, int puerto) {
        // Catalogues must be in the database before Home and IniciarBitacora fill their spinners.
        conCatalogos();
        tocar(abrir(Home.class), R.id.ly_incio);
        siguiente(IniciarBitacora.class, 1000);
        IniciarBitacora ib = abrir(IniciarBitacora.class);
        elegir(ib, R.id.embarcacion, embarcacion);
        elegir(ib, R.id.puerto, puerto);
        tocar(ib, R.id.iniciar);
        siguiente(LancesActivity.class, 1000);
    }

    /** Opens IniciarLances from LancesActivity's add button, with the real watchdog bound. */
    private IniciarLances abrirLance() {
        // bindService to ServiceCoordenadas then gets this real RefreshMonitor, so registering a
        // listener starts the 30000 ms timer that lanceManual relies on.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceCoordenadas.class),
                Robolectric.buildService(ServiceCoordenadas.class).create().get().onBind(new Intent()));
        tocar(abrir(LancesActivity.class), R.id.anadir);
        siguiente(IniciarLances.class, 1000);
        return abrir(IniciarLances.class);
    }

    /** A GPS fix at 36.7 S, 73.1 W. */
    private void fix() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(-36.7);
        l.setLongitude(-73.1);
        l.setTime(System.currentTimeMillis());
        // Delivered to the listeners registered with the shadow LocationManager.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        esperar(() -> false, 50);
    }

    /** Starts a haul with gear 1 (Cerco) and a fix. */
    private void lanceGps() {
        IniciarLances il = abrirLance();
        elegir(il, R.id.artepesca, 1);
        fix();
        tocar(il, R.id.button);
        // The screen finishing shows the haul was saved.
        assertTrue(il.isFinishing());
    }

    /** Opens IniciarLances with this gear, lets the watchdog run out and picks typed coordinates. */
    private IniciarLances lanceManual(int arte) {
        IniciarLances il = abrirLance();
        elegir(il, R.id.artepesca, arte);
        // Idling 30000 + 1000 = 31000 ms passes the watchdog's postDelayed, so TimeCoordenadasOut
        // runs on the main looper and IniciarLances asks what to do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServiceCoordenadas.TIEMPO_ESPERA + 1000));
        assertEquals("No se pudo obtener las coordenadas automaticamente. Que acción desea realizar?", alerta());
        // The positive button chooses typed coordinates, which open in degree-minute-second form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> false, 50);
        assertEquals(View.VISIBLE, il.findViewById(R.id.manualcoordenadasgrados).getVisibility());
        return il;
    }

    /** Taps the in-progress haul's icon and confirms. */
    private void detener(LancesActivity la) {
        ListView enProgreso = la.findViewById(R.id.listview_progreso);
        // The first in-progress row is the one stopped; the list must already be laid out.
        enProgreso.getChildAt(0).findViewById(R.id.estadoImage).performClick();
        assertEquals("¿Desea detener este lance?", alerta());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets both lists redraw after the stop.
        pintar();
    }

    /** A logbook with one stopped haul, whose catch screen is opened from LancesActivity's list. */
    private CapturaActivity capturaDelPrimerLance() {
        zarpe(1, 2);
        lanceGps();
        LancesActivity la = abrir(LancesActivity.class);
        detener(la);
        shadowOf((ListView) la.findViewById(R.id.listView)).performItemClick(0);
        return abrir(CapturaActivity.class, siguiente(1000));
    }

    /** Picks the species whose name contains this text in the search dialog of this button. */
    private static void especie(Activity a, int boton, String texto) {
        tocar(a, boton);
        // The dialog the add button opened is the latest one.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        View raiz = dialogo.getWindow().getDecorView();
        buscar(raiz, EditText.class).setText(texto);
        // Item 0 is the first species matching the typed text.
        shadowOf(buscar(raiz, ListView.class)).performItemClick(0);
        assertFalse(dialogo.isShowing());
    }

    /** The declaration dialog (MensajeFragment) the save button opened. */
    private static View declaracion(Activity a) {
        esperar(() -> false, 50);
        // The declaration dialog shares the empty tag the list dialogs use.
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag("")).getView();
    }

    private static void elegir(Activity a, int id, int posicion) {
        ((Spinner) a.findViewById(id)).setSelection(posicion);
        // Spinner selection callbacks are posted, so the pause lets them run before the next step.
        esperar(() -> false, 50);
    }

    /** Lets the main looper's clock run a frame so lists lay out their new rows. */
    private static void pintar() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String alerta() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert was shown, so assertEquals reports a mismatch instead of
        // throwing.
        return d == null ? null : shadowOf(d).getMessage().toString();
    }
}
