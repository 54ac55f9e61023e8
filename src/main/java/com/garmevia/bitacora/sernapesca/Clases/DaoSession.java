/*
 * Builds and holds one set of DAOs that share a single database handle and keep their own
 * per-session identity scopes. The constructor takes a shared map of DaoConfig templates keyed by
 * DAO class. It clones each template, gives the clone an identity scope of the requested kind,
 * wraps it in a DAO that is handed this session, and registers that DAO under its entity class
 * with the base session. Callers then fetch DAOs through the getters, and loaded entities reach
 * back to this session to resolve relations, as Embarcacion does for its ArtePesca list. clear
 * drops cached entities without touching the database.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DaoConfig templates, each owning the identity scope that caches
     * entities for one DAO, so clearing them affects only this session and not other sessions
     * built from the same template map.
     */
    private final DaoConfig armadorDaoConfig;
    private final DaoConfig artePescaDaoConfig;
    private final DaoConfig bitacoraDaoConfig;
    private final DaoConfig capitanDaoConfig;
    private final DaoConfig capturaDaoConfig;
    private final DaoConfig capturaEspecieDaoConfig;
    private final DaoConfig capturaEspecieETELDaoConfig;
    private final DaoConfig capturaETELDaoConfig;
    private final DaoConfig codEmbarSernapDaoConfig;
    private final DaoConfig datosPescaDaoConfig;
    private final DaoConfig embarcacionDaoConfig;
    private final DaoConfig especieDaoConfig;
    private final DaoConfig especieDescarteDaoConfig;
    private final DaoConfig especieIncidentalDaoConfig;
    private final DaoConfig especieObjetivoDaoConfig;
    private final DaoConfig lancesDaoConfig;
    private final DaoConfig puertoDaoConfig;
    private final DaoConfig registroETELDaoConfig;
    private final DaoConfig zonaPescaDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and never replaced, so each getter
     * returns the same instance for the life of the session.
     */
    private final ArmadorDao armadorDao;
    private final ArtePescaDao artePescaDao;
    private final BitacoraDao bitacoraDao;
    private final CapitanDao capitanDao;
    private final CapturaDao capturaDao;
    private final CapturaEspecieDao capturaEspecieDao;
    private final CapturaEspecieETELDao capturaEspecieETELDao;
    private final CapturaETELDao capturaETELDao;
    private final CodEmbarSernapDao codEmbarSernapDao;
    private final DatosPescaDao datosPescaDao;
    private final EmbarcacionDao embarcacionDao;
    private final EspecieDao especieDao;
    private final EspecieDescarteDao especieDescarteDao;
    private final EspecieIncidentalDao especieIncidentalDao;
    private final EspecieObjetivoDao especieObjetivoDao;
    private final LancesDao lancesDao;
    private final PuertoDao puertoDao;
    private final RegistroETELDao registroETELDao;
    private final ZonaPescaDao zonaPescaDao;

    /**
     * type decides which identity scope each DAO gets, and daoConfigMap must hold an entry for
     * every DAO class read below; a missing entry makes get return null, the clone call then
     * throws NullPointerException, and no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this Database and the entity-to-DAO registry that its generic
        // insert, load, update and delete methods consult.
        super(db);

        // Cloning before initIdentityScope leaves the shared template untouched, so two sessions
        // built from one map never share cached entities; the same clone-then-init pair repeats
        // for every DAO below.
        armadorDaoConfig = daoConfigMap.get(ArmadorDao.class).clone();
        armadorDaoConfig.initIdentityScope(type);

        artePescaDaoConfig = daoConfigMap.get(ArtePescaDao.class).clone();
        artePescaDaoConfig.initIdentityScope(type);

        bitacoraDaoConfig = daoConfigMap.get(BitacoraDao.class).clone();
        bitacoraDaoConfig.initIdentityScope(type);

        capitanDaoConfig = daoConfigMap.get(CapitanDao.class).clone();
        capitanDaoConfig.initIdentityScope(type);

        capturaDaoConfig = daoConfigMap.get(CapturaDao.class).clone();
        capturaDaoConfig.initIdentityScope(type);

        capturaEspecieDaoConfig = daoConfigMap.get(CapturaEspecieDao.class).clone();
        capturaEspecieDaoConfig.initIdentityScope(type);

        capturaEspecieETELDaoConfig = daoConfigMap.get(CapturaEspecieETELDao.class).clone();
        capturaEspecieETELDaoConfig.initIdentityScope(type);

        capturaETELDaoConfig = daoConfigMap.get(CapturaETELDao.class).clone();
        capturaETELDaoConfig.initIdentityScope(type);

        codEmbarSernapDaoConfig = daoConfigMap.get(CodEmbarSernapDao.class).clone();
        codEmbarSernapDaoConfig.initIdentityScope(type);

        datosPescaDaoConfig = daoConfigMap.get(DatosPescaDao.class).clone();
        datosPescaDaoConfig.initIdentityScope(type);

        embarcacionDaoConfig = daoConfigMap.get(EmbarcacionDao.class).clone();
        embarcacionDaoConfig.initIdentityScope(type);

        especieDaoConfig = daoConfigMap.get(EspecieDao.class).clone();
        especieDaoConfig.initIdentityScope(type);

        especieDescarteDaoConfig = daoConfigMap.get(EspecieDescarteDao.class).clone();
        especieDescarteDaoConfig.initIdentityScope(type);

        especieIncidentalDaoConfig = daoConfigMap.get(EspecieIncidentalDao.class).clone();
        especieIncidentalDaoConfig.initIdentityScope(type);

        especieObjetivoDaoConfig = daoConfigMap.get(EspecieObjetivoDao.class).clone();
        especieObjetivoDaoConfig.initIdentityScope(type);

        lancesDaoConfig = daoConfigMap.get(LancesDao.class).clone();
        lancesDaoConfig.initIdentityScope(type);

        puertoDaoConfig = daoConfigMap.get(PuertoDao.class).clone();
        puertoDaoConfig.initIdentityScope(type);

        registroETELDaoConfig = daoConfigMap.get(RegistroETELDao.class).clone();
        registroETELDaoConfig.initIdentityScope(type);

        zonaPescaDaoConfig = daoConfigMap.get(ZonaPescaDao.class).clone();
        zonaPescaDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, and each receives this
        // session so attachEntity can hand it to loaded entities for resolving relations.
        armadorDao = new ArmadorDao(armadorDaoConfig, this);
        artePescaDao = new ArtePescaDao(artePescaDaoConfig, this);
        bitacoraDao = new BitacoraDao(bitacoraDaoConfig, this);
        capitanDao = new CapitanDao(capitanDaoConfig, this);
        capturaDao = new CapturaDao(capturaDaoConfig, this);
        capturaEspecieDao = new CapturaEspecieDao(capturaEspecieDaoConfig, this);
        capturaEspecieETELDao = new CapturaEspecieETELDao(capturaEspecieETELDaoConfig, this);
        capturaETELDao = new CapturaETELDao(capturaETELDaoConfig, this);
        codEmbarSernapDao = new CodEmbarSernapDao(codEmbarSernapDaoConfig, this);
        datosPescaDao = new DatosPescaDao(datosPescaDaoConfig, this);
        embarcacionDao = new EmbarcacionDao(embarcacionDaoConfig, this);
        especieDao = new EspecieDao(especieDaoConfig, this);
        especieDescarteDao = new EspecieDescarteDao(especieDescarteDaoConfig, this);
        especieIncidentalDao = new EspecieIncidentalDao(especieIncidentalDaoConfig, this);
        especieObjetivoDao = new EspecieObjetivoDao(especieObjetivoDaoConfig, this);
        lancesDao = new LancesDao(lancesDaoConfig, this);
        puertoDao = new PuertoDao(puertoDaoConfig, this);
        registroETELDao = new RegistroETELDao(registroETELDaoConfig, this);
        zonaPescaDao = new ZonaPescaDao(zonaPescaDaoConfig, this);

        // Registering by entity class lets the base session route calls such as insert(entity) to
        // the matching DAO; an entity class left out here cannot go through those generic methods.
        registerDao(Armador.class, armadorDao);
        registerDao(ArtePesca.class, artePescaDao);
        registerDao(Bitacora.class, bitacoraDao);
        registerDao(Capitan.class, capitanDao);
        registerDao(Captura.class, capturaDao);
        registerDao(CapturaEspecie.class, capturaEspecieDao);
        registerDao(CapturaEspecieETEL.class, capturaEspecieETELDao);
        registerDao(CapturaETEL.class, capturaETELDao);
        registerDao(CodEmbarSernap.class, codEmbarSernapDao);
        registerDao(DatosPesca.class, datosPescaDao);
        registerDao(Embarcacion.class, embarcacionDao);
        registerDao(Especie.class, especieDao);
        registerDao(EspecieDescarte.class, especieDescarteDao);
        registerDao(EspecieIncidental.class, especieIncidentalDao);
        registerDao(EspecieObjetivo.class, especieObjetivoDao);
        registerDao(Lances.class, lancesDao);
        registerDao(Puerto.class, puertoDao);
        registerDao(RegistroETEL.class, registroETELDao);
        registerDao(ZonaPesca.class, zonaPescaDao);
    }
    
    /**
     * Empties every DAO's identity scope so later loads build fresh objects from the database
     * rows; entities already handed out stay valid in memory but are no longer returned by key
     * lookups, and no database row changes.
     */
    public void clear() {
        armadorDaoConfig.clearIdentityScope();
        artePescaDaoConfig.clearIdentityScope();
        bitacoraDaoConfig.clearIdentityScope();
        capitanDaoConfig.clearIdentityScope();
        capturaDaoConfig.clearIdentityScope();
        capturaEspecieDaoConfig.clearIdentityScope();
        capturaEspecieETELDaoConfig.clearIdentityScope();
        capturaETELDaoConfig.clearIdentityScope();
        codEmbarSernapDaoConfig.clearIdentityScope();
        datosPescaDaoConfig.clearIdentityScope();
        embarcacionDaoConfig.clearIdentityScope();
        especieDaoConfig.clearIdentityScope();
        especieDescarteDaoConfig.clearIdentityScope();
        especieIncidentalDaoConfig.clearIdentityScope();
        especieObjetivoDaoConfig.clearIdentityScope();
        lancesDaoConfig.clearIdentityScope();
        puertoDaoConfig.clearIdentityScope();
        registroETELDaoConfig.clearIdentityScope();
        zonaPescaDaoConfig.clearIdentityScope();
    }

    /**
     * These getters only return the DAOs built in the constructor; none can be null, because the
     * constructor either assigns all of them or throws before the session exists.
     */
    public ArmadorDao getArmadorDao() {
        return armadorDao;
    }

    public ArtePescaDao getArtePescaDao() {
        return artePescaDao;
    }

    public BitacoraDao getBitacoraDao() {
        return bitacoraDao;
    }

    public CapitanDao getCapitanDao() {
        return capitanDao;
    }

    public CapturaDao getCapturaDao() {
        return capturaDao;
    }

    public CapturaEspecieDao getCapturaEspecieDao() {
        return capturaEspecieDao;
    }

    public CapturaEspecieETELDao getCapturaEspecieETELDao() {
        return capturaEspecieETELDao;
    }

    public CapturaETELDao getCapturaETELDao() {
        return capturaETELDao;
    }

    public CodEmbarSernapDao getCodEmbarSernapDao() {
        return codEmbarSernapDao;
    }

    public DatosPescaDao getDatosPescaDao() {
        return datosPescaDao;
    }

    public EmbarcacionDao getEmbarcacionDao() {
        return embarcacionDao;
    }

    public EspecieDao getEspecieDao() {
        return especieDao;
    }

    public EspecieDescarteDao getEspecieDescarteDao() {
        return especieDescarteDao;
    }

    public EspecieIncidentalDao getEspecieIncidentalDao() {
        return especieIncidentalDao;
    }

    public EspecieObjetivoDao getEspecieObjetivoDao() {
        return especieObjetivoDao;
    }

    public LancesDao getLancesDao() {
        return lancesDao;
    }

    public PuertoDao getPuertoDao() {
        return puertoDao;
    }

    public RegistroETELDao getRegistroETELDao() {
        return registroETELDao;
    }

    public ZonaPescaDao getZonaPescaDao() {
        return zonaPescaDao;
    }

}
