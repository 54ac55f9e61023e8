/*
 * Dialog whose content and actions depend on the integer stored under "recurso" in the app
 * preferences. Its message and button text are also read from the preferences "mensaje" and
 * "button". Some modes show a declaration checkbox with confirm and cancel buttons, others a plain
 * message with an optional button. Confirming hands control back to the host activity, which is
 * cast to the activity type matching the mode, so the caller must store the preference values
 * before showing the dialog and must host it in the right activity. The checkbox state is kept in
 * declarar and checked when confirm is pressed.
 */
package com.garmevia.bitacora.sernapesca.Fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.CapturaActivity;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.LancesActivity;
import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.RegistrarETELCederActivity;
import com.garmevia.bitacora.sernapesca.RegistrarETELRecibirActivity;
import com.garmevia.bitacora.sernapesca.ResumenBitacoraActivity;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

public class MensajeFragment extends DialogFragment {

	private DaoSession daoSession;

	private Preferencias pref;

	private General general;

	LinearLayout contenedor, confirmacion;

	CheckBox declaracion;
	
	Button button,confirmar,cancelar;
	
	TextView txtmsg;
	
	private Boolean declarar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View vista = inflater.inflate(R.layout.fragment_mensaje, container,
				false);

		Context ctx = getActivity().getApplicationContext();
		pref = new Preferencias(ctx);
		// cargar clase general
		general = new General();
		// se cargar la sesion de la bd
		daoSession = ((BitacoraApp) getActivity().getApplication())
				.getDaoSession();

		button = (Button) vista.findViewById(R.id.button);
		contenedor = (LinearLayout) vista.findViewById(R.id.contenedor);
		confirmacion = (LinearLayout) vista.findViewById(R.id.confirmation);
		declaracion = (CheckBox) vista.findViewById(R.id.declaracion);
		confirmar = (Button) vista.findViewById(R.id.confirmar);
		cancelar = (Button) vista.findViewById(R.id.cancelar);
		// Reset on each view creation so the declaration starts unaccepted even if the fragment is
		// reused.
		declarar=false;
		
		declaracion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (((CheckBox) v).isChecked()) {
					declarar=true;
				}else{
					declarar=false;
				}
			}
		});
		
		txtmsg=(TextView) vista.findViewById(R.id.textmsg);

		// Operaciones para determinar el ancho del contenedor
		Display display = getActivity().getWindowManager()
				.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// The container gets 20% of the screen width: on a 1080-pixel-wide screen this is 1080 -
		// 864 = 216 pixels.
		double anchocontenedor = size.x - size.x * 0.8;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) anchocontenedor,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		contenedor.setLayoutParams(params);

		// Both texts are read every time the view is created, so changing the preferences before
		// showing the dialog is enough to change them.
		txtmsg.setText(pref.getString("mensaje"));
		button.setText(pref.getString("button"));
		
		// Modes 1, 3, 10 and 11 show the checkbox with confirm and cancel and hide the message.
		// Modes 2 and 5 show the message and the button, and mode 4 shows only the message. Any
		// other value leaves the layout's default visibility.
		if(pref.getInt("recurso")==1){
			declaracion.setVisibility(View.VISIBLE);
			txtmsg.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			
			confirmacion.setVisibility(View.VISIBLE);
			cancelar.setVisibility(View.VISIBLE);
			
		}else if(pref.getInt("recurso")==2){
			declaracion.setVisibility(View.GONE);
			txtmsg.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
			
			confirmacion.setVisibility(View.GONE);
			cancelar.setVisibility(View.GONE);
		}else if(pref.getInt("recurso")==3){
			declaracion.setVisibility(View.VISIBLE);
			txtmsg.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			
			confirmacion.setVisibility(View.VISIBLE);
			cancelar.setVisibility(View.VISIBLE);
		}else if(pref.getInt("recurso")==4){
		    declaracion.setVisibility(View.GONE);
			txtmsg.setVisibility(View.VISIBLE);
			button.setVisibility(View.GONE);
			confirmacion.setVisibility(View.GONE);
			cancelar.setVisibility(View.GONE);
		}else if(pref.getInt("recurso")==5){
		    declaracion.setVisibility(View.GONE);
			txtmsg.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
			confirmacion.setVisibility(View.GONE);
			cancelar.setVisibility(View.GONE);
		}else if(pref.getInt("recurso")==10){
			declaracion.setVisibility(View.VISIBLE);
			txtmsg.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			confirmacion.setVisibility(View.VISIBLE);
			cancelar.setVisibility(View.VISIBLE);
		}else if(pref.getInt("recurso")==11){
			declaracion.setVisibility(View.VISIBLE);
			txtmsg.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			confirmacion.setVisibility(View.VISIBLE);
			cancelar.setVisibility(View.VISIBLE);
		}

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Mode 5 uses the button only to close the dialog; every other mode makes it open
				// the lances list.
				if(pref.getInt("recurso")==5){
					
					getDialog().dismiss();
					
				}else{

					// Abrir la lista de lances
					Intent i = new Intent(getActivity().getApplicationContext(),
							LancesActivity.class);
					// NEW_TASK is needed because the activity is started from the application
					// context rather than from an activity.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity().getApplicationContext().startActivity(i);
					getDialog().dismiss();
				}
			}

		});
		
		cancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				getDialog().dismiss();
			}

		});

		confirmar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each declaration mode calls back into its host activity, cast to the type that
				// mode expects; a different host throws ClassCastException.
				if(pref.getInt("recurso")==1){
					//Llamar al metodo accionAfterConfirm
					if (declarar) {
						((CapturaActivity)getActivity()).accionAfterConfirm();
					}else{
						toastmensaje("Para proceder debe declarar que la información ingresada es correcta");
					}
					getDialog().dismiss();
				}else if(pref.getInt("recurso")==1){
					if (declarar) {
						//Llamar al metodo accionAfterConfirm
						((CapturaActivity)getActivity()).accionAfterConfirm();
					}else{
						toastmensaje("Para proceder debe declarar que la información ingresada es correcta");
					}
					getDialog().dismiss();
				}else if(pref.getInt("recurso")==3){
					if (declarar) {
						((ResumenBitacoraActivity)getActivity()).accionConfirm();
					}else{
						toastmensaje("Para proceder debe declarar que la información ingresada es correcta");
					}
					getDialog().dismiss();
				}
				else if(pref.getInt("recurso")==10){
					if (declarar) {
						//Llamar al metodo accionAfterConfirm de RegistroETEL Recibir
						((RegistrarETELRecibirActivity)getActivity()).accionAfterConfirm();
					}
				}else if(pref.getInt("recurso")==11){
					if (declarar) {
						((RegistrarETELCederActivity)getActivity()).accionAfterConfirm();
					}
				}
				else{
					toastmensaje("Para proceder debe declarar que la información ingresada es correcta");
				}
				// Every path ends by closing the dialog, so after an unchecked declaration the
				// user has to reopen it.
				getDialog().dismiss();
			}

		});

		// Window features must be requested before the dialog's content is set, which the
		// DialogFragment does after onCreateView returns, so the title bar is removed here.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return vista;
	}
	
	private void toastmensaje(String mensaje){
		Toast.makeText(getActivity().getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

}
