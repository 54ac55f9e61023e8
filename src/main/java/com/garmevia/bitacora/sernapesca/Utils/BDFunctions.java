/*
 * Gathers the local database reads and writes of a fishing-logbook app into one class over a
 * greenDAO DaoSession: logbooks (Bitacora), their hauls (Lances), ETEL records, catches and the
 * per-species rows of each catch, plus three species catalogs. Most queries are scoped to the
 * captain id stored in preferences under idCapActive, so the same instance serves whichever
 * captain is active. Rows move through integer Estado values that these methods both set and
 * filter on: the logbook with Estado 0 is treated as the open one, cerrarBitacora moves it to 1
 * and updateBitacora to 2. Several readers call detachAll first so they return rows re-read from
 * the database rather than entity instances cached by the session.
 */
package com.garmevia.bitacora.sernapesca.Utils;

import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.ArmadorDao;
import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.ArtePescaDao;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.BitacoraDao;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.CapitanDao;
import com.garmevia.bitacora.sernapesca.Clases.Captura;
import com.garmevia.bitacora.sernapesca.Clases.CapturaDao;
import com.garmevia.bitacora.sernapesca.Clases.CapturaETEL;
import com.garmevia.bitacora.sernapesca.Clases.CapturaETELDao;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieDao;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieETEL;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieETELDao;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.EDSearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EISearchModel;
import com.garmevia.bitacora.sernapesca.Clases.EOSearchModel;
import com.garmevia.bitacora.sernapesca.Clases.Embarcacion;
import com.garmevia.bitacora.sernapesca.Clases.EmbarcacionDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieDescarte;
import com.garmevia.bitacora.sernapesca.Clases.EspecieDescarteDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieIncidental;
import com.garmevia.bitacora.sernapesca.Clases.EspecieIncidentalDao;
import com.garmevia.bitacora.sernapesca.Clases.EspecieObjetivo;
import com.garmevia.bitacora.sernapesca.Clases.EspecieObjetivoDao;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Clases.LancesDao;
import com.garmevia.bitacora.sernapesca.Clases.Puerto;
import com.garmevia.bitacora.sernapesca.Clases.PuertoDao;
import com.garmevia.bitacora.sernapesca.Clases.RegistrarBitacoraRespuesta;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETELDao;
import com.garmevia.bitacora.sernapesca.Clases.ZonaPesca;
import com.garmevia.bitacora.sernapesca.Clases.ZonaPescaDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BDFunctions {
    /**
     * Source of the active captain id. It is read on every call, so changing the stored id changes
     * the scope of later queries without building a new instance.
     */
    private Preferencias pref;
    /**
     * Session used by every method except existBitacoraHystory, getCapitanActive and
     * getArmadorActive, which query the session passed to them instead.
     */
    private DaoSession daoSession;

    /**
     * Both collaborators are kept as given; no query runs until a method is called.
     */
    public BDFunctions(Preferencias pref, DaoSession daoSession) {
        this.pref = pref;
        this.daoSession = daoSession;
    }

    /*Functions for data preload BEGIN*/
    public Boolean existBitacoraHystory(DaoSession daoSession) {
        // True when the active captain has at least one logbook with Estado above 0, which covers
        // the values 1 and 2 written by cerrarBitacora and updateBitacora. The open logbook, at
        // Estado 0, does not count. Uses the session argument but the field pref.
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();
        List<Bitacora> bitacoras = bitacoraDao.queryBuilder()
                .where(
                        BitacoraDao.Properties.Estado.gt(0),
                        BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive"))
                ).list();
        // A null list and an empty list both give false.
        if (bitacoras != null) {
            if (bitacoras.size() > 0) {
                return true;
            } else
                return false;
        } else
            return false;

    }

    public Capitan getCapitanActive(DaoSession daoSession, Preferencias pref) {
        // Reads both the session and the preferences from the arguments, not the fields. unique()
        // returns null when no captain has the stored id and throws when several do.
        CapitanDao capitanDao = daoSession.getCapitanDao();
        Capitan capitan = capitanDao.queryBuilder()
                .where(CapitanDao.Properties.IdCapitan.eq(new Long(pref.getInt("idCapActive")))).unique();
        return capitan;
    }

    public Armador getArmadorActive(DaoSession daoSession, Preferencias pref) {
        // Matches the id stored under idArmActive, a different preference key than the captain
        // queries use. Null when no owner has that id.
        ArmadorDao armadorDao = daoSession.getArmadorDao();
        Armador armador = armadorDao.queryBuilder()
                .where(ArmadorDao.Properties.IdArmador.eq(pref.getInt("idArmActive"))).unique();
        return armador;
    }


    /*Functions for data preload END*/

    /*Functions for bitacora creation screen BEGIN*/
    public List<Embarcacion> getEmbarcaciones() {
        // Only vessels linked to the active captain. The string list below runs this same query,
        // so both list the same vessels in the same order while the table is unchanged.
        EmbarcacionDao embDao = daoSession.getEmbarcacionDao();
        List<Embarcacion> embarcaciones = embDao.queryBuilder()
                .where(EmbarcacionDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")))
                .list();

        return embarcaciones;
    }

    public List<String> getEmbarcacionesStringList() {
        List<Embarcacion> embarcaciones = getEmbarcaciones();
        List<String> embarcacionesString = new ArrayList<>();
        // Position 0 is a prompt, which shifts every name by one. With vessels A and B the list is
        // [prompt, A, B], so position 2 maps to getEmbarcaciones().get(1), which is B.
        embarcacionesString.add("Seleccione Embarcación");
        for (Embarcacion emb : embarcaciones) {
            embarcacionesString.add(emb.getNombre());
        }

        return embarcacionesString;
    }

    public Embarcacion getEmbarcacionbyId(Long id) {
        // Looks up by vessel id alone, with no captain filter. Returns null when the id is absent.
        EmbarcacionDao embDao = daoSession.getEmbarcacionDao();
        Embarcacion embarcacion = embDao.queryBuilder()
                .where(EmbarcacionDao.Properties.IdEmbarcacion.eq(id)).unique();

        return embarcacion;
    }

    public List<Puerto> getPuertos() {
        // Ports linked to the active captain only.
        PuertoDao puertoDao = daoSession.getPuertoDao();
        List<Puerto> puertos = puertoDao.queryBuilder()
                .where(PuertoDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")))
                .list();

        return puertos;
    }

    public List<String> getPuertosStringList() {
        List<Puerto> puertos = getPuertos();
        List<String> puertosString = new ArrayList<>();
        // Same prompt shift as the vessel list: position n maps to getPuertos().get(n - 1).
        puertosString.add("Seleccione Puerto");

        for (Puerto p : puertos) {
            puertosString.add(p.getNombre());
        }

        return puertosString;
    }

    public Puerto getPuertoById(Long id) {
        // Looks up by port id alone; null when absent.
        PuertoDao puertoDao = daoSession.getPuertoDao();
        Puerto puerto = puertoDao.queryBuilder()
                .where(PuertoDao.Properties.IdPuerto.eq(id)).unique();

        return puerto;
    }

    public List<ZonaPesca> getZonasPesca() {
        ZonaPescaDao zonaPescaDao = daoSession.getZonaPescaDao();
        // Fishing zones linked to the active captain.
        List<ZonaPesca> zonasPesca = zonaPescaDao.queryBuilder()
                .where(ZonaPescaDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")))
                .list();

        return zonasPesca;
    }

    public ZonaPesca getZonaPescaById(Long id) {
        // Looks up by zone id alone; null when absent.
        ZonaPescaDao zonaPescaDao = daoSession.getZonaPescaDao();
        ZonaPesca zonaPesca = zonaPescaDao.queryBuilder()
                .where(ZonaPescaDao.Properties.IdZonaPesca.eq(id))
                .unique();
        return zonaPesca;
    }

    public List<String> getZonasPescaStringList() {
        List<ZonaPesca> zonas = getZonasPesca();
        List<String> stringZonas = new ArrayList<>();
        // There is no prompt entry here, so position n maps straight to getZonasPesca().get(n).
        for (ZonaPesca zona : zonas) {
            stringZonas.add(zona.getNombre());
        }

        return stringZonas;
    }

    public Bitacora getBitacoraDetailActive() {
        // Returns the open logbook (Estado 0) of the active captain, or null. unique() throws if
        // two are open, so the code relies on at most one open logbook per captain.
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();
        Bitacora bitacora = bitacoraDao.queryBuilder()
                .where(
                        BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        BitacoraDao.Properties.Estado.eq(0)
                )
                .unique();

        return bitacora;
    }

    public Bitacora getBitacoraById(Long id) {
        // Adds the captain filter to the id, so an id that belongs to another captain yields null.
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();
        Bitacora bitacora = bitacoraDao.queryBuilder()
                .where(
                        BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        BitacoraDao.Properties.IdBitacora.eq(id)
                )
                .unique();

        return bitacora;

    }

    public boolean existBitacoraActive() {
        // Runs the same query as getBitacoraDetailActive and reduces it to a yes/no. The
        // one-open-logbook rule applies here too, since unique() throws on two matches.
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();
        Bitacora bitacora = bitacoraDao.queryBuilder()
                .where(
                        BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        BitacoraDao.Properties.Estado.eq(0L)
                )
                .unique();

        if (bitacora != null) {
            return true;
        } else {
            return false;
        }
    }

    /*Artes de pesca Functions*/
    public ArtePesca getArtesPescabyId(Long idArtePesca, Long idEmbarcacion) {
        // Both the gear id and the vessel id must match, so the same gear id registered under
        // another vessel is not returned.
        ArtePescaDao artePescaDao = daoSession.getArtePescaDao();
        ArtePesca artePesca = artePescaDao.queryBuilder()
                .where(
                        ArtePescaDao.Properties.IdArtePesca.eq(idArtePesca),
                        ArtePescaDao.Properties.IdEmbarcacion.eq(idEmbarcacion)
                )
                .unique();

        return artePesca;
    }

    public List<ArtePesca> getArtesPescabyEmbarcacion(Long idEmbarcacion) {
        // Gear configured for one vessel, with no captain filter.
        ArtePescaDao artePescaDao = daoSession.getArtePescaDao();
        List<ArtePesca> artesPesca = artePescaDao.queryBuilder()
                .where(
                        ArtePescaDao.Properties.IdEmbarcacion.eq(idEmbarcacion)
                )
                .list();
        return artesPesca;
    }

    public List<String> getArtesPescaStringList(Long idEmbarcacion) {
        List<ArtePesca> artes = getArtesPescabyEmbarcacion(idEmbarcacion);
        // No prompt entry: position n maps to getArtesPescabyEmbarcacion(idEmbarcacion).get(n),
        // provided both calls get the same vessel id.
        List<String> stringArtes = new ArrayList<>();

        for (ArtePesca arte : artes) {
            stringArtes.add(arte.getNombre());
        }

        return stringArtes;
    }

    //Utilizado para obtener contar los lances de un Arte de pesca especifico de un usuario
    public int getLancesProgresoActive(Long idBitacora, Long idArtePesca) {
        // Counts the active captain's hauls still at Estado 0 for this logbook and gear. Two open
        // hauls with gear 5 and one with gear 6 give 2 for gear 5.
        LancesDao lancesDao = daoSession.getLancesDao();
        List<Lances> lancesList = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.Estado.eq(0),
                        LancesDao.Properties.IdBitacora.eq(idBitacora),
                        LancesDao.Properties.IdArtePesca.eq(idArtePesca)
                ).list();
        // Null and empty results both yield 0.
        if (lancesList != null) {
            return lancesList.size();
        } else {
            return 0;
        }

    }

    public boolean existLancesProgresoActive(Long idBitacora) {
        // Same Estado 0 filter without the gear condition, reduced to whether any such haul
        // exists.
        LancesDao lancesDao = daoSession.getLancesDao();
        List<Lances> lancesList = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.Estado.eq(0),
                        LancesDao.Properties.IdBitacora.eq(idBitacora)
                ).list();
        if (lancesList != null) {
            if (lancesList.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean existLancesWithoutDataActive(Long idBitacora) {
        // Estado 1 is the value for which stopLanceCapture also stamps a closing time.
        LancesDao lancesDao = daoSession.getLancesDao();
        List<Lances> lancesList = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.Estado.eq(1),
                        LancesDao.Properties.IdBitacora.eq(idBitacora)
                ).list();
        if (lancesList != null) {
            if (lancesList.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public List<Lances> getLancesWithoutData(Long idBitacora) {
        // Estado 1 hauls of this logbook for the active captain, in database order.
        LancesDao lancesDao = daoSession.getLancesDao();
        List<Lances> lances = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.Estado.eq(1),
                        LancesDao.Properties.IdBitacora.eq(idBitacora)
                ).list();

        return lances;
    }

    public int getNumLancesWithoutData(Long idBitacora, Long idArtePesca) {
        // Per-gear count of Estado 1 hauls. Three Estado 1 hauls, two of them using gear 4, give 2
        // for gear 4.
        LancesDao lancesDao = daoSession.getLancesDao();
        List<Lances> lances = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.Estado.eq(1),
                        LancesDao.Properties.IdArtePesca.eq(idArtePesca),
                        LancesDao.Properties.IdBitacora.eq(idBitacora)

                ).list();

        if (lances != null) {
            return lances.size();
        } else {
            return 0;
        }
    }

    public List<Lances> getLancesWithData(Long idBitacora) {
        // Estado 2 hauls of this logbook for the active captain.
        LancesDao lancesDao = daoSession.getLancesDao();
        List<Lances> lances = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.Estado.eq(2),
                        LancesDao.Properties.IdBitacora.eq(idBitacora)
                ).list();

        return lances;
    }

    public ArrayList<Lances> getAllLancesbyBitacora(Long idBitacora) {

        LancesDao lancesDao = daoSession.getLancesDao();
        // Hauls of the active captain in this logbook, in every state.
        List<Lances> lances = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.IdBitacora.eq(idBitacora)
                )
                .list();
        // Copied into an ArrayList because the signature promises that type. An absent result
        // gives an empty list, never null.
        ArrayList<Lances> listaLances = new ArrayList<>();
        if (lances != null) {
            for (Lances lance : lances) {
                listaLances.add(lance);
            }

        }
        return listaLances;
    }

    public ArrayList<Lances> getAllLancesbyBitacoraOrderByDateAsc(Long idBitacora) {

        LancesDao lancesDao = daoSession.getLancesDao();
        // Same rows as getAllLancesbyBitacora, with the oldest creation time first.
        List<Lances> lances = lancesDao.queryBuilder()
                .where(
                        LancesDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        LancesDao.Properties.IdBitacora.eq(idBitacora)
                ).orderAsc(LancesDao.Properties.FechaHoraCreacion)
                .list();

        ArrayList<Lances> listaLances = new ArrayList<>();
        if (lances != null) {
            for (Lances lance : lances) {
                listaLances.add(lance);
            }
        }
        return listaLances;

    }

    public ArrayList<RegistroETEL> getAllRegistrosETELbyBitacoraOrderByASC(Long idBitacora) {
        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        // ETEL records of the logbook in creation order. The copy below guarantees a non-null
        // ArrayList.
        List<RegistroETEL> registroETELList = registroETELDao.queryBuilder()
                .where(
                        RegistroETELDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        RegistroETELDao.Properties.IdBitacora.eq(idBitacora))
                .orderAsc(RegistroETELDao.Properties.FechaHoraCreacion)
                .list();

        ArrayList<RegistroETEL> listETEL = new ArrayList<>();
        if (registroETELList != null) {
            listETEL.addAll(registroETELList);
        }

        return listETEL;

    }

    public ArrayList<RegistroETEL> getAllRegistrosETELREcibirbyBitacora(Long idBitacora) {
        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        // Keeps only records whose TipoETEL is 2.
        List<RegistroETEL> registroETELList = registroETELDao.queryBuilder()
                .where(
                        RegistroETELDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        RegistroETELDao.Properties.IdBitacora.eq(idBitacora),
                        RegistroETELDao.Properties.TipoETEL.eq(2)
                ).orderAsc(RegistroETELDao.Properties.TipoETEL)
                .list();

        ArrayList<RegistroETEL> listETEL = new ArrayList<>();
        if (registroETELList != null) {
            listETEL.addAll(registroETELList);
        }

        return listETEL;
    }

    public ArrayList<RegistroETEL> getAllRegistrosETELbyBitacoraByTipoETEL(Long idBitacora, int idLance, int tipoETEl) {

        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        // Narrows to one haul id and one ETEL type. idLance is an int compared against the IdLance
        // column.
        List<RegistroETEL> registroETELList = registroETELDao.queryBuilder()
                .where(
                        RegistroETELDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        RegistroETELDao.Properties.IdLance.eq(idLance),
                        RegistroETELDao.Properties.IdBitacora.eq(idBitacora),
                        RegistroETELDao.Properties.TipoETEL.eq(tipoETEl)
                ).list();

        ArrayList<RegistroETEL> listETEL = new ArrayList<>();
        if (registroETELList != null) {
            listETEL.addAll(registroETELList);
        }

        return listETEL;
    }

    public void stopLanceCapture(Lances lance, int estado) {
        // The new state is set on the object before the DAO write, so the passed object and the
        // stored row agree afterwards.
        lance.setEstado(estado);
        // Only state 1 stamps the closing time; any other state keeps whatever closing time the
        // object already carries.
        if (estado == 1) {
            lance.setFechaHoraCierre(new Date());
        }

        LancesDao lancesDao = daoSession.getLancesDao();
        // update writes every column of this instance, so any other field changed on it is saved
        // as well.
        lancesDao.update(lance);
    }

    public void stopRegistroETELCapture(RegistroETEL registroETEL, int estado) {
        // Same rule as stopLanceCapture: the closing time is stamped only for state 1.
        registroETEL.setEstado(estado);
        if (estado == 1) {
            registroETEL.setFechaHoraCierre(new Date());
        }

        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        registroETELDao.update(registroETEL);
    }

    /**
     * Writes only the end coordinates, on the lance as it stands in the database: a late location
     * fix may hold a copy from before the capture was recorded. The start coordinates are untouched.
     */
    public void updateCoordenadasLance(Lances lance, String lat, String lng) {
        LancesDao lancesDao = daoSession.getLancesDao();
        // The haul must already be stored, because load returns null for an id with no row.
        Lances actual = lancesDao.load(lance.getIdLance());
        actual.setLatitudEnd(lat);
        actual.setLongitudEnd(lng);

        lancesDao.update(actual);
    }

    public void updateCoordenadasRegistroETEL(RegistroETEL registroETEL, String lat, String lng) {

        // Unlike the haul version, this writes the given instance as it stands, so all of its
        // other fields overwrite the stored row.
        registroETEL.setLatitud(lat);
        registroETEL.setLongitud(lng);

        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        registroETELDao.update(registroETEL);
    }

    public void addCaptura(Long idLance, Long idBitacora, Long idCapitan, String observaciones, Boolean sinCaptura, double pesoTotalIncidental, Double pesoTotal) {
        // The null key lets the DAO assign the row id, and the timestamp is taken at insertion.
        // Nothing is returned, so the row is found again through getCapturaLancebyId with the same
        // haul and logbook ids, as long as idCapitan is the active captain.
        Captura captura = new Captura(
                null,
                idLance,
                idBitacora,
                idCapitan,
                sinCaptura,
                observaciones,
                new Date(),
                pesoTotalIncidental,
                pesoTotal
        );
        CapturaDao capturaDao = daoSession.getCapturaDao();
        capturaDao.insert(captura);
    }

    public void addCapturaETEL(Long idRegistroETEL, Long idBitacora, String observaciones, Boolean sinCaptura, double pesoTotalIncidental, Double pesoTotal, Long idCapitan) {
        // Same pattern for an ETEL record. It is found again by getCapturaETELbyId when idCapitan
        // is the active captain.
        CapturaETEL capturaETEL = new CapturaETEL(
                null,
                idRegistroETEL,
                idBitacora,
                idCapitan,
                sinCaptura,
                observaciones,
                new Date(),
                pesoTotalIncidental,
                pesoTotal,
                "",
                ""
        );
        CapturaETELDao capturaETELDao = daoSession.getCapturaETELDao();
        capturaETELDao.insert(capturaETEL);
    }



    public Captura getCapturaLancebyId(Long idLance, Long idBitacora) {
        CapturaDao capturaDao = daoSession.getCapturaDao();
        // Clearing the cache makes unique() build a fresh copy from the database instead of
        // returning an instance other code may have changed without saving. unique() throws if the
        // haul has more than one catch for this logbook and captain.
        capturaDao.detachAll();

        Captura captura = capturaDao.queryBuilder()
                .where(CapturaDao.Properties.IdLance.eq(idLance),
                        CapturaDao.Properties.IdBitacora.eq(idBitacora),
                        CapturaDao.Properties.IdCapitan.eq(pref.getInt("idCapActive"))
                )
                .unique();

        return captura;
    }

    public CapturaETEL getCapturaETELbyId(Long idRegistroETEL) {
        CapturaETELDao capturaETELDao = daoSession.getCapturaETELDao();
        // Also re-read from the database, keyed by ETEL record and captain, with the same one-row
        // expectation.
        capturaETELDao.detachAll();

        CapturaETEL capturaETEL = capturaETELDao.queryBuilder()
                .where(CapturaETELDao.Properties.IdRegistroETEL.eq(idRegistroETEL),
                        CapturaETELDao.Properties.IdCapitan.eq(pref.getInt("idCapActive"))
                )
                .unique();

        return capturaETEL;
    }

    public List<Captura> getCapturasLancebyId(Long idLance, Long idBitacora) {
        CapturaDao capturaDao = daoSession.getCapturaDao();
        // Same filter as getCapturaLancebyId, but it accepts several rows.
        capturaDao.detachAll();

        List<Captura> capturas = capturaDao.queryBuilder()
                .where(CapturaDao.Properties.IdLance.eq(idLance),
                        CapturaDao.Properties.IdBitacora.eq(idBitacora),
                        CapturaDao.Properties.IdCapitan.eq(pref.getInt("idCapActive"))
                )
                .list();

        return capturas;
    }

    //Recuperar Capturas para ETEL con Lance vacio
    public List<CapturaETEL> getCapturasETELRecepcion(long IdBitacoraActive) {
        // Walks every ETEL record of the logbook, with no captain filter on the records. For each
        // one it collects the active captain's catches that have no haul id.
        CapturaETELDao capturaETELDao = daoSession.getCapturaETELDao();
        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        // Both caches are cleared, so records and catches are all re-read.
        capturaETELDao.detachAll();
        registroETELDao.detachAll();
        List<CapturaETEL> capturas = new ArrayList<>();
        List<RegistroETEL> registros = registroETELDao.queryBuilder()
                .where(
                        RegistroETELDao.Properties.IdBitacora.eq(IdBitacoraActive)
                ).list();

        // Runs one query per record, so a logbook with 4 records costs 5 queries. Results keep the
        // record order, then each query's own order.
        for (RegistroETEL re : registros) {
            List<CapturaETEL> resulttemp = capturaETELDao.queryBuilder()
                    .where(CapturaETELDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                            CapturaETELDao.Properties.IdLance.isNull(),
                            CapturaETELDao.Properties.IdRegistroETEL.eq(re.getIdRegistroETEL())
                    ).list();
            capturas.addAll(resulttemp);

        }


        return capturas;
    }

    public Lances getLanceDetailsbyId(Long idLance) {
        LancesDao lancesDao = daoSession.getLancesDao();
        // Fresh copy by haul id with no captain filter; null when absent.
        lancesDao.detachAll();
        Lances lance = lancesDao.queryBuilder()
                .where(LancesDao.Properties.IdLance.eq(idLance))
                .unique();

        return lance;

    }

    public RegistroETEL getRegistroDetailsbyId(Long idRegistroETEL) {
        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        // Fresh copy by record id with no captain filter.
        registroETELDao.detachAll();
        RegistroETEL registroETEL = registroETELDao.queryBuilder()
                .where(RegistroETELDao.Properties.IdRegistroETEL.eq(idRegistroETEL))
                .unique();
        return registroETEL;
    }

    public RegistroETEL getRegistroETELDetailsbyId(Long idRegistroETEL) {
        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        // Runs the same lookup as getRegistroDetailsbyId.
        registroETELDao.detachAll();
        RegistroETEL registroETEL = registroETELDao.queryBuilder()
                .where(RegistroETELDao.Properties.IdRegistroETEL.eq(idRegistroETEL))
                .unique();
        return registroETEL;
    }

    public List<CapturaEspecie> getEspeciesbyIdCaptura(Long idCaptura, int tipo) {
        // Species rows of one catch with one tipo, re-read from the database.
        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        capturaEspecieDao.detachAll();
        List<CapturaEspecie> capturaEspecies = capturaEspecieDao.queryBuilder()
                .where(CapturaEspecieDao.Properties.IdCaptura.eq(idCaptura),
                        CapturaEspecieDao.Properties.Tipo.eq(tipo))
                .list();

        return capturaEspecies;
    }

    public List<CapturaEspecieETEL> getEspeciesbyIdCapturaETEL(Long idCapturaETEL, int tipo) {
        // Same lookup for an ETEL catch.
        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();
        capturaEspecieETELDao.detachAll();
        List<CapturaEspecieETEL> capturaEspecieETELS = capturaEspecieETELDao.queryBuilder()
                .where(CapturaEspecieETELDao.Properties.IdCapturaETEL.eq(idCapturaETEL),
                        CapturaEspecieETELDao.Properties.Tipo.eq(tipo))
                .list();

        return capturaEspecieETELS;
    }

    /*Get all species of a catch regardless of their type*/
    public List<CapturaEspecie> getAllEspeciesbyIdCaptura(Long idCaptura) {
        // Species rows of the catch for every tipo.
        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        capturaEspecieDao.detachAll();
        List<CapturaEspecie> capturaEspecies = capturaEspecieDao.queryBuilder()
                .where(
                        CapturaEspecieDao.Properties.IdCaptura.eq(idCaptura))
                .list();


        return capturaEspecies;
    }

    public List<CapturaEspecie> getAllEspeciesbyIdCapturaObjetivo(Long idCaptura) {
        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        capturaEspecieDao.detachAll();
        // Fixes tipo at 1, the value that getTopEspecie and updateEspecieTopConteo map to
        // EspecieObjetivo.
        List<CapturaEspecie> capturaEspecies = capturaEspecieDao.queryBuilder()
                .where(
                        CapturaEspecieDao.Properties.IdCaptura.eq(idCaptura),
                        CapturaEspecieDao.Properties.Tipo.eq(1))
                .list();


        return capturaEspecies;
    }

    /*Get all species of a catch regardless of their type*/
    public List<CapturaEspecieETEL> getAllEspeciesbyIdCapturaETEL(Long idCapturaETEL) {
        // Species rows of the ETEL catch for every tipo.
        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();
        capturaEspecieETELDao.detachAll();
        List<CapturaEspecieETEL> capturaEspecieETELS = capturaEspecieETELDao.queryBuilder()
                .where(
                        CapturaEspecieETELDao.Properties.IdCapturaETEL.eq(idCapturaETEL)
                ).list();

        return capturaEspecieETELS;
    }

    /*Functions for capturing BEGIN*/
    public EspecieObjetivo existIdEspecieObjetivo(Long Id) {
        // Catalog lookup by IEO. Returns the entity, or null when the id is unknown; more than one
        // match throws.
        EspecieObjetivoDao especieObjetivoDao = daoSession.getEspecieObjetivoDao();
        EspecieObjetivo e = especieObjetivoDao.queryBuilder()
                .where(EspecieObjetivoDao.Properties.IEO.eq(Id))
                .unique();

        return e;
    }

    public EspecieIncidental existIdEspecieIncidental(Long Id) {
        // Same lookup against IEI.
        EspecieIncidentalDao especieIncidentalDao = daoSession.getEspecieIncidentalDao();
        EspecieIncidental e = especieIncidentalDao.queryBuilder()
                .where(EspecieIncidentalDao.Properties.IEI.eq(Id))
                .unique();

        return e;
    }

    public EspecieDescarte existIdEspecieDescarte(Long Id) {
        // Same lookup against IED.
        EspecieDescarteDao especieDescarteDao = daoSession.getEspecieDescarteDao();
        EspecieDescarte e = especieDescarteDao.queryBuilder()
                .where(EspecieDescarteDao.Properties.IED.eq(Id))
                .unique();

        return e;
    }

    public Long addEspecieCaptura(EOSearchModel eos, Captura captura, int tipo, int grupo) {
        // Besides its catch id, the row copies the catch's haul and logbook ids, which lets
        // deleteCapturaEspecie filter on IdLance. Name and other species data come from the
        // catalog entry; the numeric amounts start at zero.
        CapturaEspecie capturaEspecie = new CapturaEspecie(
                null,
                captura.getIdCaptura(),
                captura.getIdLance(),
                captura.getIdBitacora(),
                eos.getEspecie().getIEO(),
                eos.getEspecie().getNC(),
                "",
                tipo,
                0d,
                0,
                new Date(),
                eos.getEspecie().getRPC(),
                eos.getEspecie().getRCI(),
                eos.getEspecie().getUP(),
                grupo
        );

        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        // insert returns the new row id, which getEspeciesbyId accepts.
        Long idCapturaEspecie = capturaEspecieDao.insert(capturaEspecie);
        return idCapturaEspecie;
    }

    public Long addEspecieCapturaETEL(EOSearchModel eos, CapturaETEL captura, int tipo) {
        // The ETEL row links by catch id and record id instead of haul and logbook, and carries no
        // group value.
        CapturaEspecieETEL capturaEspecieETEL = new CapturaEspecieETEL(
                null,
                captura.getIdCapturaETEL(),
                captura.getIdRegistroETEL(),
                eos.getEspecie().getIEO(),
                eos.getEspecie().getNC(),
                "",
                tipo,
                0d,
                0,
                new Date(),
                eos.getEspecie().getRPC(),
                eos.getEspecie().getRCI(),
                eos.getEspecie().getUP()
        );

        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();
        Long idCapturaEspecieETEL = capturaEspecieETELDao.insert(capturaEspecieETEL);
        return idCapturaEspecieETEL;
    }

    public Long addEspecieIncidentalCaptura(EISearchModel eis, Captura capture, int tipo, int grupo) {
        // Same row shape as addEspecieCaptura, with the species id taken from IEI. Only the tipo
        // argument tells the kinds apart in this shared table.
        CapturaEspecie capturaEspecie = new CapturaEspecie(
                null,
                capture.getIdCaptura(),
                capture.getIdLance(),
                capture.getIdBitacora(),
                eis.getEspecie().getIEI(),
                eis.getEspecie().getNC(),
                "",
                tipo,
                0d,
                0,
                new Date(),
                eis.getEspecie().getRPC(),
                eis.getEspecie().getRCI(),
                eis.getEspecie().getUP(),
                grupo
        );

        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        Long idCapturaEspecie = capturaEspecieDao.insert(capturaEspecie);
        return idCapturaEspecie;
    }

    public Long addEspecieIncidentalCapturaETEL(EISearchModel eis, CapturaETEL captura, int tipo) {
        // ETEL counterpart that also takes its species id from IEI.
        CapturaEspecieETEL capturaEspecieETEL = new CapturaEspecieETEL(
                null,
                captura.getIdCapturaETEL(),
                captura.getIdRegistroETEL(),
                eis.getEspecie().getIEI(),
                eis.getEspecie().getNC(),
                "",
                tipo,
                0d,
                0,
                new Date(),
                eis.getEspecie().getRPC(),
                eis.getEspecie().getRCI(),
                eis.getEspecie().getUP()
        );

        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();
        Long idCapturaEspecieETEL = capturaEspecieETELDao.insert(capturaEspecieETEL);
        return idCapturaEspecieETEL;
    }

    public Long addEspecieDescarteCaptura(EDSearchModel eds, Captura capture, int tipo, int grupo) {
        // Discard counterpart that takes its species id from IED.
        CapturaEspecie capturaEspecie = new CapturaEspecie(
                null,
                capture.getIdCaptura(),
                capture.getIdLance(),
                capture.getIdBitacora(),
                eds.getEspecie().getIED(),
                eds.getEspecie().getNC(),
                "",
                tipo,
                0d,
                0,
                new Date(),
                eds.getEspecie().getRPC(),
                eds.getEspecie().getRCI(),
                eds.getEspecie().getUP(),
                grupo
        );

        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        Long idCapturaEspecie = capturaEspecieDao.insert(capturaEspecie);
        return idCapturaEspecie;
    }

    public Long addEspecieDescarteCapturaETEL(EDSearchModel eds, CapturaETEL captura, int tipo) {
        // ETEL discard counterpart, also using IED.
        CapturaEspecieETEL capturaEspecieETEL = new CapturaEspecieETEL(
                null,
                captura.getIdCapturaETEL(),
                captura.getIdRegistroETEL(),
                eds.getEspecie().getIED(),
                eds.getEspecie().getNC(),
                "",
                tipo,
                0d,
                0,
                new Date(),
                eds.getEspecie().getRPC(),
                eds.getEspecie().getRCI(),
                eds.getEspecie().getUP()
        );

        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();
        Long idCapturaEspecieETEL = capturaEspecieETELDao.insert(capturaEspecieETEL);
        return idCapturaEspecieETEL;
    }

    public CapturaEspecie getEspeciesbyId(Long idCapturaEspecie) {
        // There is no detachAll here, so the session may return the cached instance already in use
        // elsewhere.
        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();

        CapturaEspecie capturaEspecie = capturaEspecieDao.queryBuilder()
                .where(CapturaEspecieDao.Properties.IdCapturaEspecie.eq(idCapturaEspecie))
                .unique();

        return capturaEspecie;

    }

    public CapturaEspecieETEL getEspeciesETELbyId(Long idCapturaEspecieETEL) {
        // Same cached lookup for ETEL species rows.
        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();

        CapturaEspecieETEL capturaEspecieETEL = capturaEspecieETELDao.queryBuilder()
                .where(CapturaEspecieETELDao.Properties.IdCapturaEspecieETEL.eq(idCapturaEspecieETEL))
                .unique();

        return capturaEspecieETEL;
    }

    /*Functions for capturing END*/


    public Object getTopEspecie(int tipo) {
        // tipo 1, 2 and 3 pick the objective, incidental and discard catalogs. Any other value
        // leaves list null, and null is returned.
        List list = null;
        switch (tipo) {
            case 1:
                EspecieObjetivoDao especieObjetivoDao = daoSession.getEspecieObjetivoDao();
                // Keeps only entries with ConteoTop above 2, highest first, at most 10. Counts 9,
                // 5, 3 and 2 return the first three.
                list = especieObjetivoDao.queryBuilder()
                        .where(EspecieObjetivoDao.Properties.ConteoTop.gt(2))
                        .orderDesc(EspecieObjetivoDao.Properties.ConteoTop)
                        .limit(10)
                        .list();
                break;
            case 2:
                EspecieIncidentalDao especieIncidentalDao = daoSession.getEspecieIncidentalDao();
                list = especieIncidentalDao.queryBuilder()
                        .where(EspecieIncidentalDao.Properties.ConteoTop.gt(2))
                        .orderDesc(EspecieIncidentalDao.Properties.ConteoTop)
                        .limit(10).list();
                break;
            case 3:
                EspecieDescarteDao especieDescarteDao = daoSession.getEspecieDescarteDao();
                list = especieDescarteDao.queryBuilder()
                        .where(EspecieDescarteDao.Properties.ConteoTop.gt(2))
                        .orderDesc(EspecieDescarteDao.Properties.ConteoTop)
                        .limit(10).list();
                break;
        }

        return list;
    }

    public List<EspecieObjetivo> getAllEspeciesObjetivo() {
        EspecieObjetivoDao especieObjetivoDao = daoSession.getEspecieObjetivoDao();
        // The whole catalog, unfiltered and in database order.
        List<EspecieObjetivo> eo = especieObjetivoDao.queryBuilder().list();

        return eo;
    }

    public List<EspecieIncidental> getAllEspeciesIncidental() {
        EspecieIncidentalDao especieIncidentalDao = daoSession.getEspecieIncidentalDao();
        List<EspecieIncidental> ei = especieIncidentalDao.queryBuilder().list();

        return ei;
    }

    public List<EspecieDescarte> getAllEspeciesDescarte() {
        EspecieDescarteDao especieDescarteDao = daoSession.getEspecieDescarteDao();
        List<EspecieDescarte> ed = especieDescarteDao.queryBuilder().list();

        return ed;
    }

    public void deleteCapturaEspecie(Long idCapturaEspecie, Long idLance, int tipo) {
        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        // All three conditions must match, and the row must exist, because whatever unique()
        // returns is passed straight to delete.
        CapturaEspecie capturaEspecies = capturaEspecieDao.queryBuilder()
                .where(
                        CapturaEspecieDao.Properties.IdCapturaEspecie.eq(idCapturaEspecie),
                        CapturaEspecieDao.Properties.IdLance.eq(idLance),
                        CapturaEspecieDao.Properties.Tipo.eq(tipo)
                ).unique();

        capturaEspecieDao.delete(capturaEspecies);
    }

    public void deleteCapturaEspecieETEL(Long idCapturaEspecieETEL, Long idRegistroETEL, int tipo) {
        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();
        // ETEL version, keyed by record instead of haul.
        CapturaEspecieETEL capturaEspecieETEL = capturaEspecieETELDao.queryBuilder()
                .where(
                        CapturaEspecieETELDao.Properties.IdCapturaEspecieETEL.eq(idCapturaEspecieETEL),
                        CapturaEspecieETELDao.Properties.IdRegistroETEL.eq(idRegistroETEL),
                        CapturaEspecieETELDao.Properties.Tipo.eq(tipo)
                ).unique();

        capturaEspecieETELDao.delete(capturaEspecieETEL);
    }

    public void deleteCapturaETELByRegistroETELID(int idRegistroETEL) {
        CapturaETELDao capturaETELDao = daoSession.getCapturaETELDao();
        // Deletes the record's single catch when one exists and does nothing when none does.
        // unique() throws on two matches.
        CapturaETEL capturaETEL = capturaETELDao.queryBuilder()
                .where(
                        CapturaETELDao.Properties.IdRegistroETEL.eq(idRegistroETEL)
                ).unique();

        if (capturaETEL != null)
            capturaETELDao.delete(capturaETEL);
    }

    public void deleteRegistroETELByID(int idRegistroETEL) {
        RegistroETELDao registroETELDao = daoSession.getRegistroETELDao();
        // Same null-tolerant delete for the record itself. Its catches are not touched here.
        RegistroETEL registroETEL = registroETELDao.queryBuilder()
                .where(
                        RegistroETELDao.Properties.IdRegistroETEL.eq(idRegistroETEL)
                ).unique();

        if (registroETEL != null)
            registroETELDao.delete(registroETEL);
    }

    public void updateValoresCapturaEspecie(CapturaEspecie capturaEspecie, double peso, int conteo) {
        CapturaEspecieDao capturaEspecieDao = daoSession.getCapturaEspecieDao();
        // Both values are set on the passed instance, and then the whole entity is written.
        capturaEspecie.setPeso(peso);
        capturaEspecie.setConteo(conteo);
        capturaEspecieDao.update(capturaEspecie);
    }

    public void updateValoresCapturaEspecieETEL(CapturaEspecieETEL capturaEspecieETEL, double peso, int conteo) {
        CapturaEspecieETELDao capturaEspecieETELDao = daoSession.getCapturaEspecieETELDao();
        // Same whole-entity write for the ETEL species row.
        capturaEspecieETEL.setPeso(peso);
        capturaEspecieETEL.setConteo(conteo);
        capturaEspecieETELDao.update(capturaEspecieETEL);
    }

    public void updateCaptura(Captura captura, String observaciones, int sincaptura, Double grupoIncidental, Double grupoTotal) {
        CapturaDao capturaDao = daoSession.getCapturaDao();
        captura.setObservaciones(observaciones);
        captura.setPesoGrupalTotal(grupoTotal);
        captura.setPesoGrupalIncidental(grupoIncidental);
        // 0 marks a catch with content; any other value, negative ones included, marks it as
        // without catch.
        if (sincaptura == 0) {
            captura.setSinCaptura(false);
        } else {
            captura.setSinCaptura(true);
        }
        capturaDao.update(captura);
    }

    public void updateCapturaETEL(CapturaETEL capturaETEL, String observaciones, int sincaptura, Double grupoIncidental, Double grupoTotal, String nombreEmbarcacionEntrega, String matriculaEntrega) {
        CapturaETELDao capturaETELDao = daoSession.getCapturaETELDao();
        capturaETEL.setObservaciones(observaciones);
        capturaETEL.setPesoGrupalTotal(grupoTotal);
        capturaETEL.setPesoGrupalIncidental(grupoIncidental);
        // Besides the shared fields, also stores the name and registration of the delivering
        // vessel.
        capturaETEL.setNombreEmbarcacion(nombreEmbarcacionEntrega);
        capturaETEL.setMatriculaEmbarcacion(matriculaEntrega);
        // Same int-to-flag rule as updateCaptura: only 0 gives false.
        if (sincaptura == 0) {
            capturaETEL.setSinCaptura(false);
        } else {
            capturaETEL.setSinCaptura(true);
        }
        capturaETELDao.update(capturaETEL);


    }

    public int getNumBitacoraByuser() {
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();

        // Counts every logbook of the active captain, in any state.
        List<Bitacora> bitacoras = bitacoraDao.queryBuilder()
                .where(
                        BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive"))
                ).list();

        return bitacoras != null ? bitacoras.size() : 0;
    }

    public void cerrarBitacora(Bitacora bitacora, String latitudArribo, String longitudArribo, Long IdPuertoArribo, String puertoArriboNuevo, Integer aviso, Integer codPuertoFin) {
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();
        // Records the arrival position and port, sets Estado 1 and stores the closing time as
        // text. That text is the current time formatted by General.convertdateformat with the
        // pattern dd-MM-yyyy HH:mm:ss. The new-port name, notice and end-port code are set as
        // well.
        bitacora.setLatitudArribo(latitudArribo);
        bitacora.setLongitudArribo(longitudArribo);
        bitacora.setIdPuertoArribo(IdPuertoArribo);
        bitacora.setEstado(1);
        bitacora.setFechaHoraCierre(new General().convertdateformat(new Date(), "dd-MM-yyyy HH:mm:ss"));
        bitacora.setPuertoArriboNuevo(puertoArriboNuevo);
        bitacora.setAvisoRecalada(aviso);
        bitacora.setCodPuertoFin(codPuertoFin);
        bitacoraDao.update(bitacora);
    }

    public void updateCoordenadasBitacora(Bitacora bitacora, String latArribo, String lngArribo) {
        // Only the arrival coordinates change; the state is left as it is.
        bitacora.setLatitudArribo(latArribo);
        bitacora.setLongitudArribo(lngArribo);
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();
        bitacoraDao.update(bitacora);

    }

    public List<Bitacora> getBitacorasByEstado(int estado) {
        // Logbooks of the active captain in one state, for example 1 for those closed by
        // cerrarBitacora.
        List<Bitacora> bitacoras =
                daoSession.getBitacoraDao().queryBuilder()
                        .where(BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                                BitacoraDao.Properties.Estado.eq(estado))
                        .list();

        return bitacoras;
    }

    public Integer getLastNumLanceBybitacora(Long idBitacora) {
        // Counts every haul of the logbook without the captain filter, so a logbook with 3 hauls
        // gives 3.
        Integer numlances = daoSession.getLancesDao().queryBuilder().where(LancesDao.Properties.IdBitacora.eq(idBitacora)).list().size();
        return numlances;
    }

    public Integer getLastNumBitacorasUser() {
        // Same count as getNumBitacoraByuser, without the null check.
        return daoSession.getBitacoraDao().queryBuilder().where(BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive"))).list().size();
    }

    public void updateBitacora(Bitacora bitacora, RegistrarBitacoraRespuesta respuesta) {
        // Sets Estado 2 and stores the code, logo and verification URL from the server response on
        // the passed instance.
        bitacora.setEstado(2);
        bitacora.setCodigo(respuesta.getCodigoBitacora());
        bitacora.setLogoRIBE(respuesta.getLogoRIBE());
        bitacora.setUrl(respuesta.getURLVerificacion());
        daoSession.getBitacoraDao().update(bitacora);
    }

    public void updateBitacoraEstado(String bitacoraUUID) {
        BitacoraDao bitacoraDao = daoSession.getBitacoraDao();
        // The UUID must match exactly one logbook of the active captain before its state is set to
        // 2.
        Bitacora bitacora = bitacoraDao.queryBuilder()
                .where(BitacoraDao.Properties.IdCapitan.eq(pref.getInt("idCapActive")),
                        BitacoraDao.Properties.BitacoraUUID.eq(bitacoraUUID))
                .unique();
        bitacora.setEstado(2);
        bitacoraDao.update(bitacora);
    }

    public void updateEspecieTopConteo(Object especie, int tipo) {
        // tipo picks the catalog as in getTopEspecie, and especie must be that catalog's type or
        // the cast throws ClassCastException. Each call adds one, so an entry counted up from zero
        // first passes getTopEspecie's ConteoTop above 2 filter on its third call. An unknown tipo
        // changes nothing.
        switch (tipo) {
            case 1:
                EspecieObjetivo eo = (EspecieObjetivo) especie;
                int conteoTop = eo.getConteoTop() + 1;
                eo.setConteoTop(conteoTop);
                daoSession.getEspecieObjetivoDao().update(eo);
                break;
            case 2:
                EspecieIncidental ei = (EspecieIncidental) especie;
                int conteoTopI = ei.getConteoTop() + 1;
                ei.setConteoTop(conteoTopI);
                daoSession.getEspecieIncidentalDao().update(ei);
                break;
            case 3:
                EspecieDescarte ed = (EspecieDescarte) especie;
                int conteoTopD = ed.getConteoTop() + 1;
                ed.setConteoTop(conteoTopD);
                daoSession.getEspecieDescarteDao().update(ed);
                break;
        }
    }

    public List<CapturaETEL> getCapturaETELByLance(int idLance) {
        // Fresh ETEL catches with this haul id, from any captain.
        CapturaETELDao capturaETELDao = daoSession.getCapturaETELDao();
        capturaETELDao.detachAll();

        List<CapturaETEL> capturaETEL = capturaETELDao.queryBuilder()
                .where(CapturaETELDao.Properties.IdLance.eq(idLance))
                .list();

        return capturaETEL;
    }
}
