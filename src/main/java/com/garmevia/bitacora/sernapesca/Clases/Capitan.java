/*
 * Holds one captain record as plain mutable fields that serve two mappings at once. Gson reads and
 * writes the fields under the JSON keys named by each @SerializedName. CapitanDao binds and reads
 * them as the nine columns of the Capitan table, in the same order as the constructor's
 * parameters. Every field is a nullable wrapper or String, so a missing JSON key or a NULL column
 * leaves the field null rather than a default such as 0.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class Capitan {

    /**
     * Primary key. CapitanDao.updateKeyAfterInsert writes the SQLite row id back here after an
     * insert, so it may be null on an instance that has not yet been saved.
     */
    @SerializedName("IdCapitan")
    private Long IdCapitan;
    @SerializedName("Identificacion")
    private String Identificacion;
    @SerializedName("Nombres")
    private String Nombres;
    @SerializedName("Apellidos")
    private String Apellidos;
    @SerializedName("Direccion")
    private String Direccion;
    @SerializedName("Celular")
    private String Celular;
    @SerializedName("IdArmador")
    private Long IdArmador;
    @SerializedName("UserCapitan")
    private String UserCapitan;
    @SerializedName("ClaveCapitan")
    private String ClaveCapitan;

    /**
     * CapitanDao.readEntity calls this with the columns in table order, so reordering these
     * parameters would shift stored values into the wrong fields.
     */
    public Capitan(Long IdCapitan, String Identificacion, String Nombres,
            String Apellidos, String Direccion, String Celular, Long IdArmador,
            String UserCapitan, String ClaveCapitan) {
        this.IdCapitan = IdCapitan;
        this.Identificacion = Identificacion;
        this.Nombres = Nombres;
        this.Apellidos = Apellidos;
        this.Direccion = Direccion;
        this.Celular = Celular;
        this.IdArmador = IdArmador;
        this.UserCapitan = UserCapitan;
        this.ClaveCapitan = ClaveCapitan;
    }

    /**
     * Empty instance for code that fills the fields one by one through the setters; every field
     * starts as null.
     */
    public Capitan() {
    }

    public Long getIdCapitan() {
        return IdCapitan;
    }

    public void setIdCapitan(Long IdCapitan) {
        this.IdCapitan = IdCapitan;
    }

    public String getIdentificacion() {
        return Identificacion;
    }

    public void setIdentificacion(String Identificacion) {
        this.Identificacion = Identificacion;
    }

    public String getNombres() {
        return Nombres;
    }

    public void setNombres(String Nombres) {
        this.Nombres = Nombres;
    }

    public String getApellidos() {
        return Apellidos;
    }

    public void setApellidos(String Apellidos) {
        this.Apellidos = Apellidos;
    }

    public String getDireccion() {
        return Direccion;
    }

    public void setDireccion(String Direccion) {
        this.Direccion = Direccion;
    }

    public String getCelular() {
        return Celular;
    }

    public void setCelular(String Celular) {
        this.Celular = Celular;
    }

    public Long getIdArmador() {
        return IdArmador;
    }

    public void setIdArmador(Long IdArmador) {
        this.IdArmador = IdArmador;
    }

    public String getUserCapitan() {
        return UserCapitan;
    }

    public void setUserCapitan(String UserCapitan) {
        this.UserCapitan = UserCapitan;
    }

    public String getClaveCapitan() {
        return ClaveCapitan;
    }

    public void setClaveCapitan(String ClaveCapitan) {
        this.ClaveCapitan = ClaveCapitan;
    }
}
