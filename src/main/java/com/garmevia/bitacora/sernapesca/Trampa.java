package com.garmevia.bitacora.sernapesca;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garmevia.bitacora.sernapesca.Services.TimeService;

public class Trampa extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trampa);
        onNewIntent(getIntent());
    }

    // TimeService's notification opens this screen with its action (stopmusic), which is handed on
    // to the service.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction() != null) startService(new Intent(this, TimeService.class).setAction(intent.getAction()));
    }
}
