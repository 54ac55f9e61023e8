package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login reply. Each field is filled from the JSON key named in its
 * SerializedName, and keys absent from the reply leave the field null.
 */
public class LoginResponse {


    @SerializedName("Error")
    private Boolean Error;
    @SerializedName("Mensaje")
    private String Mensaje;
    @SerializedName("Capitan")
    private Capitan Capitan;
    @SerializedName("Armador")
    private Armador Armador;





    /**
     * Gson can use this no-argument constructor to create the object before filling its fields.
     */
    public LoginResponse() {

    }

    /**
     * @return The Error
     */
    public Boolean getError() {
        return Error;
    }

    /**
     * @param Error The Error
     */
    public void setError(Boolean Error) {
        this.Error = Error;
    }

    /**
     * @return The Mensaje
     */
    public String getMensaje() {
        return Mensaje;
    }

    /**
     * @param Mensaje The Mensaje
     */
    public void setMensaje(String Mensaje) {
        this.Mensaje = Mensaje;
    }

    /**
     * @return The Capitan
     */
    public Capitan getCapitan() {
        return Capitan;
    }

    /**
     * @param Capitan The Capitan
     */
    public void setCapitan(Capitan Capitan) {
        this.Capitan = Capitan;
    }

    /**
     * @return The Armador
     */
    public Armador getArmador() {
        return Armador;
    }

    /**
     * @param Armador The Armador
     */
    public void setArmador(Armador Armador) {
        this.Armador = Armador;
    }




}
