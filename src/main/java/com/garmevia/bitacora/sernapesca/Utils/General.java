/*
 * Helpers for an Android logbook app: dialogs and toasts, coordinate text conversion, one-shot
 * location capture, and sending a logbook to a web service. The main path runs through sendJson.
 * It checks connectivity, has generateJsonSend build the request body by string concatenation from
 * database reads through BDFunctions, and posts it with Retrofit. On an accepted reply it updates
 * the local record, raises a notice through Notificar and opens HistorialActivity. setCoordenadas
 * asks the location service for single fixes, and its listeners write them to a Lances or Bitacora
 * record through the lat and lon fields of the instance. The coordinate helpers turn degree parts
 * into signed decimal text and signed decimal text back into degree notation.
 */
package com.garmevia.bitacora.sernapesca.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.garmevia.bitacora.sernapesca.BitacoraApp;
import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.BitacoraSendResponse;
import com.garmevia.bitacora.sernapesca.Clases.Capitan;
import com.garmevia.bitacora.sernapesca.Clases.Captura;
import com.garmevia.bitacora.sernapesca.Clases.CapturaETEL;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieETEL;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Clases.RegistrarBitacoraRespuesta;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.HistorialActivity;
import com.garmevia.bitacora.sernapesca.LancesActivity;
import com.garmevia.bitacora.sernapesca.Network.HttpInterface;
import com.garmevia.bitacora.sernapesca.Network.RequestClient;
import com.garmevia.bitacora.sernapesca.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.RoundingMode;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds state as well as utilities: lat and lon keep whatever fix last arrived through any
 * setCoordenadas call on this instance, and notifyID is shared by every send.
 */
public class General   {

    /**
     * Log tag for the debug lines that generateJsonSend writes while walking the ETEL records.
     */
    private static final String TAG = "GENERAL_JSON";
    private static final Gson GSON_TEXTO = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Uses the application context, so the short toast is not tied to the activity's window; the
     * activity must still be non-null to reach that context.
     */
    public void showmessageOnlyToast(Activity actividad, String mensaje) {
        Toast.makeText(actividad.getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show();
    }

    /**
     * Scales by the density of the given context: 10 dp at density 2.75 gives 27.5, which
     * Math.round turns into 28 px.
     */
    public int convertDpToPx(int dp, Context ctxt) {
        float density = ctxt.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Unlike convertDpToPx, this reads the density from the system resources instead of a context;
     * 28 px at density 2.75 gives about 10.18, rounded to 10 dp.
     */
    public int convertPxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    /**
     * Picks a Spanish message by the type of the failure and shows it as a long toast. Timeouts,
     * unknown hosts and other socket failures each get their own text; anything else gets a
     * generic text followed by t.getMessage(), which concatenation prints as null when the
     * throwable has no message.
     */
    public void WSErrors(Throwable t, Activity activity) {
        String error = "";
        if (t instanceof SocketTimeoutException) {
            error = "¡El tiempo de conexión expiró! Por favor revise su conexión a internet.";
        } else if (t instanceof UnknownHostException) {
            error = "No se puede conectar a Internet... ¡Por favor, compruebe su conexión!";
        } else if (t instanceof SocketException) {
            error = "No se puede conectar al servicio solicitado... ¡Por favor, compruebe su conexión!";
        } else {
            error = "Ha ocurrido un error, favor comunicarse con servicio al cliente. "+t.getMessage() ;
        }
        if (error != "") {
            Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
        } else {
            ComunesErrors error_codes = new ComunesErrors();
            error_codes.mostarMensaje(activity.getApplicationContext(), 6);
        }
    }

    /**
     * Configures an indeterminate, non-cancelable spinner on the dialog the caller supplies and
     * shows it. Returns quietly when the activity is null or finishing, because showing a dialog
     * on a finishing activity can fail with a window token error; a null dialog is ignored.
     */
    public void showDialog(String mensaje, ProgressDialog pdialog, Activity actividad) {
        if (actividad == null || actividad.isFinishing()) {
            return;
        }
        if (pdialog != null) {
            pdialog.setMessage(mensaje);
            pdialog.setCancelable(false);
            pdialog.setIndeterminate(true);
            pdialog.show();
        }
    }

    /**
     * Same guards as showDialog, but switches the dialog to a horizontal bar that starts at 0 with
     * a maximum of 100, so later setProgress values read as percentages.
     */
    public void showDialogProgress(String mensaje, ProgressDialog pdialog, Activity actividad) {
        if (actividad == null || actividad.isFinishing()) {
            return;
        }
        if (pdialog != null) {
            pdialog.setMessage(mensaje);
            pdialog.setCancelable(false);
            pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pdialog.setProgress(0);
            pdialog.setMax(100);
            pdialog.show();
        }
    }

    /**
     * A null dialog or one that is no longer showing is left alone, so every response path can
     * call this without checking first.
     */
    public void hideDialog(ProgressDialog pdialog) {
        if (pdialog != null && pdialog.isShowing()) {
            pdialog.dismiss();
        }
    }

    /**
     * From Android 7 on, Math.toIntExact throws ArithmeticException for values outside the int
     * range; on older releases intValue keeps only the low 32 bits, so 4294967297 becomes 1. A
     * null argument fails on unboxing in both branches.
     */
    public int convertLongToInt(Long lo) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Math.toIntExact(lo);
        } else {
            return lo.intValue();
        }
    }

