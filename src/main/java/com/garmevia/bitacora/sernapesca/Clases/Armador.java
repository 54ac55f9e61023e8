/*
 * Plain data holder for one Armador record. Each field carries a Gson @SerializedName equal to its
 * own name, so JSON keys map one to one onto the fields. ArmadorDao stores the same five fields in
 * the Armador table and uses IdArmador as the primary key.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class Armador {
    @SerializedName("IdArmador")
    private Long IdArmador;

    @SerializedName("Identificacion")
    private String Identificacion;

    @SerializedName("Nombres")
    private String Nombres;

    @SerializedName("Apellidos")
    private String Apellidos;

    @SerializedName("Email")
    private String Email;

    /**
     * Argument order matches the column order ArmadorDao.readEntity reads, offsets 0 to 4.
     */
    public Armador(Long IdArmador, String Identificacion, String Nombres,
            String Apellidos, String Email) {
        this.IdArmador = IdArmador;
        this.Identificacion = Identificacion;
        this.Nombres = Nombres;
        this.Apellidos = Apellidos;
        this.Email = Email;
    }

    /**
     * Leaves every field null so that Gson or callers can fill the fields afterwards through the
     * setters.
     */
    public Armador() {
    }

    public Long getIdArmador() {
        return this.IdArmador;
    }

    public void setIdArmador(Long IdArmador) {
        this.IdArmador = IdArmador;
    }

	public String getIdentificacion()
	{
		return Identificacion;
	}

	public void setIdentificacion(String identificacion)
	{
		Identificacion = identificacion;
	}

	public String getNombres()
	{
		return Nombres;
	}

	public void setNombres(String nombres)
	{
		Nombres = nombres;
	}

	public String getApellidos()
	{
		return Apellidos;
	}

	public void setApellidos(String apellidos)
	{
		Apellidos = apellidos;
	}

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }
}
