/*
 * A list getter returns the list already held, whether Gson filled it or an earlier call loaded
 * it; only a null list triggers a query of the matching DAO by this entity's id, through the
 * DaoSession set with __setDaoSession. The lists have no setters and are never cleared, so each
 * getter returns the same instance after its first success. Gson skips the transient daoSession
 * field, so parsing a reply never touches it.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * The catalogues downloaded for a captain. Filled by Gson from getDataPesca and stored by greenDAO
 * (id, Error, IdCapitan); the lists come from the JSON or are loaded from the database on first get.
 */
public class DatosPesca {

    /**
     * Local row key for greenDAO, and the value each relation query passes to the catalogue DAOs.
     */
    private Long id;

    @SerializedName("Error")
    private Boolean Error;

    @SerializedName("IdCapitan")
    private Integer IdCapitan;

    @SerializedName("Puerto")
    private List<Puerto> Puerto;

    @SerializedName("ZonaPesca")
    private List<ZonaPesca> ZonaPesca;

    @SerializedName("Embarcacion")
    private List<Embarcacion> Embarcacion;

    @SerializedName("EspecieObjetivo")
    private List<EspecieObjetivo> EspecieObjetivo;

    @SerializedName("EspecieIncidental")
    private List<EspecieIncidental> EspecieIncidental;

    @SerializedName("EspecieDescarte")
    private List<EspecieDescarte> EspecieDescarte;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Used when a row is read back: only the stored columns are given, so every list starts null
     * and loads on its first getter call.
     */
    public DatosPesca(Long id, Boolean Error, Integer IdCapitan) {
        this.id = id;
        this.Error = Error;
        this.IdCapitan = IdCapitan;
    }

    /**
     * Gson and callers building an empty entity use this; all fields start null.
     */
    public DatosPesca() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getError() {
        return Error;
    }

    public void setError(Boolean Error) {
        this.Error = Error;
    }

    public Integer getIdCapitan() {
        return IdCapitan;
    }

    public void setIdCapitan(Integer IdCapitan) {
        this.IdCapitan = IdCapitan;
    }

    /**
     * For example, an entity parsed from JSON with a Puerto array returns that array without
     * touching the database, while one loaded from the table with id 5 runs the Puerto query for 5
     * once and then keeps the result.
     */
    public List<Puerto> getPuerto() {
        if (Puerto == null) {
            final DaoSession daoSession = this.daoSession;
            // A null list on an entity with no session cannot be loaded, so this throws instead of
            // returning null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; the second check inside it keeps whichever list was
            // stored first if two threads load at once, so a caller never sees the list replaced.
            List<Puerto> PuertoNew = daoSession.getPuertoDao()._queryDatosPesca_Puerto(id);
            synchronized (this) {
                if (Puerto == null) {
                    Puerto = PuertoNew;
                }
            }
        }
        return Puerto;
    }

    /**
     * Each remaining getter repeats getPuerto's lazy load against its own DAO and relation query.
     */
    public List<ZonaPesca> getZonaPesca() {
        if (ZonaPesca == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ZonaPesca> ZonaPescaNew = daoSession.getZonaPescaDao()._queryDatosPesca_ZonaPesca(id);
            synchronized (this) {
                if (ZonaPesca == null) {
                    ZonaPesca = ZonaPescaNew;
                }
            }
        }
        return ZonaPesca;
    }

    public List<Embarcacion> getEmbarcacion() {
        if (Embarcacion == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Embarcacion> EmbarcacionNew = daoSession.getEmbarcacionDao()._queryDatosPesca_Embarcacion(id);
            synchronized (this) {
                if (Embarcacion == null) {
                    Embarcacion = EmbarcacionNew;
                }
            }
        }
        return Embarcacion;
    }

    public List<EspecieObjetivo> getEspecieObjetivo() {
        if (EspecieObjetivo == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<EspecieObjetivo> EspecieObjetivoNew = daoSession.getEspecieObjetivoDao()._queryDatosPesca_EspecieObjetivo(id);
            synchronized (this) {
                if (EspecieObjetivo == null) {
                    EspecieObjetivo = EspecieObjetivoNew;
                }
            }
        }
        return EspecieObjetivo;
    }

    public List<EspecieIncidental> getEspecieIncidental() {
        if (EspecieIncidental == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<EspecieIncidental> EspecieIncidentalNew = daoSession.getEspecieIncidentalDao()._queryDatosPesca_EspecieIncidental(id);
            synchronized (this) {
                if (EspecieIncidental == null) {
                    EspecieIncidental = EspecieIncidentalNew;
                }
            }
        }
        return EspecieIncidental;
    }

    public List<EspecieDescarte> getEspecieDescarte() {
        if (EspecieDescarte == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<EspecieDescarte> EspecieDescarteNew = daoSession.getEspecieDescarteDao()._queryDatosPesca_EspecieDescarte(id);
            synchronized (this) {
                if (EspecieDescarte == null) {
                    EspecieDescarte = EspecieDescarteNew;
                }
            }
        }
        return EspecieDescarte;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Until this is set, a getter whose list is still null throws DaoException; lists filled
        // by Gson are returned without it.
        this.daoSession = daoSession;
    }
}
