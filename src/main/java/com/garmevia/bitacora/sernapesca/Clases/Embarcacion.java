/*
 * Holds one vessel record that Gson fills from the JSON keys named in the SerializedName
 * annotations and that EmbarcacionDao persists. The ArtePesca list loads lazily: the first
 * getArtePesca call on a null list queries ArtePescaDao by IdEmbarcacion through the attached
 * session, then caches the result until resetArtePesca. The session and DAO arrive through
 * __setDaoSession when the entity is attached. Until then, delete, refresh and update throw
 * DaoException, and so does getArtePesca when the list is null.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Embarcacion {

    @SerializedName("IdEmbarcacion")
    private Long IdEmbarcacion;

    @SerializedName("Matricula")
    private String Matricula;

    @SerializedName("EmailArmador")
    private String EmailArmador;

    @SerializedName("PermisoPesca")
    private String PermisoPesca;

    @SerializedName("LogoRIBE")
    private String LogoRIBE;

    @SerializedName("Nombre")
    private String Nombre;

    @SerializedName("Pais")
    private String Pais;

    @SerializedName("FVPP")
    private String FVPP;

    @SerializedName("DPZ")
    private String DPZ;

    @SerializedName("DPA")
    private String DPA;

    @SerializedName("IdCapitan")
    private Integer IdCapitan;

    /**
     * The JSON keys TipoRegistro and NumeroEmbarcacion map to fields with different names, so
     * renaming these fields keeps the JSON format, while changing the annotation value breaks it.
     */
    @SerializedName("TipoRegistro")
    private String tpRegistro;

    @SerializedName("NumeroEmbarcacion")
    private Integer nrEmbarcacion;

    /**
     * When the JSON carries an ArtePesca array, Gson fills this list and getArtePesca returns it
     * without querying the database.
     */
    @SerializedName("ArtePesca")
    private List<ArtePesca> ArtePesca;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EmbarcacionDao myDao;

    /**
     * Sets every column field but leaves ArtePesca null, so that list is loaded lazily on first
     * access.
     */
    public Embarcacion(Long idEmbarcacion, String matricula, String emailArmador, String permisoPesca, String logoRibe, String nombre, String pais, String fvpp, String dpz, String dpa, Integer idCapitan, String tpRegistro, Integer nrEmbarcacion) {
        IdEmbarcacion = idEmbarcacion;
        Matricula = matricula;
        EmailArmador = emailArmador;
        PermisoPesca = permisoPesca;
        LogoRIBE = logoRibe;
        Nombre = nombre;
        Pais = pais;
        FVPP = fvpp;
        DPZ = dpz;
        DPA = dpa;
        IdCapitan = idCapitan;
        this.tpRegistro = tpRegistro;
        this.nrEmbarcacion = nrEmbarcacion;
    }

    /**
     * Empty constructor for callers such as Gson that create the object first and then fill its
     * fields.
     */
    public Embarcacion() {
    }

    public Long getIdEmbarcacion() {
        return this.IdEmbarcacion;
    }

    public void setIdEmbarcacion(Long IdEmbarcacion) {
        this.IdEmbarcacion = IdEmbarcacion;
    }

    public String getMatricula() {
        return this.Matricula;
    }

    public void setMatricula(String Matricula) {
        this.Matricula = Matricula;
    }

    public String getPermisoPesca() {
        return this.PermisoPesca;
    }

    public void setPermisoPesca(String PermisoPesca) {
        this.PermisoPesca = PermisoPesca;
    }

    public String getLogoRIBE() {
        return this.LogoRIBE;
    }

    public void setLogoRIBE(String LogoRIBE) {
        this.LogoRIBE = LogoRIBE;
    }

    public String getNombre() {
        return this.Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getPais() {
        return this.Pais;
    }

    public void setPais(String Pais) {
        this.Pais = Pais;
    }

    public String getFVPP() {
        return this.FVPP;
    }

    public void setFVPP(String FVPP) {
        this.FVPP = FVPP;
    }

    public String getDPZ() {
        return this.DPZ;
    }

    public void setDPZ(String DPZ) {
        this.DPZ = DPZ;
    }

    public String getDPA() {
        return this.DPA;
    }

    public void setDPA(String DPA) {
        this.DPA = DPA;
    }

    public Integer getIdCapitan() {
        return this.IdCapitan;
    }

    public void setIdCapitan(Integer IdCapitan) {
        this.IdCapitan = IdCapitan;
    }

    public String getTpRegistro() {
        return this.tpRegistro;
    }

    public void setTpRegistro(String tpRegistro) {
        this.tpRegistro = tpRegistro;
    }

    public Integer getNrEmbarcacion() {
        return this.nrEmbarcacion;
    }

    public void setNrEmbarcacion(Integer nrEmbarcacion) {
        this.nrEmbarcacion = nrEmbarcacion;
    }

    public List<ArtePesca> getArtePesca() {
        // A non-null list, whether from JSON or an earlier query, is returned as it is; only a
        // null list needs the session.
        if (ArtePesca == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArtePescaDao targetDao = daoSession.getArtePescaDao();
            // The query runs outside the lock; if another thread stored a list in the meantime,
            // the second null check keeps that one and drops this result, so all callers end up
            // with the same list instance.
            List<ArtePesca> ArtePescaNew = targetDao._queryEmbarcacion_ArtePesca(IdEmbarcacion);
            synchronized (this) {
                if (ArtePesca == null) {
                    ArtePesca = ArtePescaNew;
                }
            }
        }
        return ArtePesca;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArtePesca() {
        // Only the cached list is dropped; database rows stay, and the next getArtePesca call on
        // an attached entity queries again.
        ArtePesca = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so an entity built by Gson
        // or by a constructor must be attached before these entity-side calls.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public String getEmailArmador() {
        return this.EmailArmador;
    }

    public void setEmailArmador(String EmailArmador) {
        this.EmailArmador = EmailArmador;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both fields become null, and getArtePesca on a null
        // list, delete, refresh and update start throwing DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEmbarcacionDao() : null;
    }

}