    /**
     * Formats the current device time as day-month-year with the kk hour pattern, which counts
     * hours from 1 to 24, so midnight shows as 24:00 rather than 00:00. This day-first layout with
     * one space before the time is the one convertStringformat takes apart.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy kk:mm");
        return dateFormat.format(new Date());
    }

    /**
     * Shows a dialog whose single button opens LancesActivity.
     */
    public void showAlertDialogLances(String mensaje, String title, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(mensaje);
        builder.setPositiveButton("IR A LANCES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The activity is started from the application context, not from the activity, and
                // Android allows that only with FLAG_ACTIVITY_NEW_TASK; without the next line the
                // start throws.
                Intent intent = new Intent(activity.getApplication().getApplicationContext(), LancesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplication().getApplicationContext().startActivity(intent);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A plain informational alert: the Aceptar button has no listener and only dismisses the
     * dialog.
     */
    public void showAlertDialogButtonClicked(String mensaje, String title, final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // set title
        builder.setTitle(title);

        // set dialog message
        builder
                .setMessage(mensaje)
                .setPositiveButton("Aceptar", null);

        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Turns degrees and decimal minutes, given as strings, into signed decimal degrees: "33",
     * "30", "S" gives 33 + 30/60, returned as "-33.5". Only S and W add the minus sign; any other
     * letter yields a positive value. Non-numeric text makes Float.parseFloat throw
     * NumberFormatException, and float arithmetic keeps only about seven significant digits.
     */
    public String convertDecimalGPS(String g, String mi, String puntoCardinal) {

        String s = "";
        if (puntoCardinal.equals("S") || puntoCardinal.equals("W")) {
            s = s + "-";
        }

        float minutesF = Float.parseFloat(mi);
        float minutes = minutesF / 60;
        float gradesF = Float.parseFloat(g);
        float decimalGrades = gradesF + minutes;

        s = s + String.valueOf(decimalGrades);
        return s;
    }

    /**
     * Same as convertDecimalGPS with an extra seconds term divided by 3600: "33", "30", "36", "W"
     * gives 33 + 0.5 + 0.01, about "-33.51".
     */
    public String convertDecimalGMS(String g, String mi, String s, String puntoCardinal) {

        String sg = "";
        if (puntoCardinal.equals("S") || puntoCardinal.equals("W")) {
            sg = sg + "-";
        }


        float minutesF = Float.parseFloat(mi);
        float minutes = minutesF / 60;
        float segundosF = Float.parseFloat(s);
        float segundos = segundosF / 3600;
        float gradesF = Float.parseFloat(g);
        float decimalGrades = gradesF + minutes + segundos;

        sg = sg + String.valueOf(decimalGrades);
        return sg;
    }

    /**
     * Turns a signed decimal latitude string into degrees and decimal minutes followed by a
     * hemisphere letter. A leading minus is stripped and selects S; anything else selects N. The
     * digits after the point are read as a fraction and multiplied by 60, so "-33.5" gives "33°
     * 30' S". Empty input returns an empty string, and exactly "0" returns "0" with no letter.
     */
    public String getGMDValuesLat(String coordenada) {
        String rc = "";
        String puntoCardinal = "";


        if (!coordenada.equals("")) {
            // Only a leading minus is recognised; a leading plus stays in the text and is printed
            // as part of the degrees.
            if (coordenada.substring(0, 1).equals("-")) {
                coordenada = coordenada.substring(1);
                puntoCardinal = "S";
            } else {
                puntoCardinal = "N";
            }

            // Only the exact text "0" is special-cased; "0.0" goes through the normal path and
            // prints "0° 0' N".
            if (!coordenada.equals("0")) {
                // String.split takes a regex in which a bare point matches any character, so the
                // point is first swapped for a comma. The input must have a fractional part: text
                // without a point leaves smg with one element, and smg[1] throws
                // ArrayIndexOutOfBoundsException.
                String[] smg = coordenada.replace(".", ",").toString().split(",");
                rc = smg[0] + "° ";
                // Prefixing "0." rebuilds the fraction with its leading zeros intact, so "33.05"
                // gives 0.05 × 60, about 3 minutes.
                Double minutos = Double.parseDouble("0." + smg[1]) * 60;
                DecimalFormat formato = new DecimalFormat("#.###");
                // CEILING rounding to at most three decimals pushes any excess upward: 29.9999
                // prints as "30" and 30.0001 as "30.001". The decimal separator follows the
                // device's default locale.
                formato.setRoundingMode(RoundingMode.CEILING);
                String valor_sin_coma = formato.format(minutos);
                rc = rc + valor_sin_coma + "\' ";
            } else {
                rc = "0";
                puntoCardinal = "";
            }

        }
        // The hemisphere letter is appended last, after the space that follows the minutes mark.
        rc = rc + puntoCardinal;
        return rc;
    }

    /**
     * Longitude version of getGMDValuesLat, with the same parsing, rounding and "0" handling; a
     * leading minus selects W and anything else E, so "-71.25" gives "71° 15' W".
     */
    public String getGMDValuesLon(String coordenada) {
        String rc = "";
        String puntoCardinal = "";

        if (!coordenada.equals("")) {
            if (coordenada.substring(0, 1).equals("-")) {
                coordenada = coordenada.substring(1);
                puntoCardinal = "W";
            } else {
                puntoCardinal = "E";
            }
            if (!coordenada.equals("0")) {
                String[] smg = coordenada.replace(".", ",").toString().split(",");
                rc = smg[0] + "° ";
                Double minutos = Double.parseDouble("0." + smg[1]) * 60;
                DecimalFormat formato = new DecimalFormat("#.###");
                formato.setRoundingMode(RoundingMode.CEILING);
                String valor_sin_coma = formato.format(minutos);
                rc = rc + valor_sin_coma + "\' ";
            } else {
                rc = "0";
                puntoCardinal = "";
            }
        }
        rc = rc + puntoCardinal;
        return rc;
    }

    /**
     * Degrees, whole minutes and rounded seconds for a latitude. Minutes are computed as in
     * getGMDValuesLat; their integer part is printed, and their fraction is multiplied by 60
     * again. "-33.375" gives 0.375 × 60 = 22.5, so 22 minutes and 0.5 × 60 = 30 seconds: "33° 22'
     * 30'' S".
     */
    public String getGMSValuesLat(String coordenada) {
        String rc = "";
        String puntoCardinal = "";

        if (!coordenada.equals("")) {
            if (coordenada.substring(0, 1).equals("-")) {
                coordenada = coordenada.substring(1);
                puntoCardinal = "S";
            } else {
                puntoCardinal = "N";
            }

            if (!coordenada.equals("0")) {
                String[] smg = coordenada.replace(".", ",").toString().split(",");
                rc = smg[0] + "° ";
                Double minutos = Double.valueOf(Double.parseDouble("0." + smg[1]) * 60);
                // Splitting the Double.toString text separates whole minutes from their fraction
                // digit for digit.
                String[] minutosPasado = minutos.toString().replace(".", ",").split(",");
                rc = rc + minutosPasado[0] + "\' ";

                // The seconds come from the printed fraction and are then passed to Math.round, so
                // 59.6 seconds prints as 60 without carrying into the minutes.
                Double segundos = Double.valueOf(Double.parseDouble("0." + minutosPasado[1]) * 60);
                rc = rc + Math.round(segundos) + "\'\' ";
            } else {
                rc = "0";
                puntoCardinal = "";
            }
        }
        rc = rc + puntoCardinal;
        return rc;
    }

    /**
     * Longitude version of getGMSValuesLat, with W for a leading minus and E otherwise; the input
     * again needs a fractional part.
     */
    public String getGMSValuesLon(String coordenada) {
        String rc = "";
        String puntoCardinal = "";

        if (!coordenada.equals("")) {
            if (coordenada.substring(0, 1).equals("-")) {
                coordenada = coordenada.substring(1);
                puntoCardinal = "W";
            } else {
                puntoCardinal = "E";
            }

            if (!coordenada.equals("0")) {
                String[] smg = coordenada.replace(".", ",").toString().split(",");
                rc = smg[0] + "° ";
                Double minutos = Double.valueOf(Double.parseDouble("0." + smg[1]) * 60);
                String[] minutosPasado = minutos.toString().replace(".", ",").split(",");
                rc = rc + minutosPasado[0] + "\' ";

                Double segundos = Double.valueOf(Double.parseDouble("0." + minutosPasado[1]) * 60);
                rc = rc + Math.round(segundos) + "\'\' ";
            } else {
                rc = "0";
                puntoCardinal = "";
            }
        }
        rc = rc + puntoCardinal;
        return rc;
    }

    /**
     * Scales by 10^decimales, rounds half up to a long and scales back: 3.14159 with 2 gives
     * 314.159, rounded to 314, then 3.14. A binary double can sit just below a .5 boundary, so
     * such a value may round down.
     */
    public static double redondear(double numero, int decimales) {
        return Math.round(numero * Math.pow(10, decimales)) / Math.pow(10, decimales);
    }

    /**
     * Uses the device's default locale and time zone; a malformed pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public String convertdateformat(Date fecha, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(fecha);
    }

    /**
     * Same as convertdateformat, but renders the instant in UTC: a local time three hours behind
     * UTC comes out three hours later. The default locale only affects names and digits in the
     * pattern.
     */
    public String getDateWithServerTimeStamp(Date fecha, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(fecha);
    }

    /**
     * Fetched again on every setCoordenadas call.
     */
    LocationManager mlocManager;
    /**
     * Provider states read during the latest setCoordenadas call and used only within that call.
     */
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    /**
     * Fixed id passed by sendJson to Notificar, so each new success notice replaces the previous
     * one instead of stacking.
     */
    public int notifyID = 15555;
    /**
     * Last fix received by either location listener, as text from String.valueOf(double); both
     * listeners write these fields, and "0.0" is what they treat as no fix.
     */
    String lat = "0.0";
    String lon = "0.0";

    /**
     * Requests one location fix on behalf of the network provider and one on behalf of GPS, each
     * when that provider is enabled, and stores each valid fix: tipo 1 updates the lance, any
     * other value updates the bitacora. Each accepted fix is also saved in the latitude and
     * longitude preferences, which later serve as the fallback for a lance. When both requests
     * answer, the record keeps the answer that arrived last. Results arrive later through the
     * listeners, so the record is not yet updated when this method returns.
     */
    public void setCoordenadas(final Lances lances, final Bitacora bitacora, final Context context,  final Preferencias pref, final BDFunctions bdfunction, final int tipo) {
        mlocManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is checked first, so when both providers are enabled its request is
        // registered before the GPS one.
        this.isNetworkEnabled = mlocManager.isProviderEnabled(mlocManager.NETWORK_PROVIDER);
        if (this.isNetworkEnabled) {
            // requestSingleUpdate with a Criteria lets the location service choose any provider
            // that matches fine accuracy and medium power, so the enabled check above only decides
            // whether a request is made.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setPowerRequirement(criteria.POWER_MEDIUM);
            // Without either location permission the method returns here, which also skips the GPS
            // request below.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A null Looper makes the listener run on the calling thread's looper, so this must be
            // called from a thread that has one, such as the main thread.
            mlocManager.requestSingleUpdate(criteria, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // These assignments replace the instance fields that the GPS listener also
                    // writes.
                    lat = String.valueOf(location.getLatitude());
                    lon = String.valueOf(location.getLongitude());
                    // A latitude or longitude printed as 0.0 counts as no fix.
                    if (!lat.equals("0.0") && !lon.equals("0.0") && !lat.equals("") && !lon.equals("") && !lat.equals("0") && !lat.equals("0")) {

                        if (tipo == 1) {
                            bdfunction.updateCoordenadasLance(lances, lat, lon);
                        } else {
                            bdfunction.updateCoordenadasBitacora(bitacora, lat, lon);
                        }
                        // Only valid fixes reach these keys here, so the lance fallback reuses the
                        // last non-zero position stored.
                        pref.putString("latitude", lat);
                        pref.putString("longitude", lon);
                    } else {
                        // Sin coordenadas válidas: se usan las últimas guardadas
                        if (tipo == 1)
                            bdfunction.updateCoordenadasLance(lances, pref.getString("latitude"), pref.getString("longitude"));

                    }
                }

                // Provider state changes are ignored; only the single fix matters.
                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            }, null);
        }
        // The GPS request uses the same criteria, permission guard and handling as the network
        // request above, so its fix may overwrite the first one.
        isGPSEnabled = mlocManager.isProviderEnabled(mlocManager.GPS_PROVIDER);
        if (isGPSEnabled) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setPowerRequirement(criteria.POWER_MEDIUM);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mlocManager.requestSingleUpdate(criteria, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    lat = String.valueOf(location.getLatitude());
                    lon = String.valueOf(location.getLongitude());
                    if (!lat.equals("0.0") && !lon.equals("0.0") && !lat.equals("") && !lon.equals("") && !lat.equals("0") && !lat.equals("0")) {
                        if (tipo == 1) {
                            bdfunction.updateCoordenadasLance(lances, lat, lon);
                        } else {
                            bdfunction.updateCoordenadasBitacora(bitacora, lat, lon);
                        }
                        pref.putString("latitude", lat);
                        pref.putString("longitude", lon);
                    } else{
                        // As in the network listener, a bitacora gets no fallback; only a lance is
                        // filled from the stored preferences.
                        if (tipo == 1)
                            bdfunction.updateCoordenadasLance(lances,pref.getString("latitude"), pref.getString("longitude"));
                    }
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            }, null);
        } else {
            // Logged only when GPS is off, even if the network request above was already
            // registered.
            Log.e("GENERAL", "No se pudo obtener las coordenadas");
        }
    }

    /**
     * Fills the coordinates of a lance: tipo 1 routes each fix to updateCoordenadasLance.
     */
    public void setCoordenadasLanceFinish(final Lances lances, final Context context, Preferencias pref, BDFunctions bdfunction) {
        setCoordenadas(lances, null, context, pref,bdfunction,1);
    }

