/*
 * Tells the user that a newer app version exists and opens its download address in a browser. The
 * address comes from the Url preference that Splash stores after asking the server for the latest
 * version.
 */
package com.garmevia.bitacora.sernapesca;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

public class NuevaVersionActivity extends AppCompatActivity {

    private Preferencias pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nueva_version);

        pref = new Preferencias(getApplicationContext());

        // get last version from pref
        String version = pref.getString("lastVersion");
        // get url from pref
        final String urlLastVersion = pref.getString("Url");

        TextView textVersionInstalada = (TextView) findViewById(R.id.textVersionInstalada);
        // The installed version text is the same literal that Splash.tieneUltimaVersion compares
        // the server's version against.
        textVersionInstalada.setText("Ud. tiene instalada versión " + "1.3.0.0");

        Button botonDescargar = (Button) findViewById(R.id.botonDescargar);
        botonDescargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored string is parsed as a Uri and opened with ACTION_VIEW, so any app
                // that handles that address can take it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLastVersion));
                startActivity(browserIntent);
            }
        });
    }

}
