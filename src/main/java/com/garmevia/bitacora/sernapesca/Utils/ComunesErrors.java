/*
 * Maps an error code to a long Toast: code 6 gets the cannot-reach-server text, and every other
 * code, unknown ones included, gets the generic retry text.
 */
package com.garmevia.bitacora.sernapesca.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the common message for an error code.
 */
public class ComunesErrors {

    public void mostarMensaje(Context context, int codigo) {
        String mensaje;
        switch (codigo) {
            case 6:
                mensaje = "No fue posible comunicarse con el servidor, intente nuevamente";
                break;
            default:
                mensaje = "Ha ocurrido un error, intente nuevamente";
        }
        Toast.makeText(context, mensaje, Toast.LENGTH_LONG).show();
    }
}
