/*
 * Shows the about screen. Under the production check the development label is hidden; otherwise
 * the label is shown and the header layout gets a highlight background, so a non-production build
 * stands out.
 */
package com.garmevia.bitacora.sernapesca;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class About extends AppCompatActivity {
    private TextView desarrollo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        desarrollo=(TextView)findViewById(R.id.desarrollo);

        if("PROD".equals("PROD")){
            desarrollo.setVisibility(View.GONE);
        }else{
            desarrollo.setVisibility(View.VISIBLE);
            findViewById(R.id.relativeLayout3).setBackgroundColor(Color.parseColor("#F3DC12"));
        }
    }
}