    /**
     * Fills the coordinates of a bitacora: tipo 2 routes each fix to updateCoordenadasBitacora,
     * and an invalid fix leaves the record unchanged.
     */
    public void setCoordenadasBitacoraFinish(final Bitacora bitacora, final Context context, Preferencias pref , BDFunctions bdfunction) {
        setCoordenadas(null, bitacora, context, pref,bdfunction,2);
    }

    /**
     * Builds the logbook JSON and posts it asynchronously with the stored credentials. notFlag
     * chooses between an interactive send, with progress dialog and error toasts, and a quiet one
     * that shows neither; both modes still notify and open HistorialActivity on success. Without
     * connectivity nothing is built, and a long toast says the send was skipped. notFlag must not
     * be null, because each check unboxes it.
     */
    public void sendJson(final Activity actividad, final Preferencias preferencias, final ProgressDialog dialogoProgreso, final Bitacora bitacora, final Boolean notFlag) {
        if (this.tieneInternet(actividad)) {

            // The DAO session comes from the application object, so the activity's application
            // must be a BitacoraApp or the cast throws ClassCastException.
            final DaoSession Sessionreceive = ((BitacoraApp) actividad.getApplication()).getDaoSession();

            if (notFlag) {
                // The dialog appears before the body is built, so it also covers the database
                // reads in generateJsonSend.
                showDialog("Validando datos...", dialogoProgreso, actividad);
            }
            // The body is built synchronously on the calling thread, so every database lookup in
            // generateJsonSend runs before the request is queued.
            String jSonstring = generateJsonSend(bitacora, preferencias, Sessionreceive);

            final BDFunctions bdfunction = new BDFunctions(preferencias, Sessionreceive);

            // RequestClient.getClient supplies the Retrofit instance from which the HttpInterface
            // service is created for this send.
            HttpInterface httpInterface = RequestClient.getClient(actividad.getApplicationContext()).create(HttpInterface.class);

            // The request carries three named string values: the active user and password from the
            // preferences, and the whole logbook JSON as one string.
            Map<String, String> createMap = new HashMap<>();
            createMap.put("usuario", preferencias.getString("userActive"));
            createMap.put("clave", preferencias.getString("passActive"));
            createMap.put("bitacora", jSonstring);
            Call<BitacoraSendResponse> llamada = httpInterface.saveBitacora(createMap);
            // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on
            // the main thread, so the UI calls inside them are allowed.
            llamada.enqueue(new Callback<BitacoraSendResponse>() {
                @Override
                public void onResponse(Call<BitacoraSendResponse> call, Response<BitacoraSendResponse> response) {
                    // The dialog is hidden first on every response path, success or error.
                    if (notFlag) {
                        hideDialog(dialogoProgreso);
                    }
                    // A null body covers HTTP error statuses and empty replies, and both get the
                    // same IO_ERROR toast.
                    if (response.body() != null) {
                        if (!response.body().getError()) {

                            RegistrarBitacoraRespuesta respuestaBitacora = response.body().getRespuesta().getRegistrarBitacoraRespuesta();
                            // Only an estado of OK updates the local record and leaves the screen;
                            // any other estado ends without a message once the dialog is hidden.
                            if (respuestaBitacora.getEstado().equals("OK")) {
                                // updateBitacora receives the server's reply object and runs
                                // before the notice and the change of screen.
                                bdfunction.updateBitacora(bitacora, respuestaBitacora);
                                // The notice text includes the logbook's creation timestamp as
                                // stored.
                                Notificar("Bitácora con fecha " + bitacora.getFechaHoraCreacion() + " se ha enviado correctamente ", actividad.getApplicationContext(), notifyID);
                                Intent intent = new Intent(actividad, HistorialActivity.class);
                                // CLEAR_TOP removes any activities above an existing
                                // HistorialActivity, and finishing this activity keeps the user
                                // from returning to it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                actividad.startActivity(intent);
                                actividad.finish();
                            }

                        } else {

                            // When the server flags an error, its own message is shown if present
                            // and non-empty; otherwise the generic IO_ERROR text is used.
                            if(response.body().getMensaje() != null){
                                if(!response.body().getMensaje().equals("")){
                                    if (notFlag) {
                                        showmessageOnlyToast(actividad, response.body().getMensaje());
                                    }
                                }else{
                                    if (notFlag) {
                                        showmessageOnlyToast(actividad, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                                    }
                                }
                            }else{
                                if (notFlag) {
                                    showmessageOnlyToast(actividad, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                                }
                            }

                        }
                    } else {
                        if (notFlag) {
                            showmessageOnlyToast(actividad, "Ha ocurrido un error. Por favor intente más tarde, IO_ERROR");
                        }
                    }


                }

                @Override
                public void onFailure(Call<BitacoraSendResponse> call, Throwable t) {
                    // Transport failures such as timeouts or no connection land here; the error is
                    // logged in both modes, but the message from WSErrors is shown only in
                    // interactive mode.
                    if (notFlag) {
                        hideDialog(dialogoProgreso);
                    }
                    Log.e(actividad.getLocalClassName(), "ERROR LOGIN:" + t.toString());
                    if (notFlag) {
                        WSErrors(t, actividad);
                    }
                }
            });
        } else {
            Toast.makeText(actividad.getApplicationContext(), "La bitacora no se enviará debido a que en este momento no cuenta con acceso a internet", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Posts a high-priority notification that opens HistorialActivity when tapped. On Android 8
     * and later a channel is created first, because notifications without a channel are not shown
     * there. Creating a channel that already exists keeps the lights and vibration settings it was
     * first created with.
     */
    public void Notificar(String aviso, Context context, int notifyID) {

        Intent nuevoIntent = new Intent(context, HistorialActivity.class);
        nuevoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call and
        // refreshes its intent rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, nuevoIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The single-argument builder has no channel. On older versions the priority and sound set
        // here control how the notice appears; from Android 8 setChannelId below supplies the
        // channel.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(getNotificationIcon())
                .setContentTitle("BITÁCORA ELECTRÓNICA")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentText(aviso)
                .setSmallIcon(getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ringing))
                .setColor(Color.parseColor("#ff0000"))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent);

        // Obtenemos una referencia al servicio de notificaciones
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

        //Para API superiores a Android 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //Cramos un NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel("com.garmevia.sernapesca", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

            //Configuramos el canal
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // pause.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // The builder's channel id must match the channel created below, or Android 8 and
            // later drops the notification.
            mBuilder.setChannelId("com.garmevia.sernapesca");

            //Indicamos al notification manager que cree el canal
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Pasamos la notificación al Manager
        mNotificationManager.notify(notifyID, mBuilder.build());
    }

    /**
     * Android 5 and later draws small icons as white silhouettes, so those versions get the status
     * icon and older ones the full logo.
     */
    private static int getNotificationIcon() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  ? R.mipmap.ic_stat_helm : R.mipmap.logo ;
    }


    /**
     * Assembles the logbook submission as JSON text by concatenation rather than a serializer,
     * reading every piece from the database through BDFunctions. Commas are placed by hand: object
     * sections end with their own comma, and array items compare a 1-based counter with the list
     * size to choose between " }" and " },". Adding or removing a field must keep that pairing.
     * Free text goes through escaparJson; other values are inserted as stored, and coordinates are
     * written unquoted as numbers.
     */
    public String generateJsonSend(Bitacora bitacora, Preferencias preferencias, DaoSession Sessionreceive) {
        // The start and end timestamps are switched on before the loop, and the loop only ever
        // sets flags to true. InicioBitacora and Fin are therefore always written, and each
        // coordinate block is written when at least one lance's gear asks for it.
        Boolean permitirInicio = false;
        Boolean permitirCoordInicio = false;
        Boolean permitirFin = false;
        Boolean permitirCoordfinal = false;

        permitirInicio = true;
        permitirFin = true;

        BDFunctions bdfunction = new BDFunctions(preferencias, Sessionreceive);

        // The same lance list drives both the flag scan and the Pesca array below.
        List<Lances> ListLances = bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora());

        // Flags build up over the whole list: one lance whose gear requires a field is enough to
        // include that field for the logbook.
        for (Iterator<Lances> iterator = ListLances.iterator(); iterator.hasNext(); ) {
            Lances auxlance = iterator.next();
            // Gear is looked up by its id together with the logbook's vessel.
            ArtePesca auxArte = bdfunction.getArtesPescabyId(auxlance.getIdArtePesca(), bitacora.getIdEmbarcacion());
            if (auxArte.getRAB())
                permitirInicio = auxArte.getRAB();
            if (auxArte.getRCB())
                permitirFin = auxArte.getRCB();
            if (auxArte.getRCAB())
                permitirCoordInicio = auxArte.getRCAB();
            if (auxArte.getRCCB())
                permitirCoordfinal = auxArte.getRCCB();
        }

        String jSonString = "";
        // Only the UUID opens the object; each later field supplies its own separating comma.
        jSonString = "{\"Bitacora\": {\"BitacoraUUID\": \"" + bitacora.getBitacoraUUID() + "\",";
        if (permitirInicio)
            jSonString = jSonString + "\"InicioBitacora\": \"" + this.convertStringformat(bitacora.getFechaHoraCreacion()) + "\",";
        if (permitirFin)
            jSonString = jSonString + "\"Fin\": \"" + this.convertStringformat(bitacora.getFechaHoraCierre()) + "\",";
        // CoordenadasInicio uses the logbook's own latitude and longitude; CoordenadasFin below
        // uses its arrival coordinates.
        if (permitirCoordInicio) {
            jSonString = jSonString + "\"CoordenadasInicio\": { ";
            // A null or empty coordinate is sent as the number 0; any other text is written
            // unquoted, so it must already be a valid JSON number.
            if (bitacora.getLatitud() != null) {
                if (!bitacora.getLatitud().equals(""))
                    jSonString = jSonString + "\"Latitud\": " + bitacora.getLatitud() + ",";
                else
                    jSonString = jSonString + "\"Latitud\": 0,";
            } else
                jSonString = jSonString + "\"Latitud\": 0,";
            if (bitacora.getLongitud() != null) {
                if (!bitacora.getLongitud().equals(""))
                    jSonString = jSonString + "\"Longitud\": " + bitacora.getLongitud();
                else
                    jSonString = jSonString + "\"Longitud\": 0";
            } else
                jSonString = jSonString + "\"Longitud\": 0";
            // The closing brace carries a comma because more fields always follow.
            jSonString = jSonString + "},";
        }
        if (permitirCoordfinal) {
            jSonString = jSonString + "\"CoordenadasFin\": { ";
            if (bitacora.getLatitudArribo() != null) {
                if (!bitacora.getLatitudArribo().equals(""))
                    jSonString = jSonString + "\"Latitud\": " + bitacora.getLatitudArribo() + ",";
                else
                    jSonString = jSonString + "\"Latitud\": 0,";
            } else
                jSonString = jSonString + "\"Latitud\": 0,";
            if (bitacora.getLongitudArribo() != null) {
                if (!bitacora.getLongitudArribo().equals(""))
                    jSonString = jSonString + "\"Longitud\": " + bitacora.getLongitudArribo();
                else
                    jSonString = jSonString + "\"Longitud\": 0";
            } else
                jSonString = jSonString + "\"Longitud\": 0";
            jSonString = jSonString + " },";

        }

        // A non-empty free-text port name wins; otherwise the name comes from the port table by
        // the stored port id.
        if (bitacora.getPuertoZarpeNuevo() != null) {
            if (!bitacora.getPuertoZarpeNuevo().equals("")) {
                jSonString = jSonString + "\"PuertoInicio\": \"" + escaparJson(bitacora.getPuertoZarpeNuevo()) + "\",";
            } else {
                // The lookup result is dereferenced without a check, so when no free-text name is
                // given the port id must exist in the table.
                jSonString = jSonString + "\"PuertoInicio\": \"" + escaparJson(bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre()) + "\",";
            }
        } else {
            jSonString = jSonString + "\"PuertoInicio\": \"" + escaparJson(bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre()) + "\",";
        }

        if (bitacora.getPuertoArriboNuevo() != null) {
            if (!bitacora.getPuertoArriboNuevo().equals("")) {
                jSonString = jSonString + "\"PuertoFin\": \"" + escaparJson(bitacora.getPuertoArriboNuevo()) + "\",";
            } else {
                jSonString = jSonString + "\"PuertoFin\": \"" + escaparJson(bdfunction.getPuertoById(bitacora.getIdPuertoArribo()).getNombre()) + "\",";
            }
        } else {
            jSonString = jSonString + "\"PuertoFin\": \"" + escaparJson(bdfunction.getPuertoById(bitacora.getIdPuertoArribo()).getNombre()) + "\",";
        }
        // These values are written as stored without escaping, and a null value appears as the
        // text null inside the quotes.
        jSonString = jSonString + "\"AvisoRecalada\": \"" + bitacora.getAvisoRecalada() + "\",";
        jSonString = jSonString + "\"CodPuertoInicio\": \"" + bitacora.getCodPuertoInicio() + "\",";
        jSonString = jSonString + "\"CodPuertoFin\": \"" + bitacora.getCodPuertoFin() + "\",";

        // Only the id of the active captain comes from the database; the identity fields are sent
        // empty, and Celular carries a fixed literal.
        Capitan auxcapitan = bdfunction.getCapitanActive(Sessionreceive, preferencias);

        jSonString = jSonString + "\"Capitan\": { ";
        jSonString = jSonString + "\"IdCapitan\": " + auxcapitan.getIdCapitan() + ",";
        jSonString = jSonString + "\"Identificacion\": \"" + "" + "\",";
        jSonString = jSonString + "\"Nombres\": \"" + "" + "\",";
        jSonString = jSonString + "\"Apellidos\": \"" + "" + "\",";
        jSonString = jSonString + "\"Direccion\": \"" + "" + "\",";
        jSonString = jSonString + "\"Celular\": \"" + "1.3.0.0" + "\",";
        jSonString = jSonString + "\"Email\": \"" + "" + "\"";
        jSonString = jSonString + " },";

        jSonString = jSonString + "\"Embarcacion\": { ";
        // The vessel name comes from the vessel table, while matricula, permit and validity date
        // come from the logbook itself.
        jSonString = jSonString + "\"IdEmbarcacion\": " + bitacora.getIdEmbarcacion() + ",";
        jSonString = jSonString + "\"Nombre\": \"" + escaparJson(bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion()).getNombre()) + "\",";
        jSonString = jSonString + "\"Matricula\": \"" + bitacora.getMatricula() + "\",";
        jSonString = jSonString + "\"PermisoPesca\": \"" + bitacora.getPermiso() + "\",";
        jSonString = jSonString + "\"FechaVigenciaPermisoPesca\": \"" + bitacora.getFechaVigenciaPermisoPesca() + "\"";
        jSonString = jSonString + " },";
        // Pesca holds one object per lance, in the order getAllLancesbyBitacora returns them.
        jSonString = jSonString + "\"Pesca\": [";

        int contador = 1;

        // Second pass over the lances, now writing each one; contador tracks the position so the
        // separating comma goes in the right place.
        for (Iterator<Lances> iterator = ListLances.iterator(); iterator.hasNext(); ) {
            Lances auxLances = iterator.next();
            Long idArtePesca = auxLances.getIdArtePesca();
            // RCIP and RCFP decide, for each lance separately, whether its start and end
            // coordinate blocks are written.
            ArtePesca artesPescaAux = bdfunction.getArtesPescabyId(idArtePesca, bitacora.getIdEmbarcacion());
            Boolean RCIP = artesPescaAux.getRCIP();
            Boolean RCFP = artesPescaAux.getRCFP();

            jSonString = jSonString + " {";
            jSonString = jSonString + "\"Arte\": \"" + escaparJson(bdfunction.getArtesPescabyId(auxLances.getIdArtePesca(), bitacora.getIdEmbarcacion()).getNombre()) + "\",";
            // CantidadArtes is left out entirely when the count is 0.
            if (auxLances.getCantidadArte() != 0)
                jSonString = jSonString + "\"CantidadArtes\": " + auxLances.getCantidadArte() + ",";
            // Lance times go through convertdateformat, so they use the device's local time zone,
            // not UTC as in getDateWithServerTimeStamp.
            jSonString = jSonString + "\"Inicio\": \"" + convertdateformat(auxLances.getFechaHoraCreacion(), "yyyy-MM-dd HH:mm:ss") + "\",";

            if (RCIP) {
                jSonString = jSonString + "\"CoordenadasInicio\": { ";
                if (auxLances.getLatitud() != null) {
                    if (!auxLances.getLatitud().equals(""))
                        jSonString = jSonString + "\"Latitud\": " + auxLances.getLatitud() + ",";
                    else
                        jSonString = jSonString + "\"Latitud\": 0,";
                } else
                    jSonString = jSonString + "\"Latitud\": 0,";

                if (auxLances.getLongitud() != null) {
                    if (!auxLances.getLongitud().equals(""))
                        jSonString = jSonString + "\"Longitud\": " + auxLances.getLongitud();
                    else
                        jSonString = jSonString + "\"Longitud\": 0";
                } else
                    jSonString = jSonString + "\"Longitud\": 0";

                jSonString = jSonString + "},";
            }
            if (RCFP) {
                jSonString = jSonString + "\"CoordenadasFin\": { ";
                if (auxLances.getLatitudEnd() != null) {
                    if (!auxLances.getLatitudEnd().equals(""))
                        jSonString = jSonString + "\"Latitud\": " + auxLances.getLatitudEnd() + ",";
                    else
                        jSonString = jSonString + "\"Latitud\": 0,";
                } else
                    jSonString = jSonString + "\"Latitud\": 0,";

                if (auxLances.getLongitudEnd() != null) {
                    if (!auxLances.getLongitudEnd().equals(""))
                        jSonString = jSonString + "\"Longitud\": " + auxLances.getLongitudEnd();
                    else
                        jSonString = jSonString + "\"Longitud\": 0";
                } else
                    jSonString = jSonString + "\"Longitud\": 0";

                jSonString = jSonString + "},";
            }

            // With the permitirZona preference off, the zone is sent as an empty string; with it
            // on, a non-empty free-text zone wins over the name looked up by zone id.
            if(preferencias.getBoolean("permitirZona")){
                if(auxLances.getZonaNueva() != null){
                    if(!auxLances.getZonaNueva().equals("")){
                        jSonString = jSonString + "\"ZonaPescaInicio\": \"" + escaparJson(auxLances.getZonaNueva()) + "\",";
                    }else{
                        jSonString = jSonString + "\"ZonaPescaInicio\": \"" + escaparJson(bdfunction.getZonaPescaById(auxLances.getIdZona()).getNombre()) + "\",";
                    }
                }else{
                    jSonString = jSonString + "\"ZonaPescaInicio\": \"" + escaparJson(bdfunction.getZonaPescaById(auxLances.getIdZona()).getNombre()) + "\",";
                }
            }else{
                jSonString = jSonString + "\"ZonaPescaInicio\": \"\",";
            }

            // Fin ends without a comma; each following field adds its own leading comma.
            jSonString = jSonString + "\"Fin\": \"" + convertdateformat(auxLances.getFechaHoraCierre(), "yyyy-MM-dd HH:mm:ss") + "\"";

            // The capture is fetched by lance and logbook id and used without a null check; its
            // group total is sent as a quoted string.
            Captura auxCaptura = bdfunction.getCapturaLancebyId(auxLances.getIdLance(), bitacora.getIdBitacora());

            jSonString = jSonString + ",\"CapturaGrupalTotal\": \"" + auxCaptura.getPesoGrupalTotal() + "\"";

            // A lance with catch writes objective, incidental and discard arrays plus
            // observations; a lance marked without catch goes to the else branch, which writes
            // only the incidental array and observations.
            if (!auxCaptura.getSinCaptura()) {
                jSonString = jSonString + ",";

                List<CapturaEspecie> ListEspecies = bdfunction.getAllEspeciesbyIdCaptura(auxCaptura.getIdCaptura());

                ArrayList<CapturaEspecie> ListObjetivos = new ArrayList<>();
                ArrayList<CapturaEspecie> ListIncidertal = new ArrayList<>();
                ArrayList<CapturaEspecie> ListDescarte = new ArrayList<>();

                for (Iterator<CapturaEspecie> iteratorCap = ListEspecies.iterator(); iteratorCap.hasNext(); ) {
                    CapturaEspecie auxCapturaEspecie = iteratorCap.next();
                    // Tipo 1, 2 and 3 sort species into objective, incidental and discard; a
                    // species with any other tipo is not sent.
                    if (auxCapturaEspecie.getTipo() == 1)
                        ListObjetivos.add(auxCapturaEspecie);
                    if (auxCapturaEspecie.getTipo() == 2)
                        ListIncidertal.add(auxCapturaEspecie);
                    if (auxCapturaEspecie.getTipo() == 3)
                        ListDescarte.add(auxCapturaEspecie);
                }
                // Secuencia numbers restart at 1 in each array and count only the items written to
                // it.
                int contadorCapturas = 1;
                jSonString = jSonString + "\"CapturaObjetivo\": [";
                for (Iterator<CapturaEspecie> iteratorCap = ListObjetivos.iterator(); iteratorCap.hasNext(); ) {
                    CapturaEspecie auxObjetivo = iteratorCap.next();
                    jSonString = jSonString + " {";
                    jSonString = jSonString + "\"Secuencia\": " + contadorCapturas + ",";
                    jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxObjetivo.getNombreEspecie()) + "\",";
                    jSonString = jSonString + "\"IdEspecie\": \"" + auxObjetivo.getIdEspecie() + "\",";
                    // Species counted by units report the unit "u" instead of their stored weight
                    // unit.
                    if (auxObjetivo.getRegistraConteoCaptura())
                        jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                    else
                        jSonString = jSonString + "\"UnidadPeso\": \"" + auxObjetivo.getUnidadPeso() + "\",";
                    jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxObjetivo.getNombreEspecieCientifico()) + "\"";
                    // Weight and count are each optional, so an item may end right after
                    // EspecieCientifico.
                    if (auxObjetivo.getRegistraPesoCaptura()) {
                        jSonString = jSonString + ",";
                        // Weights stored in kg are multiplied by 2.2 before sending, so 10 kg goes
                        // out as about 22; any other unit is sent unchanged.
                        if (auxObjetivo.getUnidadPeso().equals("kg")) {
                            double pesoLibra = auxObjetivo.getPeso() * 2.2;
                            jSonString = jSonString + "\"Peso\": " + pesoLibra;
                        } else {
                            jSonString = jSonString + "\"Peso\": " + auxObjetivo.getPeso();
                        }
                    }

                    if (auxObjetivo.getRegistraConteoCaptura()) {
                        jSonString = jSonString + ",";
                        jSonString = jSonString + "\"Cantidad\": " + auxObjetivo.getConteo();
                    }
                    // The last item closes without a trailing comma, and an empty list produces
                    // "[]".
                    if (ListObjetivos.size() == contadorCapturas)
                        jSonString = jSonString + " }";
                    else
                        jSonString = jSonString + " },";
                    contadorCapturas++;
                }
                jSonString = jSonString + "],";
                ///INCIDENTAL
                contadorCapturas = 1;
                jSonString = jSonString + "\"CapturaIncidental\": [";
                ArrayList<CapturaEspecie> ListIncidetalVarios = new ArrayList<>();
                ArrayList<CapturaEspecie> ListIncidetalIndividual = new ArrayList<>();

                // Incidental species that record neither weight nor count are grouped into one
                // Varios entry; the rest are listed individually.
                for (Iterator<CapturaEspecie> iteratorCap = ListIncidertal.iterator(); iteratorCap.hasNext(); ) {
                    CapturaEspecie auxcaptura = iteratorCap.next();
                    if (!auxcaptura.getRegistraPesoCaptura() && !auxcaptura.getRegistraConteoCaptura())
                        ListIncidetalVarios.add(auxcaptura);
                    else
                        ListIncidetalIndividual.add(auxcaptura);
                }
                for (Iterator<CapturaEspecie> iterator1 = ListIncidetalIndividual.iterator(); iterator1.hasNext(); ) {
                    CapturaEspecie auxObjetivo = iterator1.next();
                    jSonString = jSonString + " {";
                    jSonString = jSonString + "\"Secuencia\": " + contadorCapturas + ",";
                    jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxObjetivo.getNombreEspecie()) + "\",";
                    jSonString = jSonString + "\"IdEspecie\": \"" + auxObjetivo.getIdEspecie() + "\",";
                    if (auxObjetivo.getRegistraConteoCaptura())
                        jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                    else
                        jSonString = jSonString + "\"UnidadPeso\": \"" + auxObjetivo.getUnidadPeso() + "\",";

                    jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxObjetivo.getNombreEspecieCientifico()) + "\"";

