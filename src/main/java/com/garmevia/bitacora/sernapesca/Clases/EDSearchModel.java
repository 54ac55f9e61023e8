/*
 * Wraps an EspecieDescarte with the text shown for it in a search dialog. getTitle, required by
 * Searchable, returns the same mTitle as getmTitle, and getEspecie returns the wrapped species so
 * the caller can recover it from a chosen item.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import ir.mirrajabi.searchdialog.core.Searchable;

public class EDSearchModel implements Searchable {
    private String mTitle;
    private EspecieDescarte especie;


    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public EspecieDescarte getEspecie() {
        return especie;
    }

    public void setEspecie(EspecieDescarte especie) {
        this.especie = especie;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public EDSearchModel(String mTitle, EspecieDescarte especie) {
        this.mTitle = mTitle;
        this.especie=especie;
    }
}
