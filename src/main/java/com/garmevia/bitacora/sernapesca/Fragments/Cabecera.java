/*
 * Header fragment whose menu icon takes the user back to the Home screen, clearing the activities
 * stacked above it and closing the current one.
 */
package com.garmevia.bitacora.sernapesca.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmevia.bitacora.sernapesca.Home;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

public class Cabecera extends Fragment {

	private Preferencias pref;
	private General general;
	View vista;
	

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
	         
                // The inflated root is kept in vista because initControls looks up the menu icon
                // through it, so inflation has to happen before that call.
                vista = inflater.inflate(R.layout.cabecera, container, false);

                initControls();
                       
                return vista;
        }
             
        private void initControls()
        {
              
            ImageView menu = (ImageView) vista.findViewById(R.id.menu);
              
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity().getApplicationContext(), Home.class);
                    // CLEAR_TOP brings an existing Home instance forward and removes every
                    // activity above it in the task, instead of stacking a second Home on top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(i);
                    // The host activity is also finished explicitly, so it closes even when it is
                    // not part of the stack that CLEAR_TOP clears.
                    getActivity().finish();
                }   
            });
                

        }
	}
