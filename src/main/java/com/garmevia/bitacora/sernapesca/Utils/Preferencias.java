/*
 * Wraps the private SharedPreferences file "BitacoraSernaPesca" with typed accessors. Every put
 * writes through the single editor made in the constructor and commits at once; every get falls
 * back to "", 0 or false when the key is absent.
 */
package com.garmevia.bitacora.sernapesca.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferencias {
    private static Constantes AppConfig;

    public SharedPreferences getPref() {
        return pref;
    }

    public void setPref(SharedPreferences pref) {
        this.pref = pref;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context context;

    public Preferencias(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        pref =context.getSharedPreferences("BitacoraSernaPesca", 0);
        editor = pref.edit();
        this.context = context;
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        editor.commit();
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void putInt(String key, int value){
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key){
        return pref.getInt(key, 0);
    }

    public Boolean getBoolean(String key){
        return pref.getBoolean(key, false);
    }

    public void putBoolean(String key, Boolean valor){
        editor.putBoolean(key, valor);
        editor.commit();
    }

    /**
     * Removes every key in this preferences file, not only keys written through this instance.
     */
    public void clearAll(){
        editor.clear();
        editor.commit();
    }
}