                    if (auxObjetivo.getRegistraPesoCaptura()) {
                        jSonString = jSonString + ",";
                        // Individual incidental entries always send a weight of 0.0; the only
                        // incidental weight sent is the group weight on the Varios entry.
                        jSonString = jSonString + "\"Peso\": 0.0";

                    }

                    if (auxObjetivo.getRegistraConteoCaptura()) {
                        jSonString = jSonString + ",";
                        jSonString = jSonString + "\"Cantidad\": " + auxObjetivo.getConteo();
                    }
                    if (ListIncidetalIndividual.size() == contadorCapturas)
                        jSonString = jSonString + " }";
                    else
                        jSonString = jSonString + " },";
                    contadorCapturas++;
                }

                // The Varios entry has no Secuencia, and the comma before it is needed only when
                // individual items were written, which contadorCapturas above 1 shows. With two
                // individual species and grouped species A, B and C, the array holds two numbered
                // objects followed by one object whose Especie is Varios and whose Detalle is
                // "A,B,C".
                if (ListIncidetalVarios.size() > 0) {
                    if (contadorCapturas > 1)
                        jSonString = jSonString + ",";
                    jSonString = jSonString + "{" + "\"Especie\": \"Varios\",";
                    jSonString = jSonString + "\"Detalle\": \"";
                    int sizeLista = 1;
                    for (Iterator<CapturaEspecie> iterator1 = ListIncidetalVarios.iterator(); iterator1.hasNext(); ) {
                        CapturaEspecie auxObjetivo = iterator1.next();
                        if (ListIncidetalVarios.size() == sizeLista)
                            jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie());
                        else
                            jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie()) + ",";
                        sizeLista++;
                    }
                    jSonString = jSonString + "\",";
                    // Peso here is the capture's group incidental weight, not a sum over the
                    // listed species.
                    jSonString = jSonString + "\"Peso\": " + auxCaptura.getPesoGrupalIncidental();
                    jSonString = jSonString + " }";
                }

                // Closes CapturaIncidental; an empty incidental list still writes the key with an
                // empty array.
                jSonString = jSonString + "],";

                //DESCARTE
                contadorCapturas = 1;
                jSonString = jSonString + "\"Descarte\": [";

                for (Iterator<CapturaEspecie> iterator1 = ListDescarte.iterator(); iterator1.hasNext(); ) {
                    CapturaEspecie auxObjetivo = iterator1.next();
                    jSonString = jSonString + " {";
                    jSonString = jSonString + "\"Secuencia\": " + contadorCapturas + ",";
                    jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxObjetivo.getNombreEspecie()) + "\",";
                    jSonString = jSonString + "\"IdEspecie\": \"" + auxObjetivo.getIdEspecie() + "\",";
                    if (auxObjetivo.getRegistraConteoCaptura())
                        jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                    else
                        jSonString = jSonString + "\"UnidadPeso\": \"" + auxObjetivo.getUnidadPeso() + "\",";
                    jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxObjetivo.getNombreEspecieCientifico()) + "\"";
                    if (auxObjetivo.getRegistraPesoCaptura()) {
                        jSonString = jSonString + ",";
                        if (auxObjetivo.getUnidadPeso().equals("kg")) {
                            double pesoLibra = auxObjetivo.getPeso() * 2.2;
                            jSonString = jSonString + "\"Peso\": " + pesoLibra;
                        } else {
                            jSonString = jSonString + "\"Peso\": " + auxObjetivo.getPeso();
                        }
                    }

                    if (auxObjetivo.getRegistraConteoCaptura()) {
                        jSonString = jSonString + ",";
                        jSonString = jSonString + "\"Cantidad\": " + auxObjetivo.getConteo();
                    }
                    if (ListDescarte.size() == contadorCapturas)
                        jSonString = jSonString + " }";
                    else
                        jSonString = jSonString + " },";
                    contadorCapturas++;
                }

                jSonString = jSonString + "],";
                // The observations are wrapped in a leading and a trailing space inside the
                // quotes.
                jSonString = jSonString + "\"Observaciones\": \" " + escaparJson(auxCaptura.getObservaciones()) + " \"";

            } else {

                // Lance without catch: only tipo 2 species are sent, with the same split into
                // individual and Varios entries as above.
                List<CapturaEspecie> ListEspecies = bdfunction.getAllEspeciesbyIdCaptura(auxCaptura.getIdCaptura());

                ArrayList<CapturaEspecie> ListIncidertal = new ArrayList<>();

                for (Iterator<CapturaEspecie> iteratorCap = ListEspecies.iterator(); iteratorCap.hasNext(); ) {
                    CapturaEspecie auxCapturaEspecie = iteratorCap.next();
                    if (auxCapturaEspecie.getTipo() == 2)
                        ListIncidertal.add(auxCapturaEspecie);
                }
                int contadorCapturas = 1;
                // The leading comma is required because the CapturaGrupalTotal field before it
                // ends without one.
                jSonString = jSonString + ",\"CapturaIncidental\": [";
                ArrayList<CapturaEspecie> ListIncidetalVarios = new ArrayList<>();
                ArrayList<CapturaEspecie> ListIncidetalIndividual = new ArrayList<>();

                for (Iterator<CapturaEspecie> iteratorCap = ListIncidertal.iterator(); iteratorCap.hasNext(); ) {
                    CapturaEspecie auxcaptura = iteratorCap.next();
                    if (!auxcaptura.getRegistraPesoCaptura() && !auxcaptura.getRegistraConteoCaptura())
                        ListIncidetalVarios.add(auxcaptura);
                    else
                        ListIncidetalIndividual.add(auxcaptura);
                }
                for (Iterator<CapturaEspecie> iterator1 = ListIncidetalIndividual.iterator(); iterator1.hasNext(); ) {
                    CapturaEspecie auxObjetivo = iterator1.next();
                    jSonString = jSonString + " {";
                    jSonString = jSonString + "\"Secuencia\": " + contadorCapturas + ",";
                    jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxObjetivo.getNombreEspecie()) + "\",";
                    jSonString = jSonString + "\"IdEspecie\": \"" + auxObjetivo.getIdEspecie() + "\",";
                    if (auxObjetivo.getRegistraConteoCaptura())
                        jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                    else
                        jSonString = jSonString + "\"UnidadPeso\": \"" + auxObjetivo.getUnidadPeso() + "\",";

                    jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxObjetivo.getNombreEspecieCientifico()) + "\"";

                    if (auxObjetivo.getRegistraPesoCaptura()) {
                        jSonString = jSonString + ",";
                        jSonString = jSonString + "\"Peso\": 0.0";

                    }

                    if (auxObjetivo.getRegistraConteoCaptura()) {
                        jSonString = jSonString + ",";
                        jSonString = jSonString + "\"Cantidad\": " + auxObjetivo.getConteo();
                    }
                    if (ListIncidetalIndividual.size() == contadorCapturas)
                        jSonString = jSonString + " }";
                    else
                        jSonString = jSonString + " },";
                    contadorCapturas++;
                }

                if (ListIncidetalVarios.size() > 0) {
                    if (contadorCapturas > 1)
                        jSonString = jSonString + ",";
                    jSonString = jSonString + "{" + "\"Especie\": \"Varios\",";
                    jSonString = jSonString + "\"Detalle\": \"";
                    int sizeLista = 1;
                    for (Iterator<CapturaEspecie> iterator1 = ListIncidetalVarios.iterator(); iterator1.hasNext(); ) {
                        CapturaEspecie auxObjetivo = iterator1.next();
                        if (ListIncidetalVarios.size() == sizeLista)
                            jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie());
                        else
                            jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie()) + ",";
                        sizeLista++;
                    }
                    jSonString = jSonString + "\",";
                    jSonString = jSonString + "\"Peso\": " + auxCaptura.getPesoGrupalIncidental();
                    jSonString = jSonString + " }";
                }

                // Both branches end with the observations field and no comma; the ETEL array, when
                // present, adds its own leading comma.
                jSonString = jSonString + "],";
                jSonString = jSonString + "\"Observaciones\": \" " + escaparJson(auxCaptura.getObservaciones()) + " \"";

            }

            // ETEL records tied to this lance are fetched with the lance id narrowed to int and a
            // type argument of 1. They form EtelCeder only when at least one exists; otherwise the
            // key is absent.
            List<RegistroETEL> ListETEL = bdfunction.getAllRegistrosETELbyBitacoraByTipoETEL(bitacora.getIdBitacora(), auxLances.getIdLance().intValue(), 1);
            Log.d(TAG, "generateJsonSend: bitacoraIDCEDER:"+bitacora.getIdBitacora());
            if (ListETEL.size() > 0) {
                jSonString = jSonString + ",";
                jSonString = jSonString + "\"EtelCeder\": [";
                int contadorETEL = 1;
                for (Iterator<RegistroETEL> iteratorCap = ListETEL.iterator(); iteratorCap.hasNext(); ) {
                    RegistroETEL auxETEL = iteratorCap.next();
                    Log.d(TAG, "generateJsonSend: CAPTURAETELIDCEDER:"+auxETEL.getIdRegistroETEL());
                    // Each ETEL record is resolved to one CapturaETEL through the record's id.
                    CapturaETEL auxCapturaETEL = bdfunction.getCapturaETELbyId(auxETEL.getIdRegistroETEL());
                    // A record with catch writes vessel data, date, group total and the three
                    // species arrays, built exactly like the lance arrays, including the kg factor
                    // and the Varios group. A record without catch becomes an object holding only
                    // observaciones.
                    if (!auxCapturaETEL.getSinCaptura()) {
                        jSonString = jSonString + " {";
                        jSonString = jSonString + "\"nmEmbarcacion\": \"" + escaparJson(auxCapturaETEL.getNombreEmbarcacion()) + "\",";
                        jSonString = jSonString + "\"matriculaEmbarcacion\": \"" + escaparJson(auxCapturaETEL.getMatriculaEmbarcacion()) + "\",";
                        jSonString = jSonString + "\"fechaRegistro\": \"" + convertdateformat(auxCapturaETEL.getFechaHoraCreacion(), "yyyy-MM-dd HH:mm:ss") + "\",";
                        jSonString = jSonString + "\"CapturaGrupalTotal\": \"" + auxCapturaETEL.getPesoGrupalTotal() + "\",";

                        // The ETEL species are read by the CapturaETEL id and sorted by tipo
                        // exactly as for a lance.
                        List<CapturaEspecieETEL> ListEspeciesETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(auxCapturaETEL.getIdCapturaETEL());
                        Log.d(TAG, "generateJsonSend: CAPTURAESPECIESCEDER:"+auxCapturaETEL.getIdCapturaETEL());
                        ArrayList<CapturaEspecieETEL> ListObjetivosETEL = new ArrayList<>();
                        ArrayList<CapturaEspecieETEL> ListIncidertalETEL = new ArrayList<>();
                        ArrayList<CapturaEspecieETEL> ListDescarteETEL = new ArrayList<>();

                        for (Iterator<CapturaEspecieETEL> iteratorCapETEL = ListEspeciesETEL.iterator(); iteratorCapETEL.hasNext(); ) {
                            CapturaEspecieETEL auxCapturaEspecieETEL = iteratorCapETEL.next();
                            if (auxCapturaEspecieETEL.getTipo() == 1)
                                ListObjetivosETEL.add(auxCapturaEspecieETEL);
                            if (auxCapturaEspecieETEL.getTipo() == 2)
                                ListIncidertalETEL.add(auxCapturaEspecieETEL);
                            if (auxCapturaEspecieETEL.getTipo() == 3)
                                ListDescarteETEL.add(auxCapturaEspecieETEL);
                        }
                        int contadorCapturasETEL = 1;
                        jSonString = jSonString + "\"CapturaObjetivo\": [";
                        for (Iterator<CapturaEspecieETEL> iteratorCapETEL = ListObjetivosETEL.iterator(); iteratorCapETEL.hasNext(); ) {
                            CapturaEspecieETEL auxCapturaEspecieETEL = iteratorCapETEL.next();
                            jSonString = jSonString + " {";
                            jSonString = jSonString + "\"Secuencia\": " + contadorCapturasETEL + ",";
                            jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecie()) + "\",";
                            jSonString = jSonString + "\"IdEspecie\": \"" + auxCapturaEspecieETEL.getIdEspecie() + "\",";
                            if (auxCapturaEspecieETEL.getRegistraConteoCaptura())
                                jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                            else
                                jSonString = jSonString + "\"UnidadPeso\": \"" + auxCapturaEspecieETEL.getUnidadPeso() + "\",";
                            jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecieCientifico()) + "\"";
                            if (auxCapturaEspecieETEL.getRegistraPesoCaptura()) {
                                jSonString = jSonString + ",";
                                // The same 2.2 factor converts ETEL weights stored in kg.
                                if (auxCapturaEspecieETEL.getUnidadPeso().equals("kg")) {
                                    double pesoLibra = auxCapturaEspecieETEL.getPeso() * 2.2;
                                    jSonString = jSonString + "\"Peso\": " + pesoLibra;
                                } else {
                                    jSonString = jSonString + "\"Peso\": " + auxCapturaEspecieETEL.getPeso();
                                }
                            }

                            if (auxCapturaEspecieETEL.getRegistraConteoCaptura()) {
                                jSonString = jSonString + ",";
                                jSonString = jSonString + "\"Cantidad\": " + auxCapturaEspecieETEL.getConteo();
                            }
                            if (ListObjetivosETEL.size() == contadorCapturasETEL)
                                jSonString = jSonString + " }";
                            else
                                jSonString = jSonString + " },";
                            contadorCapturasETEL++;
                        }
                        jSonString = jSonString + "],";
                        ///INCIDENTAL
                        int contadorCapturas = 1;
                        jSonString = jSonString + "\"CapturaIncidental\": [";
                        ArrayList<CapturaEspecieETEL> ListIncidetalVariosETEL = new ArrayList<>();
                        ArrayList<CapturaEspecieETEL> ListIncidetalIndividualETEL = new ArrayList<>();

                        for (Iterator<CapturaEspecieETEL> iteratorCapInc = ListIncidertalETEL.iterator(); iteratorCapInc.hasNext(); ) {
                            CapturaEspecieETEL auxcaptura = iteratorCapInc.next();
                            if (!auxcaptura.getRegistraPesoCaptura() && !auxcaptura.getRegistraConteoCaptura())
                                ListIncidetalVariosETEL.add(auxcaptura);
                            else
                                ListIncidetalIndividualETEL.add(auxcaptura);
                        }
                        for (Iterator<CapturaEspecieETEL> iterator1 = ListIncidetalIndividualETEL.iterator(); iterator1.hasNext(); ) {
                            CapturaEspecieETEL auxObjetivo = iterator1.next();
                            jSonString = jSonString + " {";
                            jSonString = jSonString + "\"Secuencia\": " + contadorCapturas + ",";
                            jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxObjetivo.getNombreEspecie()) + "\",";
                            jSonString = jSonString + "\"IdEspecie\": \"" + auxObjetivo.getIdEspecie() + "\",";
                            if (auxObjetivo.getRegistraConteoCaptura())
                                jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                            else
                                jSonString = jSonString + "\"UnidadPeso\": \"" + auxObjetivo.getUnidadPeso() + "\",";

                            jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxObjetivo.getNombreEspecieCientifico()) + "\"";

                            if (auxObjetivo.getRegistraPesoCaptura()) {
                                jSonString = jSonString + ",";
                                jSonString = jSonString + "\"Peso\": 0.0";

                            }

                            if (auxObjetivo.getRegistraConteoCaptura()) {
                                jSonString = jSonString + ",";
                                jSonString = jSonString + "\"Cantidad\": " + auxObjetivo.getConteo();
                            }
                            if (ListIncidetalIndividualETEL.size() == contadorCapturas)
                                jSonString = jSonString + " }";
                            else
                                jSonString = jSonString + " },";
                            contadorCapturas++;
                        }

                        if (ListIncidetalVariosETEL.size() > 0) {
                            if (contadorCapturas > 1)
                                jSonString = jSonString + ",";
                            jSonString = jSonString + "{" + "\"Especie\": \"Varios\",";
                            jSonString = jSonString + "\"Detalle\": \"";
                            int sizeLista = 1;
                            for (Iterator<CapturaEspecieETEL> iterator1 = ListIncidetalVariosETEL.iterator(); iterator1.hasNext(); ) {
                                CapturaEspecieETEL auxObjetivo = iterator1.next();
                                if (ListIncidetalVariosETEL.size() == sizeLista)
                                    jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie());
                                else
                                    jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie()) + ",";
                                sizeLista++;
                            }
                            jSonString = jSonString + "\",";
                            // The Varios weight comes from the ETEL capture's group incidental
                            // weight.
                            jSonString = jSonString + "\"Peso\": " + auxCapturaETEL.getPesoGrupalIncidental();
                            jSonString = jSonString + " }";
                        }

                        jSonString = jSonString + "],";

                        //DESCARTE
                        contadorCapturasETEL = 1;
                        jSonString = jSonString + "\"Descarte\": [";

                        for (Iterator<CapturaEspecieETEL> iteratorCapETEL = ListDescarteETEL.iterator(); iteratorCapETEL.hasNext(); ) {
                            CapturaEspecieETEL auxCapturaEspecieETEL = iteratorCapETEL.next();
                            jSonString = jSonString + " {";
                            jSonString = jSonString + "\"Secuencia\": " + contadorCapturasETEL + ",";
                            jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecie()) + "\",";
                            jSonString = jSonString + "\"IdEspecie\": \"" + auxCapturaEspecieETEL.getIdEspecie() + "\",";
                            if (auxCapturaEspecieETEL.getRegistraConteoCaptura())
                                jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                            else
                                jSonString = jSonString + "\"UnidadPeso\": \"" + auxCapturaEspecieETEL.getUnidadPeso() + "\",";
                            jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecieCientifico()) + "\"";
                            if (auxCapturaEspecieETEL.getRegistraPesoCaptura()) {
                                jSonString = jSonString + ",";
                                if (auxCapturaEspecieETEL.getUnidadPeso().equals("kg")) {
                                    double pesoLibra = auxCapturaEspecieETEL.getPeso() * 2.2;
                                    jSonString = jSonString + "\"Peso\": " + pesoLibra;
                                } else {
                                    jSonString = jSonString + "\"Peso\": " + auxCapturaEspecieETEL.getPeso();
                                }
                            }

                            if (auxCapturaEspecieETEL.getRegistraConteoCaptura()) {
                                jSonString = jSonString + ",";
                                jSonString = jSonString + "\"Cantidad\": " + auxCapturaEspecieETEL.getConteo();
                            }
                            if (ListDescarteETEL.size() == contadorCapturasETEL)
                                jSonString = jSonString + " }";
                            else
                                jSonString = jSonString + " },";
                            contadorCapturasETEL++;
                        }

                        jSonString = jSonString + "],";
                    } else {
                        // Record without catch: only the opening brace is written here, and the
                        // observaciones line below completes the object.
                        jSonString = jSonString + " {";
                    }
                    // ETEL entries use the lowercase key observaciones, unlike the Observaciones
                    // key of a lance.
                    jSonString = jSonString + "\"observaciones\": \" " + escaparJson(auxCapturaETEL.getObservaciones()) + " \"";
                    // contadorETEL counts every record, with or without catch, so the last record
                    // closes without a comma.
                    if (ListETEL.size() == contadorETEL)
                        jSonString = jSonString + " }";
                    else
                        jSonString = jSonString + " },";
                    contadorETEL++;
                }
                // EtelCeder closes without a comma; the lance's closing brace follows.
                jSonString = jSonString + "]";

            }

            // Closes the lance object, with a comma unless it is the last entry of ListLances.
            if (ListLances.size() == contador)
                jSonString = jSonString + " }";
            else
                jSonString = jSonString + " },";

            contador++;
        }

        // Closes Pesca; an empty lance list gives an empty array.
        jSonString = jSonString + "]";

        //Aqui van las ETELS recibir

        List<RegistroETEL> ListETELRecibir = bdfunction.getAllRegistrosETELbyBitacoraByTipoETEL(bitacora.getIdBitacora(), 0, 2);
        Log.d(TAG, "generateJsonSend: bitacoraIDRECIBIR:"+bitacora.getIdBitacora());
        // ETEL records fetched with a lance argument of 0 and a type argument of 2 belong to the
        // logbook as a whole and form EtelRecepcion after Pesca; with none, the key is left out.
        if (ListETELRecibir.size() > 0) {
            jSonString = jSonString + ",";
            // The leading comma is needed because Pesca closed without one.
            jSonString = jSonString + "\"EtelRecepcion\": [";
            int contadorETEL = 1;
            for (Iterator<RegistroETEL> iteratorCap = ListETELRecibir.iterator(); iteratorCap.hasNext(); ) {
                RegistroETEL auxETEL = iteratorCap.next();
                Log.d(TAG, "generateJsonSend: REGISTROETELIDRECIBIR:"+auxETEL.getIdRegistroETEL());
                CapturaETEL auxCapturaETEL = bdfunction.getCapturaETELbyId(auxETEL.getIdRegistroETEL());
                // Same per-record layout as the EtelCeder entries above, including the object that
                // holds only observaciones for a record without catch.
                if (!auxCapturaETEL.getSinCaptura()) {
                    jSonString = jSonString + " {";
                    jSonString = jSonString + "\"nmEmbarcacion\": \"" + escaparJson(auxCapturaETEL.getNombreEmbarcacion()) + "\",";
                    jSonString = jSonString + "\"matriculaEmbarcacion\": \"" + escaparJson(auxCapturaETEL.getMatriculaEmbarcacion()) + "\",";
                    jSonString = jSonString + "\"fechaRegistro\": \"" + convertdateformat(auxCapturaETEL.getFechaHoraCreacion(), "yyyy-MM-dd HH:mm:ss") + "\",";
                    jSonString = jSonString + "\"CapturaGrupalTotal\": \"" + auxCapturaETEL.getPesoGrupalTotal() + "\",";

                    Log.d(TAG, "generateJsonSend: CAPTURAETELRECIBIRID:"+auxCapturaETEL.getIdCapturaETEL());
                    List<CapturaEspecieETEL> ListEspeciesETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(auxCapturaETEL.getIdCapturaETEL());

                    ArrayList<CapturaEspecieETEL> ListObjetivosETEL = new ArrayList<>();
                    ArrayList<CapturaEspecieETEL> ListIncidertalETEL = new ArrayList<>();
                    ArrayList<CapturaEspecieETEL> ListDescarteETEL = new ArrayList<>();

                    for (Iterator<CapturaEspecieETEL> iteratorCapETEL = ListEspeciesETEL.iterator(); iteratorCapETEL.hasNext(); ) {
                        CapturaEspecieETEL auxCapturaEspecieETEL = iteratorCapETEL.next();
                        if (auxCapturaEspecieETEL.getTipo() == 1)
                            ListObjetivosETEL.add(auxCapturaEspecieETEL);
                        if (auxCapturaEspecieETEL.getTipo() == 2)
                            ListIncidertalETEL.add(auxCapturaEspecieETEL);
                        if (auxCapturaEspecieETEL.getTipo() == 3)
                            ListDescarteETEL.add(auxCapturaEspecieETEL);
                    }
                    int contadorCapturasETEL = 1;
                    jSonString = jSonString + "\"CapturaObjetivo\": [";
                    for (Iterator<CapturaEspecieETEL> iteratorCapETEL = ListObjetivosETEL.iterator(); iteratorCapETEL.hasNext(); ) {
                        CapturaEspecieETEL auxCapturaEspecieETEL = iteratorCapETEL.next();
                        jSonString = jSonString + " {";
                        jSonString = jSonString + "\"Secuencia\": " + contadorCapturasETEL + ",";
                        jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecie()) + "\",";
                        jSonString = jSonString + "\"IdEspecie\": \"" + auxCapturaEspecieETEL.getIdEspecie() + "\",";
                        if (auxCapturaEspecieETEL.getRegistraConteoCaptura())
                            jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                        else
                            jSonString = jSonString + "\"UnidadPeso\": \"" + auxCapturaEspecieETEL.getUnidadPeso() + "\",";
                        jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecieCientifico()) + "\"";
                        if (auxCapturaEspecieETEL.getRegistraPesoCaptura()) {
                            jSonString = jSonString + ",";
                            if (auxCapturaEspecieETEL.getUnidadPeso().equals("kg")) {
                                double pesoLibra = auxCapturaEspecieETEL.getPeso() * 2.2;
                                jSonString = jSonString + "\"Peso\": " + pesoLibra;
                            } else {
                                jSonString = jSonString + "\"Peso\": " + auxCapturaEspecieETEL.getPeso();
                            }
                        }

                        if (auxCapturaEspecieETEL.getRegistraConteoCaptura()) {
                            jSonString = jSonString + ",";
                            jSonString = jSonString + "\"Cantidad\": " + auxCapturaEspecieETEL.getConteo();
                        }
                        if (ListObjetivosETEL.size() == contadorCapturasETEL)
                            jSonString = jSonString + " }";
                        else
                            jSonString = jSonString + " },";
                        contadorCapturasETEL++;
                    }
                    jSonString = jSonString + "],";
                    ///INCIDENTAL
                    int contadorCapturas = 1;
                    jSonString = jSonString + "\"CapturaIncidental\": [";
                    ArrayList<CapturaEspecieETEL> ListIncidetalVariosETEL = new ArrayList<>();
                    ArrayList<CapturaEspecieETEL> ListIncidetalIndividualETEL = new ArrayList<>();

                    for (Iterator<CapturaEspecieETEL> iteratorCapInc = ListIncidertalETEL.iterator(); iteratorCapInc.hasNext(); ) {
                        CapturaEspecieETEL auxcaptura = iteratorCapInc.next();
                        if (!auxcaptura.getRegistraPesoCaptura() && !auxcaptura.getRegistraConteoCaptura())
                            ListIncidetalVariosETEL.add(auxcaptura);
                        else
                            ListIncidetalIndividualETEL.add(auxcaptura);
                    }
                    for (Iterator<CapturaEspecieETEL> iterator1 = ListIncidetalIndividualETEL.iterator(); iterator1.hasNext(); ) {
                        CapturaEspecieETEL auxObjetivo = iterator1.next();
                        jSonString = jSonString + " {";
                        jSonString = jSonString + "\"Secuencia\": " + contadorCapturas + ",";
                        jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxObjetivo.getNombreEspecie()) + "\",";
                        jSonString = jSonString + "\"IdEspecie\": \"" + auxObjetivo.getIdEspecie() + "\",";
                        if (auxObjetivo.getRegistraConteoCaptura())
                            jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                        else
                            jSonString = jSonString + "\"UnidadPeso\": \"" + auxObjetivo.getUnidadPeso() + "\",";

                        jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxObjetivo.getNombreEspecieCientifico()) + "\"";

                        if (auxObjetivo.getRegistraPesoCaptura()) {
                            jSonString = jSonString + ",";
                            jSonString = jSonString + "\"Peso\": 0.0";

                        }

                        if (auxObjetivo.getRegistraConteoCaptura()) {
                            jSonString = jSonString + ",";
                            jSonString = jSonString + "\"Cantidad\": " + auxObjetivo.getConteo();
                        }
                        if (ListIncidetalIndividualETEL.size() == contadorCapturas)
                            jSonString = jSonString + " }";
                        else
                            jSonString = jSonString + " },";
                        contadorCapturas++;
                    }

                    if (ListIncidetalVariosETEL.size() > 0) {
                        if (contadorCapturas > 1)
                            jSonString = jSonString + ",";
                        jSonString = jSonString + "{" + "\"Especie\": \"Varios\",";
                        jSonString = jSonString + "\"Detalle\": \"";
                        int sizeLista = 1;
                        for (Iterator<CapturaEspecieETEL> iterator1 = ListIncidetalVariosETEL.iterator(); iterator1.hasNext(); ) {
                            CapturaEspecieETEL auxObjetivo = iterator1.next();
                            if (ListIncidetalVariosETEL.size() == sizeLista)
                                jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie());
                            else
                                jSonString = jSonString + escaparJson(auxObjetivo.getNombreEspecie()) + ",";
                            sizeLista++;
                        }
                        jSonString = jSonString + "\",";
                        jSonString = jSonString + "\"Peso\": " + auxCapturaETEL.getPesoGrupalIncidental();
                        jSonString = jSonString + " }";
                    }

                    jSonString = jSonString + "],";

                    //DESCARTE
                    contadorCapturasETEL = 1;
                    jSonString = jSonString + "\"Descarte\": [";

                    for (Iterator<CapturaEspecieETEL> iteratorCapETEL = ListDescarteETEL.iterator(); iteratorCapETEL.hasNext(); ) {
                        CapturaEspecieETEL auxCapturaEspecieETEL = iteratorCapETEL.next();
                        jSonString = jSonString + " {";
                        jSonString = jSonString + "\"Secuencia\": " + contadorCapturasETEL + ",";
                        jSonString = jSonString + "\"Especie\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecie()) + "\",";
                        jSonString = jSonString + "\"IdEspecie\": \"" + auxCapturaEspecieETEL.getIdEspecie() + "\",";
                        if (auxCapturaEspecieETEL.getRegistraConteoCaptura())
                            jSonString = jSonString + "\"UnidadPeso\": \"u\",";
                        else
                            jSonString = jSonString + "\"UnidadPeso\": \"" + auxCapturaEspecieETEL.getUnidadPeso() + "\",";
                        jSonString = jSonString + "\"EspecieCientifico\": \"" + escaparJson(auxCapturaEspecieETEL.getNombreEspecieCientifico()) + "\"";
                        if (auxCapturaEspecieETEL.getRegistraPesoCaptura()) {
                            jSonString = jSonString + ",";
                            if (auxCapturaEspecieETEL.getUnidadPeso().equals("kg")) {
                                double pesoLibra = auxCapturaEspecieETEL.getPeso() * 2.2;
                                jSonString = jSonString + "\"Peso\": " + pesoLibra;
                            } else {
                                jSonString = jSonString + "\"Peso\": " + auxCapturaEspecieETEL.getPeso();
                            }
                        }

                        if (auxCapturaEspecieETEL.getRegistraConteoCaptura()) {
                            jSonString = jSonString + ",";
                            jSonString = jSonString + "\"Cantidad\": " + auxCapturaEspecieETEL.getConteo();
                        }
                        if (ListDescarteETEL.size() == contadorCapturasETEL)
                            jSonString = jSonString + " }";
                        else
                            jSonString = jSonString + " },";
                        contadorCapturasETEL++;
                    }

                    jSonString = jSonString + "],";
                } else {
                    jSonString = jSonString + " {";
                }
                // Same lowercase observaciones key as in EtelCeder.
                jSonString = jSonString + "\"observaciones\": \" " + escaparJson(auxCapturaETEL.getObservaciones()) + " \"";
                if (ListETELRecibir.size() == contadorETEL)
                    jSonString = jSonString + " }";
                else
                    jSonString = jSonString + " },";
                contadorETEL++;
            }
            // EtelRecepcion is the last field of Bitacora, so it closes without a comma.
            jSonString = jSonString + "]";
        }

        // Closes the Bitacora object.
        jSonString = jSonString + "}";


        // Closes the root object that wraps Bitacora.
        jSonString = jSonString + "}";

        return jSonString;
    }

    /**
     * Reorders "DD-MM-YYYY hh:mm" text into "YYYY-MM-DD hh:mm" by splitting on spaces and then on
     * dashes; only the part after the first space is kept as the time. Input without a space, or
     * with fewer than three dash-separated parts, throws ArrayIndexOutOfBoundsException.
     */
    private String convertStringformat(String FecchaOriginal) {
        String[] parts = FecchaOriginal.split(" ");
        String part1 = parts[0];
        String part2 = parts[1];
        String[] parts2 = part1.split("-");
        String part3 = parts2[0];
        String part4 = parts2[1];
        String part5 = parts2[2];
        String newDate = part5 + "-" + part4 + "-" + part3 + " " + part2;

        return newDate;
    }

    /**
     * On Android 6 and later, any active network that reports non-null capabilities counts as
     * connected. Earlier versions require the active network to be both available and connected. A
     * missing ConnectivityManager counts as offline.
     */
    private boolean tieneInternet(Activity actividad) {
        Context context = actividad.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                return capabilities != null;
            } else {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
            }
        }
        return false;
    }

    /*
     * Funcion que valida que retorne cadena vacia en caso de que la variable sea null
     */
    public String isNullConvert(String value){
        if(value != null){
            return value;
        }else{
            return "";
        }
    }

    /*
     * Escapa el texto (comillas, barras, saltos de linea) para escribirlo entre comillas en el JSON
     */
    private String escaparJson(String value){
        // Gson writes the value as a quoted JSON string, escaping quotes, backslashes and control
        // characters; dropping the first and last characters leaves only the escaped content, so
        // He said "hi" becomes He said \"hi\". A null value becomes the text null through
        // String.valueOf.
        String json = GSON_TEXTO.toJson(String.valueOf(value));
        return json.substring(1, json.length() - 1);
    }

}
