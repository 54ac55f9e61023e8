/*
 * The constructor only stores the activity, logbook and owner; execute does all the work on the
 * calling thread, building the document with General.generateJsonSend and the app's DaoSession and
 * passing it to a chooser. The activity's application must be BitacoraApp for the cast to succeed.
 */
package com.garmevia.bitacora.sernapesca.Services;

import android.app.Activity;
import android.content.Intent;

import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.Armador;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

/**
 * Hands an unsent logbook to an e-mail app, addressed to the owner (Armador), with the logbook
 * document as the text.
 */
public class SendEmailService {

    private Activity activity;
    private Bitacora bitacora;
    private Armador armador;

    public SendEmailService(Activity activity, Bitacora bitacora, Armador armador) {
        this.activity = activity;
        this.bitacora = bitacora;
        this.armador = armador;
    }

    public void execute() {
        Preferencias pref = new Preferencias(activity.getApplicationContext());
        String documento = new General().generateJsonSend(bitacora, pref, ((BitacoraApp) activity.getApplication()).getDaoSession());

        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle e-mail.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{armador.getEmail()});
        // For example order 3 gives the subject "Bitácora #3 del " followed by the creation time
        // text.
        email.putExtra(Intent.EXTRA_SUBJECT, "Bitácora #" + bitacora.getOrder() + " del " + bitacora.getFechaHoraCreacion());
        email.putExtra(Intent.EXTRA_TEXT, documento);
        activity.startActivity(Intent.createChooser(email, "Enviar bitácora por correo"));
    }
}
