/*
 * Lists logbook records in two swappable tabs and builds the printable HTML report of one logbook.
 * onCreate sets up the shared helpers: preferences, the DAO session, BDFunctions and General.
 * Every later call relies on them, and onCreate then shows tab 0; a "received" broadcast rebuilds
 * whichever tab is current. createPdf drives the report path: getHtml reads the logbook, its
 * lances, their catches and the ETEL transfer records through BDFunctions and concatenates one
 * HTML string. saveHtmlFile writes that string to external storage, and it is then handed to
 * ViewExPDF as an Intent extra. Write-storage permission is requested while the screen is created
 * so that this file can be written.
 */
package com.garmevia.bitacora.sernapesca;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garmevia.bitacora.sernapesca.Clases.ArtePesca;
import com.garmevia.bitacora.sernapesca.Clases.Bitacora;
import com.garmevia.bitacora.sernapesca.Clases.Captura;
import com.garmevia.bitacora.sernapesca.Clases.CapturaETEL;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieETEL;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.Clases.Lances;
import com.garmevia.bitacora.sernapesca.Clases.RegistroETEL;
import com.garmevia.bitacora.sernapesca.Fragments.EnviadosFragment;
import com.garmevia.bitacora.sernapesca.Fragments.SinEnviarFragment;
import com.garmevia.bitacora.sernapesca.Utils.BDFunctions;
import com.garmevia.bitacora.sernapesca.Utils.CapturaEspecieFilter;
import com.garmevia.bitacora.sernapesca.Utils.General;
import com.garmevia.bitacora.sernapesca.Utils.MapperConvert;
import com.garmevia.bitacora.sernapesca.Utils.Preferencias;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HistorialActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from pref and daoSession. getHtml issues every database read through
     * it, so createPdf has nothing to read with before onCreate has run.
     */
    private BDFunctions bdfunction;
    private DaoSession daoSession;
    private General general;
    private Preferencias pref;
    /**
     * Loaded in onCreate from the active logbook. getHtml and createPdf take their own Bitacora
     * parameter, which shadows this field inside them.
     */
    private Bitacora bitacora;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult switches on it, so
     * both places must keep using this same constant.
     */
    private static final int MY_ACCESS_WRITE_EXTERNAL_STORAGE = 0;
    File myFile;
    /**
     * Last tab passed to changeFragment (0 or 1 from the callers here), kept so the broadcast
     * receiver can rebuild the same tab instead of falling back to tab 0.
     */
    int posicion_stable = 0;

    // Reloads the current tab when a "received" broadcast arrives
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "received" is in the filter registered in onStart.
            if (intent.getAction().equals("received")) {
                // Builds a fresh fragment instance for the remembered tab, so its list is loaded
                // again from scratch rather than updated in place.
                changeFragment(posicion_stable);
            }
        }
    };

    /**
     * Order matters: pref must exist before BDFunctions, which is built from pref and the
     * application's DaoSession, and both must exist before the active logbook is read and the
     * first tab is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial);
        pref = new Preferencias(this.getApplicationContext());
        general = new General();
        daoSession = ((BitacoraApp) getApplication()).getDaoSession();
        bdfunction = new BDFunctions(pref, daoSession);
        // Reads the active logbook once; getHtml does not use this value but the one passed to
        // createPdf.
        bitacora = bdfunction.getBitacoraDetailActive();
        initControls();
        // Starts on tab 0, the same position the bottom navigation's home item selects.
        changeFragment(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The action string added here and the one tested in onReceive must stay equal; nothing in
        // this class sends it.
        IntentFilter filter=new IntentFilter();
        filter.addAction("received");
        // Registered in onStart and removed in onStop, so broadcasts reach the screen only
        // while it is started.
        registerReceiver(receiver,filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    /**
     * Asks for storage permission before wiring the views, so the system dialog can appear while
     * the screen first builds. It then binds the menu icon and the bottom navigation.
     */
    private void initControls() {
        verifyPermission();
        ImageView menuButton = (ImageView) findViewById(R.id.menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HistorialActivity.this.getApplicationContext(), Home.class);
                // With FLAG_ACTIVITY_CLEAR_TOP an existing Home in the task is brought forward and
                // the activities above it are closed, instead of stacking a second Home.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Finishing here keeps this screen out of the back stack, the same route
                // onBackPressed takes.
                HistorialActivity.this.finish();
            }
        });

        //PESTAÑAS
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }
    /**
     * Maps the two navigation items to tab positions 0 and 1; returning true marks the tapped item
     * as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    changeFragment(0);
                    return true;
                case R.id.navigation_dashboard:
                    changeFragment(1);
                    return true;
            }
            // Any other item id leaves the selection unchanged and loads no fragment.
            return false;
        }
    };
    /**
     * Swaps the fragment shown in R.id.content: 0 gives SinEnviarFragment and 1 gives
     * EnviadosFragment. It is set up only for these two positions, the only values passed by the
     * callers in this class.
     */
    private void changeFragment(int posicion) {
        Fragment newFragment = null;
        if (posicion == 0) {
            newFragment = new SinEnviarFragment();
        }else if (posicion == 1) {
            newFragment = new EnviadosFragment();
        }
        // Remembered for onReceive, which calls this method again with this value when a
        // "received" broadcast arrives.
        posicion_stable = posicion;
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Each switch is pushed onto the fragment back stack under the name "fragmento" plus the
        // position, for example "fragmento1" for the second tab. Because onBackPressed is
        // overridden, Back leaves for Home rather than popping these entries.
        fragmentTransaction.replace(R.id.content, newFragment).addToBackStack("fragmento" + posicion).commit();
    }

    /**
     * Back never walks the fragment stack. It always returns to Home with the same flag as the
     * menu icon and closes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(HistorialActivity.this, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not already granted; the answer arrives in
     * onRequestPermissionsResult under MY_ACCESS_WRITE_EXTERNAL_STORAGE.
     */
    public void verifyPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_ACCESS_WRITE_EXTERNAL_STORAGE);
        }
    }
    /**
     * Acts only on the storage request code; any other code falls through the switch with no
     * action. grantResults can be empty when the request is interrupted, which is why the length
     * is checked before index 0 is read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_ACCESS_WRITE_EXTERNAL_STORAGE: {
                // On grant the repeated check finds the permission and does nothing. On refusal it
                // asks again only while the system would still show the request, and shows the
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    verifyPermission();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        verifyPermission();
                    }
                    // The toast appears on every refusal, including the case where the request was
                    // just raised again above.
                    Toast.makeText(getApplicationContext(), "Por favor otorgar los permisos necesarios para la creción del PDF.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Writes the report HTML to a new file in the root of external storage, named after the
     * current time. Failures are only printed, so the caller carries on whether or not the file
     * was written.
     */
    private void saveHtmlFile(String html) {
        String path = Environment.getExternalStorageDirectory().getPath();
        // In Android's DateFormat "hh" is the 12-hour clock, so a report saved at 14:05:09 gets
        // the time part "02_05_09". Two saves in the same second, or at 02:05:09 and 14:05:09 on
        // the same day, give the same name, and the second write replaces the first file.
        CharSequence filename = DateFormat.format("dd_MM_yyyy_hh_mm_ss", System.currentTimeMillis());
        String NombreArchivo = filename.toString() + ".html";
        File file = new File(path, NombreArchivo);

        try {
            // Opening the stream truncates any existing file of that name. The inner try closes
            // the stream even when write throws, and a failing close also reaches the IOException
            // handler.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // getBytes with no argument encodes with the platform default charset, which on
                // Android is UTF-8, so accented labels such as "BITÁCORA" are written as
                // multi-byte sequences.
                fileOutputStream.write(html.getBytes());
            } finally {
                fileOutputStream.close();
            }
            // The full saved path is logged under the tag "ARCHIVO" and can be found in logcat.
            Log.e("ARCHIVO", "File Save : " + file.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the whole report as one string in a fixed order: a header with an optional logo and
     * QR code, then general data and departure and arrival. Catch totals across all lances and
     * ETEL records come next, then one detail block per lance or ETEL record, sorted by creation
     * time. Every value comes from the Bitacora parameter or from bdfunction lookups keyed by its
     * ids.
     */
    private String getHtml(Bitacora bitacora){
        String html = "";
        QRCodeWriter qrcodewriter = new QRCodeWriter();
        Bitmap myBitmap = null;
        // A QR code is made only for a non-null, non-empty URL; otherwise myBitmap stays null and
        // no QR cell is written.
        if(bitacora.getUrl() != null && !bitacora.getUrl().equals("")){
            try {
                // Asks ZXing for a 512 by 512 matrix. Width and height are read back from the
                // matrix rather than assumed, and the loops below copy it into the bitmap.
                BitMatrix bitmatrix = qrcodewriter.encode(bitacora.getUrl(), BarcodeFormat.QR_CODE, 512, 512);
                int width = bitmatrix.getWidth();
                int height = bitmatrix.getHeight();
                // RGB_565 has no alpha channel, which is enough for black and white. The loops
                // make 512 × 512 = 262,144 setPixel calls.
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        // A set bit in the matrix is a dark module and is drawn black; every other
                        // pixel is white.
                        bmp.setPixel(x, y, bitmatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                myBitmap = bmp;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        String imagebase64 = "";

        if(myBitmap != null){
            ByteArrayOutputStream byteArrayBitmap = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the bytes produced.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmap);
            // The image is embedded as a data URI, so the HTML needs no separate image file.
            // Base64.DEFAULT inserts line breaks into the encoded text.
            imagebase64 = "data:image/png;base64," + Base64.encodeToString(byteArrayBitmap.toByteArray(), Base64.DEFAULT);
        }
        // Fixed CSS: tables span the page width with a 600px minimum, cells use 15px text, the
        // page has 40px padding, and the class "titulo" styles the heading.
        html = "<html><head>\t<title></title></head><style>\n" +
                "\ttable{\n" +
                "\t\twidth:100%;\n" +
                "\t\tmin-width:600px;\n" +
                "\t}\n" +
                "\ttd{\n" +
                "\tfont-size:15px;\n" +
                "\t}\n" +
                "\tbody{\n" +
                "\t\tpadding:40px;\n" +
                "\t\tmargin:0px;\n" +
                "\t}\n" +
                "\t.titulo{\n" +
                "\t\tfont-size:17px;\n" +
                "\t}\n" +
                "   </style><body style=\"font-size: 10px;\">" +
                "<table>\n" +
                "\t<tr>\n";
        // The logo value is written directly into an img src, so it has to be a URL or data URI
        // the viewer can load. An empty value still writes an empty cell, so the title stays in
        // the second column.
        if(!bitacora.getLogoRIBE().equals("")){
            html += "\t\t<td style='padding-right:15px;'><img src=\""+bitacora.getLogoRIBE()+"\" style=\"\n" +
                    "    width: 180px;\n" +
                    "\"></td>\n";
        }else{
            html += "\t\t<td></td>";
        }


        // The suffix depends on the registry type: "RPI" adds " INDUSTRIAL", any other non-null
        // value adds " ARTESANAL", and null adds nothing. The logbook id follows after a line
        // break.
        html += "\t\t<td><strong class='titulo'>REPRESENTACIÓN IMPRESA DE BITÁCORA ELECTRÓNICA DE PESCA"+(bitacora.getTpRegistro() != null ? (bitacora.getTpRegistro().equals("RPI") ? " INDUSTRIAL": " ARTESANAL") : "")+" <br/> N° BITACORA: " + bitacora.getIdBitacora() + "</strong></td>\n";
        // The QR cell is written only when the data URI was built, so the header row has either
        // two or three cells.
        if(!imagebase64.equals("")){
            html += "\t\t<td style='text-align:center;width:160px;padding-left:15px;font-size:12px;'><img src=\""+imagebase64+"\" style=\"\n" +
                    "    width: 140px;\n" +
                    "\">\n"+
                    "<div class=\"minitexto\">Escanea el código QR y valida que la información es la correcta.<div></td>\n";
        }
        // Owner and captain names come from the active armador and capitán records. Each record is
        // looked up twice, once per name part, and each part goes through general.isNullConvert.
        // Only the captain's name is upper-cased. The vessel name comes from the embarcación found
        // by the logbook's vessel id.
        html += "\t</tr>\n" +
                "   </table>" +
                "<br/><br/><table border=\"1\" style=\"border-collapse: collapse;\">" +
                "    <tr style=\"color: black;\">        <td  colspan='4' align='center' bgcolor='#CDCDCD'><strong>INFORMACIÓN GENERAL</strong></td>    </tr>" +
                "    <tr style=\"color: black;\">        <td  align='left'><strong>ARMADOR</strong></td>        <td  colspan='3' align='left'>"+this.general.isNullConvert(bdfunction.getArmadorActive(daoSession, pref).getNombres())+ " " +this.general.isNullConvert(bdfunction.getArmadorActive(daoSession, pref).getApellidos())+"</td>    </tr>" +
                "    <tr style=\"color: black;\">        <td  align='left'><strong>EMBARCACIÓN</strong></td>        <td  align='left'>"+bdfunction.getEmbarcacionbyId(bitacora.getIdEmbarcacion()).getNombre()+"</td>        <td  align='left'><strong>PAÍS DE ABANDERAMIENTO</strong></td>        <td  align='left'>"+bitacora.getPais()+"</td>    </tr>" +
                "    <tr style=\"color: black;\">        <td  align='left'><strong>MATRÍCULA</strong></td>        <td  align='left'>"+bitacora.getMatricula()+"</td>        <td  align='left'><strong>SEÑAL DE LLAMADA</strong></td>        <td  align='left'>"+bitacora.getPermiso()+"</td>    </tr>" +
                "    <tr style=\"color: black;\">        <td  align='left'><strong>CAPITÁN</strong></td>        <td  colspan='3' align='left'>"+this.general.isNullConvert(bdfunction.getCapitanActive(daoSession, pref).getNombres()).toUpperCase()+ " " +this.general.isNullConvert(bdfunction.getCapitanActive(daoSession, pref).getApellidos()).toUpperCase()+"</td>    </tr>" +
                "    <tr style=\"color: black;\">        <td  align='left'><strong>TIPO REGISTRO</strong></td>        <td  align='left'>"+bitacora.getTpRegistro()+"</td>        <td  align='left'><strong>N° REGISTRO</strong></td>        <td  align='left'>"+bitacora.getNrEmbarcacion()+"</td>    </tr>" +
                "    </table><br/>";


        //Fecha y Puerto Zarpe Arribo
        html += "<table border=\"1\" style=\"border-collapse: collapse;\">" +
                "     <tr style=\"color: black;\">" +
                "        <td  align='center' bgcolor='#CDCDCD'><strong>BITÁCORA</strong></td>" +
                "        <td  align='center' bgcolor='#CDCDCD'><strong>FECHA HORA</strong></td>" +
                "        <td   colspan='2' align='center' bgcolor='#CDCDCD'><strong>PUERTO</strong></td>" +
                "    </tr> " +
                "    <tr style=\"color: black;\">" +
                "        <td  align='left'><strong>ZARPE</strong></td>" +
                "        <td  align='left'>"+bitacora.getFechaHoraCreacion()+"</td>" +
                "        <td  align='left'><strong>ZARPE</strong></td>";

        // Departure port: a non-empty free-text puertoZarpeNuevo is printed as is. A null or empty
        // value falls back to the name of the port record found by idPuerto.
        if(bitacora.getPuertoZarpeNuevo() != null){
            if(bitacora.getPuertoZarpeNuevo().equals("")){
                html += "        <td  align='left'>"+bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre()+"</td>";
            }else{
                html += "        <td  align='left'>"+bitacora.getPuertoZarpeNuevo()+"</td>";
            }

        }else{
            html += "        <td  align='left'>"+bdfunction.getPuertoById(bitacora.getIdPuerto()).getNombre()+"</td>";
        }


        html += "    </tr> " +
                "    <tr style=\"color: black;\">" +
                "        <td  align='left'><strong>RECALADA</strong></td>" +
                "        <td  align='left'>"+bitacora.getFechaHoraCierre()+"</td>" +
                "        <td  align='left'><strong>RECALADA</strong></td>";

        // Same rule for arrival, using puertoArriboNuevo and the port record found by
        // idPuertoArribo.
        if(bitacora.getPuertoArriboNuevo() != null){
            if(bitacora.getPuertoArriboNuevo().equals("")){
                html += "        <td  align='left'>"+bdfunction.getPuertoById(bitacora.getIdPuertoArribo()).getNombre()+"</td>";
            }else{
                html += "        <td  align='left'>"+bitacora.getPuertoArriboNuevo()+"</td>";
            }

        }else{
            html += "        <td  align='left'>"+bdfunction.getPuertoById(bitacora.getIdPuertoArribo()).getNombre()+"</td>";
        }

        // This list gives the lance count below, drives the totals pass and is scanned again for
        // the grouped incidental names. The time-ordered list used for numbering the detail blocks
        // is read separately later.
        List<Lances> lances = bdfunction.getAllLancesbyBitacora(bitacora.getIdBitacora());

        // The total counts only lances; ETEL records are not included in it.
        html += "    </tr> " +
                "    <tr style=\"color: black;\">" +
                "        <td  align='left'><strong>TOTAL DE LANCES</strong></td>" +
                "        <td  align='left'>"+ lances.size() +"</td>" +
                "        <td  align='left'><strong>AVISO DE RECALADA</strong></td>" +
                "        <td  align='left'>"+ bitacora.getAvisoRecalada() +"</td>" +
                "    </table><br/>";




        /********TOTALES DE CAPTURAS**********/
        ArrayList<CapturaEspecie> capturaEspeciesEspecieTipo1 = new ArrayList<>();
        ArrayList<CapturaEspecie> capturaEspeciesEspecieTipo2 = new ArrayList<>();
        ArrayList<CapturaEspecie> capturaEspeciesEspecieTipo3 = new ArrayList<>();

        // Totals pass: each lance's species are sorted by tipo into three lists. A species is
        // added only when no entry with the same key is already there; otherwise its weight and
        // count are added to that entry. Each list therefore holds at most one entry per key. For
        // tipo 2 the key is the species id. For tipo 1 and 3 it is the gear id of each entry's
        // lance, that gear's sector and subsector, and the species id.
        if(lances.size() > 0){
            for(Lances l : lances){
                Captura capture = bdfunction.getCapturaLancebyId(l.getIdLance(), bitacora.getIdBitacora());
                List<CapturaEspecie> capturaEspecies = bdfunction.getAllEspeciesbyIdCaptura(capture.getIdCaptura());

                for(CapturaEspecie c : capturaEspecies){
                    // Tipo 1 entries are later printed under Retenida(Ton), so this list collects
                    // retained catch.
                    if(c.getTipo() == 1){
                        /* TIPO DE VALIDACIÓN */
                        if(capturaEspeciesEspecieTipo1.size() > 0){
                            // Example: lances 1 and 2 both use gear 7 and both retain species 12,
                            // at 1.5 and 0.5. The second entry adds into the first, giving 2.0,
                            // and sumar turns false so nothing new is added. Had lance 2 used gear
                            // 8, two separate entries would remain.
                            Boolean sumar = true;
                            for(CapturaEspecie cn : capturaEspeciesEspecieTipo1){
                                ArtePesca art_p_cn = bdfunction.getArtesPescabyId(
                                        bdfunction.getLanceDetailsbyId(cn.getIdLance()).getIdArtePesca(),
                                        bitacora.getIdEmbarcacion()
                                );
                                ArtePesca art_p_c = bdfunction.getArtesPescabyId(
                                        bdfunction.getLanceDetailsbyId(c.getIdLance()).getIdArtePesca(),
                                        bitacora.getIdEmbarcacion()
                                );

                                // For every pair compared, the lance, its gear id and its
                                // ArtePesca are fetched again. The number of lookups therefore
                                // grows with the list size times the number of species processed.
                                if(bdfunction.getLanceDetailsbyId(cn.getIdLance()).getIdArtePesca().equals(
                                    bdfunction.getLanceDetailsbyId(c.getIdLance()).getIdArtePesca()
                                ) && art_p_cn.getIdSector().equals(art_p_c.getIdSector()) && art_p_cn.getIdSubSector().equals(art_p_c.getIdSubSector()) && cn.getIdEspecie().equals(c.getIdEspecie())){
                                    // The sum is stored on the object already in the list, so that
                                    // entry now carries the running total instead of a single
                                    // lance's value.
                                    cn.setPeso(c.getPeso()+cn.getPeso());
                                    cn.setConteo(c.getConteo()+cn.getConteo());
                                    sumar = false;
                                }
                            }
                            if(sumar){
                                capturaEspeciesEspecieTipo1.add(c);
                            }
                        }else{
                            capturaEspeciesEspecieTipo1.add(c);
                        }
                    }
                    // Tipo 2 merges on species id alone, whatever the gear. For example, species
                    // 12 caught incidentally with two different gears ends up as one entry.
                    if(c.getTipo() == 2){
                        /* TIPO DE VALIDACIÓN */
                        if(capturaEspeciesEspecieTipo2.size() > 0){
                            Boolean sumar = true;
                            for(CapturaEspecie cn : capturaEspeciesEspecieTipo2){
                                if(cn.getIdEspecie().equals(c.getIdEspecie())){
                                    cn.setPeso(c.getPeso()+cn.getPeso());
                                    cn.setConteo(c.getConteo()+cn.getConteo());
                                    sumar = false;
                                }
                            }
                            if(sumar){
                                capturaEspeciesEspecieTipo2.add(c);
                            }
                        }else{
                            capturaEspeciesEspecieTipo2.add(c);
                        }
                    }
                    // Tipo 3 uses the same gear, sector, subsector and species key as tipo 1.
                    if(c.getTipo() == 3){
                        /* TIPO DE VALIDACIÓN */
                        if(capturaEspeciesEspecieTipo3.size() > 0){
                            Boolean sumar = true;
                            for(CapturaEspecie cn : capturaEspeciesEspecieTipo3){
                                ArtePesca art_p_cn = bdfunction.getArtesPescabyId(
                                    bdfunction.getLanceDetailsbyId(cn.getIdLance()).getIdArtePesca(),
                                    bitacora.getIdEmbarcacion()
                                );
                                ArtePesca art_p_c = bdfunction.getArtesPescabyId(
                                    bdfunction.getLanceDetailsbyId(c.getIdLance()).getIdArtePesca(),
                                    bitacora.getIdEmbarcacion()
                                );

                                if(bdfunction.getLanceDetailsbyId(cn.getIdLance()).getIdArtePesca().equals(
                                    bdfunction.getLanceDetailsbyId(c.getIdLance()).getIdArtePesca()
                                ) && art_p_cn.getIdSector().equals(art_p_c.getIdSector()) && art_p_cn.getIdSubSector().equals(art_p_c.getIdSubSector()) && cn.getIdEspecie().equals(c.getIdEspecie())){
                                    cn.setPeso(c.getPeso()+cn.getPeso());
                                    cn.setConteo(c.getConteo()+cn.getConteo());
                                    sumar = false;
                                }
                            }
                            if(sumar){
                                capturaEspeciesEspecieTipo3.add(c);
                            }
                        }else{
                            capturaEspeciesEspecieTipo3.add(c);
                        }
                    }
                }
            }
        }

        /**ETEL'S**/
        ArrayList<CapturaEspecieETEL> capturaEspeciesEspecieTipo1ETE = new ArrayList<>();
        // ETEL species are collected per tipo without any merging. They join the lance lists only
        // after conversion below.
        ArrayList<CapturaEspecieETEL> capturaEspeciesEspecieTipo2ETE = new ArrayList<>();
        ArrayList<CapturaEspecieETEL> capturaEspeciesEspecieTipo3ETE = new ArrayList<>();

        // ETEL records for the totals come from getAllRegistrosETELREcibirbyBitacora, a different
        // query from the one used for the detail blocks further down.
        List<RegistroETEL> registroETEL = bdfunction.getAllRegistrosETELREcibirbyBitacora(bitacora.getIdBitacora());
        if(registroETEL.size() > 0){
            for(RegistroETEL r : registroETEL){
                CapturaETEL c = bdfunction.getCapturaETELbyId(r.getIdRegistroETEL());
                Boolean sinCaptura = c.getSinCaptura();
                // A record flagged sinCaptura adds nothing to the totals.
                if(!sinCaptura){
                    List<CapturaEspecieETEL> capturaEspeciesETEL = bdfunction.getAllEspeciesbyIdCapturaETEL(c.getIdCapturaETEL());
                    for(CapturaEspecieETEL cet : capturaEspeciesETEL){
                        if(cet.getTipo() == 1){
                            capturaEspeciesEspecieTipo1ETE.add(cet);
                        }
                        if(cet.getTipo() == 2){
                            capturaEspeciesEspecieTipo2ETE.add(cet);
                        }
                        if(cet.getTipo() == 3){
                            capturaEspeciesEspecieTipo3ETE.add(cet);
                        }
                    }
                }
            }
        }
        // Each ETEL species is converted by MapperConvert and appended to the lance list of the
        // same tipo. The list is then replaced by what CapturaEspecieFilter.agruparPorEspecie
        // returns, so the printed totals are that method's output rather than the lists merged
        // above.
        for(CapturaEspecieETEL c : capturaEspeciesEspecieTipo1ETE){
            capturaEspeciesEspecieTipo1.add(MapperConvert.convertirCapturaEspecieETELACapturaEspecie(c));
        }

        capturaEspeciesEspecieTipo1 = CapturaEspecieFilter.agruparPorEspecie(capturaEspeciesEspecieTipo1);


        // Tipo 3 and then tipo 2 go through the same convert, append and regroup steps. Each block
        // touches only its own list, so the order of the three blocks does not change the result.
        for(CapturaEspecieETEL c : capturaEspeciesEspecieTipo3ETE){
            capturaEspeciesEspecieTipo3.add(MapperConvert.convertirCapturaEspecieETELACapturaEspecie(c));
        }

        capturaEspeciesEspecieTipo3 = CapturaEspecieFilter.agruparPorEspecie(capturaEspeciesEspecieTipo3);


        for(CapturaEspecieETEL c : capturaEspeciesEspecieTipo2ETE){
            capturaEspeciesEspecieTipo2.add(MapperConvert.convertirCapturaEspecieETELACapturaEspecie(c));
        }

        capturaEspeciesEspecieTipo2 = CapturaEspecieFilter.agruparPorEspecie(capturaEspeciesEspecieTipo2);
        /*****************HTML***************************/
        if(
            capturaEspeciesEspecieTipo1.size() > 0 ||
            capturaEspeciesEspecieTipo2.size() > 0 ||
            capturaEspeciesEspecieTipo3.size() > 0
        ){

            // The totals table is written only when at least one grouped list is non-empty. With
            // no lances and no ETEL catch, the report goes straight to the detail blocks.
            html += "<table border=\"1\" style=\"border-collapse: collapse;\">" +
                    "     <tr style=\"color: black;\">" +
                    "        <td  colspan='5' align='center' bgcolor='#CDCDCD'><strong>CAPTURA TOTAL</strong></td>" +
                    "     </tr>" +
                    "     <tr style=\"color: black;\">";
            // ESPECIE spans both header rows, followed by four value columns. Each data row writes
            // five cells and places its value under the columns for its tipo: tipo 1 under
            // Retenida(Ton), tipo 3 under the two Descartada columns and tipo 2 under
            // Incidental(Und).
            html += "        <td  colspan='1' rowspan='2' align='center' bgcolor='#CDCDCD'><strong>ESPECIE</strong></td>" +
                    "        <td  colspan='4' align='center' bgcolor='#CDCDCD'><strong>TIPO DE CAPTURA</strong></td>" +
                    "     </tr>" +
                    "     <tr style=\"color: black; \" bgcolor='#CDCDCD'>" +
                    "        <td  align='center'><strong>Retenida(Ton)</strong></td>" +
                    "        <td  align='center'><strong>Descartada(Ton)</strong></td>" +
                    "        <td  align='center'><strong>Descartada(Und)</strong></td>" +
                    "        <td  align='center'><strong>Incidental(Und)</strong></td>" +
                    "     </tr>";

            // Retained rows show the weight when it is non-zero. Otherwise they show the count
            // when it is non-zero and counting is enabled for the species, and otherwise an empty
            // cell. The last three cells stay empty.
            for (CapturaEspecie cesp : capturaEspeciesEspecieTipo1) {

                String nombreEspecie = cesp.getNombreEspecie().toString();
                String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();
                // A name stored as the text "null" prints as an empty cell.
                if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                    nombreEspecie = "";
                }
                html += "     <tr style=\"color: black;\">" +
                        "        <td  align='left'> " + nombreEspecie + " </td>";
                String dato = "";
                // dato holds the count as text only when both conditions hold. For example, a
                // count of 40 with registraConteoCaptura false leaves dato empty.
                if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                    dato += "" + cesp.getConteo();
                }
                // A non-zero weight takes precedence over the count. A species with weight 0.8 and
                // count 40 shows only the weight, passed through general.redondear with 3.
                if (cesp.getPeso() != 0) {
                    html += "        <td  align='left'>" + general.redondear(cesp.getPeso(), 3) + "</td>";
                } else {
                    html += "        <td  align='left'>" + dato + "</td>";
                }
                // These three empty cells fill Descartada(Ton), Descartada(Und) and
                // Incidental(Und), giving the row its five cells.
                html += "        <td  align='left'></td>";
                html += "        <td  align='left'></td>";
                html += "        <td  align='left'></td>";
            }


            // Discard rows leave Retenida(Ton) empty and then show the weight and the count, each
            // in its own column when non-zero.
            for (CapturaEspecie cesp : capturaEspeciesEspecieTipo3) {

                String nombreEspecie = cesp.getNombreEspecie().toString();
                String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();
                if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                    nombreEspecie = "";
                }
                html += "     <tr style=\"color: black;\">" +
                        "        <td  align='left'> " + nombreEspecie + " </td>";

                String dato = "";
                if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                    dato += "" + cesp.getConteo();
                }

                html += "        <td  align='left'></td>";

                if (cesp.getPeso() != 0) {
                    html += "        <td  align='left'>" + general.redondear(cesp.getPeso(), 3) + "</td>";
                } else {
                    html += "        <td  align='left'></td>";
                }

                // Unlike tipo 1, the count is shown here whether or not registraConteoCaptura is
                // set.
                if (cesp.getConteo() != 0) {
                    html += "        <td  align='left'>" + cesp.getConteo() + "</td>";
                } else {
                    html += "        <td  align='left'></td>";
                }

                html += "        <td  align='left'></td>";
                html += "     </tr>";
            }

            // Incidental species are split by their flags. Those that record a weight or a count
            // get their own row; those that record neither are summarized only in one "Otras
            // Especies Incidentales" row.
            ArrayList<CapturaEspecie> conPesos = new ArrayList<CapturaEspecie>();
            ArrayList<CapturaEspecie> conSinPesos = new ArrayList<CapturaEspecie>();
            for (CapturaEspecie c : capturaEspeciesEspecieTipo2) {
                if(c.getRegistraPesoCaptura() || c.getRegistraConteoCaptura()){
                    conPesos.add(c);
                }else{
                    conSinPesos.add(c);
                }
            }

            // Three empty cells come before the value so that it lands under Incidental(Und).
            for (CapturaEspecie cesp : conPesos) {
                String nombreEspecie = cesp.getNombreEspecie().toString();
                String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();

                if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                    nombreEspecie = "";
                }

                html += "     <tr style=\"color: black;\">" +
                        "        <td  align='left'>" + nombreEspecie + "</td>" +
                        "        <td  align='left'></td>" +
                        "        <td  align='left'></td>" +
                        "        <td  align='left'></td>";

                String dato = "";
                if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                    dato += "" + cesp.getConteo();
                }

                // The weight is printed as the raw Double, not through redondear; when it is zero,
                // the count text from dato is printed instead.
                if (cesp.getPeso() != 0 ) {
                    html += "        <td  align='left'>" + cesp.getPeso() + " </td>";
                } else {
                    html += "        <td  align='left'>" + dato + "</td>";

                }

                html += "     </tr>";
            }
            String otros_detalles = "";
            Double otros_pesos = 0.d;

            // The names for the grouped "other incidental" row are read again from every lance,
            // not from the merged list; a species found in two lances is named once. Only lance
            // catches count here; ETEL catches never add to these names or weights.
            for (Lances lances_otros : lances) {
                Captura capture_nuevo = bdfunction.getCapturaLancebyId(lances_otros.getIdLance(), bitacora.getIdBitacora());
                List<CapturaEspecie> capturaEspecies = bdfunction.getAllEspeciesbyIdCaptura(capture_nuevo.getIdCaptura());
                for(CapturaEspecie c : capturaEspecies){
                    // A species of any tipo with neither flag set is listed. The duplicate test
                    // wraps both sides in commas. With otros_detalles "Jurel,Merluza," the probe
                    // ",Jurel,Merluza," contains ",Merluza,", so Merluza is not added again, while
                    // a shorter name such as "Jur" would not match ",Jur,".
                    if(!c.getRegistraPesoCaptura() && !c.getRegistraConteoCaptura() && !("," + otros_detalles).contains("," + c.getNombreEspecie() + ",")){
                        otros_detalles += c.getNombreEspecie() +",";
                    }
                }
                // Adds each lance's group incidental weight whether or not that lance has an
                // unflagged species. For example, 0.3 and 0.2 give 0.5, printed as a Double.
                otros_pesos += capture_nuevo.getPesoGrupalIncidental();
            }
            // Drops the final comma, so "Jurel,Merluza," becomes "Jurel,Merluza". An empty string
            // is left alone, so substring is never called with -1.
            if(otros_detalles.length()> 0){
                otros_detalles = otros_detalles.substring(0,otros_detalles.length()-1);
            }

            // The grouped row depends on the merged tipo 2 list containing an entry with neither
            // flag. Its names and weight come from the separate lance scan above.
            if(conSinPesos.size() > 0){

                html += "     <tr style=\"color: black;\" >" +
                        "        <td  align='left'> Otras Especies Incidentales \n " +
                        "" + otros_detalles + "</td>" +
                        "        <td  align='left'> </td>" +
                        "        <td  align='left'> </td>" +
                        "        <td  align='left'> </td>" +
                        "        <td  align='left'>"+ otros_pesos +"</td>" +
                        "     </tr>";
            }


            // Closes the totals table; every detail block below opens its own tables.
            html += "    </table><br/>";

        }
        // All six lists are emptied because the detail loop reuses them as scratch lists for one
        // record at a time.
        capturaEspeciesEspecieTipo3.clear();
        capturaEspeciesEspecieTipo2.clear();
        capturaEspeciesEspecieTipo1.clear();
        capturaEspeciesEspecieTipo3ETE.clear();
        capturaEspeciesEspecieTipo2ETE.clear();
        capturaEspeciesEspecieTipo1ETE.clear();



        // These ascending lists feed the time-ordered map. lancesALL also gives the lance number
        // that a CEDER transfer points to.
        List<Lances> lancesALL = bdfunction.getAllLancesbyBitacoraOrderByDateAsc(bitacora.getIdBitacora());
        List<RegistroETEL> registroETELALL = bdfunction.getAllRegistrosETELbyBitacoraOrderByASC(bitacora.getIdBitacora());


        // Lances and ETEL records merged in chronological order
        Map<Date, Object> dataOrdenados = new TreeMap<Date, Object>();

        // The map is keyed by creation Date, so iteration runs from oldest to newest. Lances are
        // inserted after the ETEL records, so a lance with the same timestamp as an ETEL record
        // replaces it in the map. Two lances with equal timestamps keep only the one that comes
        // later in the list.
        for (RegistroETEL reg : registroETELALL) {
            dataOrdenados.put(reg.getFechaHoraCreacion(), reg);
        }

        for (Lances lances_f : lancesALL) {
            dataOrdenados.put(lances_f.getFechaHoraCreacion(), lances_f);
        }


        // Three running counters. index_lance numbers lance blocks, index_etel numbers CEDER
        // transfers and index_etel_cessance numbers RECEPCIÓN transfers; each reaches 1 at its
        // first record in time order.
        int index_lance = 0;
        int index_etel = 0;
        int index_etel_cessance = 0;
        Set set = dataOrdenados.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry) iterator.next();
            Object registro = mentry.getValue();

            // ETEL block: a header table with the transfer type, its number, the linked lance and
            // the other vessel. A species table follows in the same five-column layout as the
            // totals.
            if (registro instanceof RegistroETEL) {
                RegistroETEL registroETEL_fil = (RegistroETEL) registro;

                Integer indexOfLance_CEDER_1 = 0;
                // For a CEDER transfer the linked lance is loaded, and its position in lancesALL
                // plus one gives the lance number shown. For example, linking to the third lance
                // by date yields 3. If no lance id matches, the value stays 0.
                if (registroETEL_fil.getTipoETEL() == 1) {
                    index_etel += 1;
                    Lances lan_find_s = bdfunction.getLanceDetailsbyId((long)registroETEL_fil.getIdLance());
                    for(int y=0;y<lancesALL.size();y++) {
                        // Both ids are unboxed to long, so the comparison is by value rather than
                        // by object identity.
                        if((long)lancesALL.get(y).getIdLance() == lan_find_s.getIdLance())
                        {
                            indexOfLance_CEDER_1 = y+1;
                            break;
                        }
                    }

                }else if(registroETEL_fil.getTipoETEL() == 2){
                    // A tipoETEL other than 1 or 2 changes neither counter.
                    index_etel_cessance += 1;
                }


                String tipo = "";
                String text_nave = "";

                // Type 1 gives catch away, so the other vessel is labelled as the receiver. Type 2
                // receives catch, so the other vessel is labelled as the one giving. Any other
                // value gets the generic labels.
                switch (registroETEL_fil.getTipoETEL()){
                    case 1:
                        tipo += "CEDER";
                        text_nave = "NAVE RECEPTORA";
                        break;
                    case 2:
                        tipo += "RECEPCIÓN";
                        text_nave = "NAVE QUE CEDE";
                        break;
                    default:
                        tipo += "SIN CLASIFICACIÓN";
                        text_nave = "NAVE";
                        break;
                }



                html += "<table border=\"1\" style=\"border-collapse: collapse;\">";
                html += "     <tr style=\"color: black;\">" +
                        "        <td  colspan='6' align='center' bgcolor='#CDCDCD'><strong>DETALLE ETEL " + tipo + "</strong></td>" +
                        "     </tr>" ;

                CapturaETEL c = bdfunction.getCapturaETELbyId(registroETEL_fil.getIdRegistroETEL());

                // The number shown is the counter for the record's own type, so the second CEDER
                // in time after one RECEPCIÓN shows 2, not 3. Records of any other type show the
                // reception counter without raising it. For CEDER the row gains two cells for the
                // linked lance, making six cells instead of four.
                html += "     <tr style=\"color: black;\">" +
                        "        <td colspan='1'  align='left'><strong>ETEL #</strong></td>" +
                        "      <td colspan='1' align='left'>" + (registroETEL_fil.getTipoETEL() == 1 ? index_etel : index_etel_cessance) +"</td>" +
                        "" +( registroETEL_fil.getTipoETEL() == 1 ? "        <td colspan='1' align='right'><strong>CAPTURA ASOCIADA AL LANCE No: </strong></td>" : "") +
                        "" +( registroETEL_fil.getTipoETEL() == 1 ? "        <td colspan='1' align='left'>"+ indexOfLance_CEDER_1 +"</td>" : "") +
                        "        <td colspan='1' align='left'><strong>"+text_nave+"</strong></td>" +
                        "        <td colspan='1' align='left'>"+ c.getNombreEmbarcacion() +"</td>" +
                        "     </tr>";

                // The date cell spans three columns for CEDER and one otherwise, so this row spans
                // the same six or four columns as the row above.
                html += "     <tr style=\"color: black;\">" +
                        "        <td colspan='1'  align='left'><strong>FECHA HORA</strong></td>" +
                        "        <td colspan='"+ (registroETEL_fil.getTipoETEL() == 1 ? 3 : 1) +"' align='left'>"+ general.convertdateformat(registroETEL_fil.getFechaHoraCreacion(), "dd-MM-yyyy HH:mm:ss")+ "</td>" +
                        "        <td colspan='1' align='left'><strong>MATRICULA </strong></td>" +
                        "        <td colspan='1'  align='left'>" + c.getMatriculaEmbarcacion()+ "</td>" +
                        "     </tr>";

                // The total catch row appears only for a positive group total; a null or zero
                // total hides it.
                if(c.getPesoGrupalTotal() != null && c.getPesoGrupalTotal() > 0){
                    html += "     <tr style=\"color: black;\">" +
                            "        <td colspan='1'  align='left'><strong>Captura Total(Ton)</strong></td>" +
                            "        <td colspan='5'  align='left'>" + c.getPesoGrupalTotal()+ "</td>" +
                            "     </tr>";
                }

                // Ends the header table; the species table that follows is a separate table.
                html += "</table><br/>";


                html += "     <table border=\"1\" style=\"border-collapse: collapse;\">";
                html += "          <tr style=\"color: black;\">" +
                        "        <td  colspan='1' rowspan='2' align='center' bgcolor='#CDCDCD'><strong>ESPECIE</strong></td>" +
                        "        <td  colspan='4' align='center' bgcolor='#CDCDCD'><strong>TIPO DE CAPTURA</strong></td>" +
                        "     </tr>" +
                        "     <tr style=\"color: black;\"  bgcolor='#CDCDCD'>" +
                        "        <td  align='center'><strong>Retenida(Ton)</strong></td>" +
                        "        <td  align='center'><strong>Descartada(Ton)</strong></td>" +
                        "        <td  align='center'><strong>Descartada(Und)</strong></td>" +
                        "        <td  align='center'><strong>Incidental(Und)</strong></td>" +
                        "     </tr>";

                // The same ETEL capture is fetched again. c fed the header, while capturaETEL
                // feeds the species rows, the incidental weight and the observations.
                CapturaETEL capturaETEL = bdfunction.getCapturaETELbyId(registroETEL_fil.getIdRegistroETEL());
                Boolean sinCaptura = capturaETEL.getSinCaptura();

                // A record with catch lists species of every tipo. A record declared sinCaptura
                // reads only its tipo 2 species, in the else branch.
                if (!sinCaptura) {

                    // Cleared for each record so that the species of one transfer never carry into
                    // the next.
                    capturaEspeciesEspecieTipo3ETE.clear();
                    capturaEspeciesEspecieTipo2ETE.clear();
                    capturaEspeciesEspecieTipo1ETE.clear();

                    List<CapturaEspecieETEL> capturaEspeciesETEL_s = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());

                    for(CapturaEspecieETEL c_find_s  : capturaEspeciesETEL_s){
                        if(c_find_s.getTipo() == 1){
                            capturaEspeciesEspecieTipo1ETE.add(c_find_s);
                        }
                        if(c_find_s.getTipo() == 2){
                            capturaEspeciesEspecieTipo2ETE.add(c_find_s);
                        }
                        if(c_find_s.getTipo() == 3){
                            capturaEspeciesEspecieTipo3ETE.add(c_find_s);
                        }
                    }

                    // Retained, discarded and incidental rows follow the same cell rules as the
                    // totals table, but cover only this record's species and merge no duplicates.
                    for (CapturaEspecieETEL cesp : capturaEspeciesEspecieTipo1ETE) {

                        String nombreEspecie = cesp.getNombreEspecie().toString();
                        String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();


                        if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                            nombreEspecie = "";
                        }
                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'> " + nombreEspecie + " </td>";
                        String dato = "";

                        if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                            dato += "" + cesp.getConteo();
                        }

                        if (cesp.getPeso() != 0) {
                            html += "        <td  align='left'>" + general.redondear(cesp.getPeso(), 3) + "</td>";
                        } else {
                            html += "        <td  align='left'>" + dato + "</td>";
                        }

                        html += "        <td  align='left'></td>";
                        html += "        <td  align='left'></td>";
                        html += "        <td  align='left'></td>";
                    }


                    for (CapturaEspecieETEL cesp : capturaEspeciesEspecieTipo3ETE) {

                        String nombreEspecie = cesp.getNombreEspecie().toString();
                        String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();


                        if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                            nombreEspecie = "";
                        }
                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'> " + nombreEspecie + " </td>";

                        String dato = "";
                        if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                            dato += "" + cesp.getConteo();
                        }
                        html += "        <td  align='left'></td>";
                        if (cesp.getPeso() != 0) {
                            html += "        <td  align='left'>" + general.redondear(cesp.getPeso(), 3) + "</td>";
                        } else {
                            html += "        <td  align='left'></td>";
                        }


                        if (cesp.getConteo() != 0) {
                            html += "        <td  align='left'>" + cesp.getConteo() + "</td>";
                        } else {
                            html += "        <td  align='left'></td>";
                        }

                        html += "        <td  align='left'></td>";
                        html += "     </tr>";
                    }

                    // Same flag split as in the totals: species with a weight or count flag get
                    // rows, and the rest go into the grouped row.
                    ArrayList<CapturaEspecieETEL> conPesos = new ArrayList<CapturaEspecieETEL>();
                    ArrayList<CapturaEspecieETEL> conSinPesos = new ArrayList<CapturaEspecieETEL>();
                    for (CapturaEspecieETEL c_g : capturaEspeciesEspecieTipo2ETE) {
                        if(c_g.getRegistraPesoCaptura() || c_g.getRegistraConteoCaptura()){
                            conPesos.add(c_g);
                        }else{
                            conSinPesos.add(c_g);
                        }
                    }

                    for (CapturaEspecieETEL cesp : conPesos) {
                        String nombreEspecie = cesp.getNombreEspecie().toString();
                        String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();

                        if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                            nombreEspecie = "";
                        }

                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'>" + nombreEspecie +"</td>" +
                                "        <td  align='left'></td>" +
                                "        <td  align='left'></td>" +
                                "        <td  align='left'></td>";


                        String dato = "";
                        if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                            dato += "" + cesp.getConteo();
                        }

                        if (cesp.getPeso() != 0 ) {
                            html += "        <td  align='left'>" + cesp.getPeso() + " </td>";
                        } else {
                            html += "        <td  align='left'>" + dato + "</td>";

                        }
                        html += "     </tr>";
                    }

                    String otros_detalles = "";
                    Double otros_pesos = 0.d;
                    // Names are not deduplicated here, so a species listed twice in this record
                    // appears twice in the grouped row.
                    for (CapturaEspecieETEL cesp : capturaEspeciesETEL_s) {
                        if(!cesp.getRegistraPesoCaptura() && !cesp.getRegistraConteoCaptura()){
                            otros_detalles += cesp.getNombreEspecie() +",";
                        }
                    }
                    // The grouped weight is this capture's own group incidental weight only.
                    otros_pesos += capturaETEL.getPesoGrupalIncidental();


                    if(otros_detalles.length()> 0){
                        otros_detalles = otros_detalles.substring(0,otros_detalles.length()-1);
                    }

                    if(conSinPesos.size() > 0){

                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'> Otras Especies Incidentales \n " +
                                "" + otros_detalles + "</td>" +
                                "        <td  align='left'> </td>" +
                                "        <td  align='left'> </td>" +
                                "        <td  align='left'> </td>" +
                                "        <td  align='left'>"+ otros_pesos +"</td>" +
                                "     </tr>";
                    }

                }else{
                    // For a transfer declared without catch, only tipo 2 species are read, and
                    // they are merged by species id with weights and counts summed. For example,
                    // two entries for species 12 with counts 3 and 4 become one entry with 7.
                    List<CapturaEspecieETEL> capturaEspeciesETEL_s = bdfunction.getAllEspeciesbyIdCapturaETEL(capturaETEL.getIdCapturaETEL());
                    capturaEspeciesEspecieTipo2ETE.clear();
                    for(CapturaEspecieETEL c_find_s  : capturaEspeciesETEL_s) {
                        if(c_find_s.getTipo() == 2){
                            if(capturaEspeciesEspecieTipo2ETE.size() > 0){
                                Boolean sumar = true;
                                for(CapturaEspecieETEL c_find_a  : capturaEspeciesEspecieTipo2ETE){
                                    if(c_find_a.getIdEspecie() == c_find_s.getIdEspecie()){
                                        c_find_a.setPeso(c_find_s.getPeso()+c_find_a.getPeso());
                                        c_find_a.setConteo(c_find_s.getConteo()+c_find_a.getConteo());
                                        sumar = false;
                                    }
                                }
                                if(sumar){
                                    capturaEspeciesEspecieTipo2ETE.add(c_find_s);
                                }
                            }else{
                                capturaEspeciesEspecieTipo2ETE.add(c_find_s);
                            }

                        }
                    }

                    ArrayList<CapturaEspecieETEL> conPesos = new ArrayList<CapturaEspecieETEL>();
                    ArrayList<CapturaEspecieETEL> conSinPesos = new ArrayList<CapturaEspecieETEL>();
                    for (CapturaEspecieETEL c_g : capturaEspeciesEspecieTipo2ETE) {
                        if(c_g.getRegistraPesoCaptura() || c_g.getRegistraConteoCaptura()){
                            conPesos.add(c_g);
                        }else{
                            conSinPesos.add(c_g);
                        }
                    }
                    // When there are no tipo 2 species at all, a single row across the five
                    // columns states that no catch was declared.
                    if (!(conSinPesos.size() > 0 || conPesos.size() > 0)) {
                        html += "<tr style=\"color: black;\">" +
                                "        <td  colspan='5' align='center'>Lance declarado sin capturas</td>" +
                                "</tr>";
                    }else{

                        for (CapturaEspecieETEL cesp : conPesos) {
                            String nombreEspecie = cesp.getNombreEspecie().toString();
                            String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();

                            if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                                nombreEspecie = "";
                            }

                            html += "     <tr style=\"color: black;\">" +
                                    "        <td  align='left'>" + nombreEspecie +"</td>" +
                                    "        <td  align='left'></td>" +
                                    "        <td  align='left'></td>" +
                                    "        <td  align='left'></td>";


                            String dato = "";
                            if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                                dato += "" + cesp.getConteo();
                            }

                            if (cesp.getPeso() != 0 ) {
                                html += "        <td  align='left'>" + cesp.getPeso() + " </td>";
                            } else {
                                html += "        <td  align='left'>" + dato + "</td>";

                            }
                            html += "     </tr>";
                        }


                        String otros_detalles = "";
                        Double otros_pesos = 0.d;
                        for (CapturaEspecieETEL cesp : capturaEspeciesETEL_s) {
                            if(!cesp.getRegistraPesoCaptura() && !cesp.getRegistraConteoCaptura()){
                                otros_detalles += cesp.getNombreEspecie() +",";
                            }
                        }
                        otros_pesos += capturaETEL.getPesoGrupalIncidental();


                        if(otros_detalles.length()> 0){
                            otros_detalles = otros_detalles.substring(0,otros_detalles.length()-1);
                        }

                        if(conSinPesos.size() > 0){

                            html += "     <tr style=\"color: black;\">" +
                                    "        <td  align='left'> Otras Especies Incidentales \n " +
                                    "" + otros_detalles + "</td>" +
                                    "        <td  align='left'> </td>" +
                                    "        <td  align='left'> </td>" +
                                    "        <td  align='left'> </td>" +
                                    "        <td  align='left'>"+ otros_pesos +"</td>" +
                                    "     </tr>";
                        }

                    }




                }
                // Observations are appended inside the species table, as a heading row and a text
                // row, only when they are non-null and non-empty.
                if (!(capturaETEL.getObservaciones() == null || capturaETEL.getObservaciones().equals(""))) {
                    html += "     <tr style=\"color: black;\">" +
                            "        <td  colspan='5'align='center'><strong>OBSERVACIONES</strong></td>" +
                            "     </tr>" +
                            "     <tr style=\"color: black;\">" +
                            "        <td  colspan='5' align='left'> " + capturaETEL.getObservaciones() + " </td>" +
                            "     </tr>    ";
                }

                // One closing tag ends the species table and with it the ETEL block.
                html += "</table><br/>";


            }else if(registro instanceof Lances){
                // Lance block: number, gear, start and end times, start and end coordinates, an
                // optional total, then the species table.
                Lances lances_f = (Lances) registro;
                // Counts lance entries in map order, so the oldest lance by creation time is
                // number 1.
                index_lance += 1;
                html += "<table border=\"1\" style=\"border-collapse: collapse;\">";
                html += "     <tr style=\"color: black;\">" +
                        "        <td  colspan='4' align='center' bgcolor='#CDCDCD'><strong>DETALLE DE LANCE</strong></td>" +
                        "     </tr>" ;
                // The gear name is looked up by the lance's gear id together with the logbook's
                // vessel id.
                html += "     <tr style=\"color: black;\">" +
                        "        <td  align='left'><strong>LANCE #</strong></td>" +
                        "        <td  align='left'>"+index_lance+"</td>" +
                        "        <td  align='left'><strong>ARTE DE PESCA</strong></td>" +
                        "        <td  align='left'>"+bdfunction.getArtesPescabyId(lances_f.getIdArtePesca(), bitacora.getIdEmbarcacion()).getNombre()+"</td>" +
                        "     </tr>";

                // The start is the lance's creation time and the end its closing time. Both are
                // formatted as dd-MM-yyyy HH:mm:ss on the 24-hour clock.
                html += "     <tr style=\"color: black;\">" +
                        "        <td  align='left'><strong>INICIO CALADO</strong></td>" +
                        "        <td  align='left'>"+ general.convertdateformat(lances_f.getFechaHoraCreacion(), "dd-MM-yyyy HH:mm:ss")+ "</td>" +
                        "        <td  align='left'><strong>FIN VIRADO</strong></td>" +
                        "        <td  align='left'>" + general.convertdateformat(lances_f.getFechaHoraCierre(), "dd-MM-yyyy HH:mm:ss") + "</td>" +
                        "     </tr>";
                // tipoCoordenada 1 prints positions as degrees and decimal minutes through the GMD
                // helpers; any other value uses degrees, minutes and seconds through the GMS
                // helpers. Each row shows the start position on the left and the end position on
                // the right.
                if(lances_f.getTipoCoordenada() == 1){

                    html += "     <tr style=\"color: black;\">" +
                            "        <td  align='left'><strong>Latitud (DDD MM.MMM)</strong></td>" +
                            "        <td  align='left'>" + general.getGMDValuesLat(lances_f.getLatitud())+ "</td>" +
                            "        <td  align='left'><strong>Latitud (DDD MM.MMM)</strong></td>" +
                            "        <td  align='left'>" + general.getGMDValuesLat(lances_f.getLatitudEnd())+ "</td>" +
                            "     </tr>";

                    html += "     <tr style=\"color: black;\">" +
                            "        <td  align='left'><strong>Longitud (DDD MM.MMM)</strong></td>" +
                            "        <td  align='left'>" + general.getGMDValuesLon(lances_f.getLongitud())+ "</td>" +
                            "        <td  align='left'><strong>Longitud (DDD MM.MMM)</strong></td>" +
                            "        <td  align='left'>" + general.getGMDValuesLon(lances_f.getLongitudEnd())+ "</td>" +
                            "     </tr>";
                }else{
                    html += "     <tr style=\"color: black;\">" +
                            "        <td  align='left'><strong>Latitud (DDD MM SS)</strong></td>" +
                            "        <td  align='left'>" + general.getGMSValuesLat(lances_f.getLatitud())+ "</td>" +
                            "        <td  align='left'><strong>Latitud (DDD MM SS)</strong></td>" +
                            "        <td  align='left'>" + general.getGMSValuesLat(lances_f.getLatitudEnd())+ "</td>" +
                            "     </tr>";

                    html += "     <tr style=\"color: black;\">" +
                            "        <td  align='left'><strong>Longitud (DDD MM SS)</strong></td>" +
                            "        <td  align='left'>" + general.getGMSValuesLon(lances_f.getLongitud())+ "</td>" +
                            "        <td  align='left'><strong>Longitud (DDD MM SS)</strong></td>" +
                            "        <td  align='left'>" + general.getGMSValuesLon(lances_f.getLongitudEnd())+ "</td>" +
                            "     </tr>";
                }


                // The per-lance total row is written only for a positive group total.
                Captura capture_find = bdfunction.getCapturaLancebyId(lances_f.getIdLance(), bitacora.getIdBitacora());

                if(capture_find.getPesoGrupalTotal() != null && capture_find.getPesoGrupalTotal() > 0){
                    html += "     <tr style=\"color: black;\">" +
                            "        <td  colspan='1' align='left'><strong>Captura Total por Lance(Ton)</strong></td>" +
                            "        <td  colspan='3' align='left'>" + capture_find.getPesoGrupalTotal()+ "</td>" +
                            "     </tr>";
                }

                // Same two-row species header as the totals and ETEL tables.
                html += "     <table border=\"1\" style=\"border-collapse: collapse;\">";
                html += "          <tr style=\"color: black;\">" +
                        "        <td  colspan='1' rowspan='2' align='center' bgcolor='#CDCDCD'><strong>ESPECIE</strong></td>" +
                        "        <td  colspan='4' align='center' bgcolor='#CDCDCD'><strong>TIPO DE CAPTURA</strong></td>" +
                        "     </tr>" +
                        "     <tr style=\"color: black;\"  bgcolor='#CDCDCD'>" +
                        "        <td  align='center'><strong>Retenida(Ton)</strong></td>" +
                        "        <td  align='center'><strong>Descartada(Ton)</strong></td>" +
                        "        <td  align='center'><strong>Descartada(Und)</strong></td>" +
                        "        <td  align='center'><strong>Incidental(Und)</strong></td>" +
                        "     </tr>";

                // The lance's capture is fetched again here; its sinCaptura flag picks between the
                // full species listing and the tipo 2 only listing.
                Captura capture = bdfunction.getCapturaLancebyId(lances_f.getIdLance(), bitacora.getIdBitacora());
                Boolean sinCaptura = capture.getSinCaptura();
                if(!sinCaptura){

                    // Cleared for each lance so that one lance's species never appear under the
                    // next.
                    capturaEspeciesEspecieTipo3.clear();
                    capturaEspeciesEspecieTipo2.clear();
                    capturaEspeciesEspecieTipo1.clear();

                    // The species are split by tipo only, with no merging, so duplicates within a
                    // lance each get their own row.
                    List<CapturaEspecie> capturaEspecies = bdfunction.getAllEspeciesbyIdCaptura(capture.getIdCaptura());

                    for(CapturaEspecie c : capturaEspecies){
                        if(c.getTipo() == 1){
                            capturaEspeciesEspecieTipo1.add(c);
                        }
                        if(c.getTipo() == 2){
                            capturaEspeciesEspecieTipo2.add(c);
                        }
                        if(c.getTipo() == 3){
                            capturaEspeciesEspecieTipo3.add(c);
                        }
                    }

                    // Retained rows use the same rule as the totals: the rounded weight, otherwise
                    // the count when enabled, and three empty cells.
                    for (CapturaEspecie cesp : capturaEspeciesEspecieTipo1) {

                        String nombreEspecie = cesp.getNombreEspecie().toString();
                        String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();


                        if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                            nombreEspecie = "";
                        }
                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'> " + nombreEspecie + " </td>";

                        String dato = "";
                        if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                            dato += "" + cesp.getConteo();
                        }

                        if (cesp.getPeso() != 0) {
                            html += "        <td  align='left'>" + general.redondear(cesp.getPeso(), 3) + "</td>";
                        } else {
                            html += "        <td  align='left'>" + dato + "</td>";
                        }

                        html += "        <td  align='left'></td>";
                        html += "        <td  align='left'></td>";
                        html += "        <td  align='left'></td>";
                    }


                    // Discard rows show the weight and count in their own columns, with the count
                    // printed regardless of its flag.
                    for (CapturaEspecie cesp : capturaEspeciesEspecieTipo3) {

                        String nombreEspecie = cesp.getNombreEspecie().toString();
                        String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();


                        if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                            nombreEspecie = "";
                        }
                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'> " + nombreEspecie + " </td>";

                        String dato = "";
                        if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                            dato += "" + cesp.getConteo();
                        }
                        html += "        <td  align='left'></td>";
                        if (cesp.getPeso() != 0) {
                            html += "        <td  align='left'>" + general.redondear(cesp.getPeso(), 3) + "</td>";
                        } else {
                            html += "        <td  align='left'></td>";
                        }


                        if (cesp.getConteo() != 0) {
                            html += "        <td  align='left'>" + cesp.getConteo() + "</td>";
                        } else {
                            html += "        <td  align='left'></td>";
                        }

                        html += "        <td  align='left'></td>";
                        html += "     </tr>";
                    }

                    // Incidental species with a weight or count flag get rows; the others only
                    // feed the grouped row.
                    ArrayList<CapturaEspecie> conPesos = new ArrayList<CapturaEspecie>();
                    ArrayList<CapturaEspecie> conSinPesos = new ArrayList<CapturaEspecie>();
                    for (CapturaEspecie c : capturaEspeciesEspecieTipo2) {
                        if(c.getRegistraPesoCaptura() || c.getRegistraConteoCaptura()){
                            conPesos.add(c);
                        }else{
                            conSinPesos.add(c);
                        }
                    }

                    for (CapturaEspecie cesp : conPesos) {
                        String nombreEspecie = cesp.getNombreEspecie().toString();
                        String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();

                        if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                            nombreEspecie = "";
                        }

                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'>" + nombreEspecie +"</td>" +
                                "        <td  align='left'></td>" +
                                "        <td  align='left'></td>" +
                                "        <td  align='left'></td>";


                        String dato = "";
                        if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                            dato += "" + cesp.getConteo();
                        }

                        if (cesp.getPeso() != 0 ) {
                            html += "        <td  align='left'>" + cesp.getPeso() + " </td>";
                        } else {
                            html += "        <td  align='left'>" + dato + "</td>";

                        }
                        html += "     </tr>";
                    }

                    // Every unflagged species of this lance is named, of any tipo and without
                    // deduplication.
                    String otros_detalles = "";
                    Double otros_pesos = 0.d;
                    for (CapturaEspecie cesp : capturaEspecies) {
                        if(!cesp.getRegistraPesoCaptura() && !cesp.getRegistraConteoCaptura()){
                            otros_detalles += cesp.getNombreEspecie() +",";
                        }
                    }
                    // The grouped weight is this lance capture's own group incidental weight.
                    otros_pesos += capture.getPesoGrupalIncidental();


                    if(otros_detalles.length()> 0){
                        otros_detalles = otros_detalles.substring(0,otros_detalles.length()-1);
                    }

                    // The grouped row appears only when at least one tipo 2 species of this lance
                    // has neither flag.
                    if(conSinPesos.size() > 0){

                        html += "     <tr style=\"color: black;\">" +
                                "        <td  align='left'> Otras Especies Incidentales \n " +
                                "" + otros_detalles + "</td>" +
                                "        <td  align='left'> </td>" +
                                "        <td  align='left'> </td>" +
                                "        <td  align='left'> </td>" +
                                "        <td  align='left'>"+ otros_pesos +"</td>" +
                                "     </tr>";
                    }

                }else{
                    // A lance declared without catch reads only tipo 2 species and merges them by
                    // species id, summing weight and count.
                    List<CapturaEspecie> capturaEspecies = bdfunction.getAllEspeciesbyIdCaptura(capture.getIdCaptura());
                    capturaEspeciesEspecieTipo2.clear();
                    for(CapturaEspecie c : capturaEspecies){
                        if(c.getTipo() == 2){
                            if(capturaEspeciesEspecieTipo2.size() > 0){
                                Boolean sumar = true;
                                for(CapturaEspecie c2  : capturaEspeciesEspecieTipo2){
                                    // A null-safe comparison: two entries without a species id
                                    // count as the same species, and an entry with an id never
                                    // matches one without.
                                    if(c2.getIdEspecie() == null ? c.getIdEspecie() == null : c2.getIdEspecie().equals(c.getIdEspecie())){
                                        c2.setPeso(c.getPeso()+c2.getPeso());
                                        c2.setConteo(c.getConteo()+c2.getConteo());
                                        sumar = false;
                                    }
                                }
                                if(sumar){
                                    capturaEspeciesEspecieTipo2.add(c);
                                }
                            }else{
                                capturaEspeciesEspecieTipo2.add(c);
                            }

                        }
                    }

                    ArrayList<CapturaEspecie> conPesos = new ArrayList<CapturaEspecie>();
                    ArrayList<CapturaEspecie> conSinPesos = new ArrayList<CapturaEspecie>();
                    for (CapturaEspecie c : capturaEspeciesEspecieTipo2) {
                        if(c.getRegistraPesoCaptura() || c.getRegistraConteoCaptura()){
                            conPesos.add(c);
                        }else{
                            conSinPesos.add(c);
                        }

                    }
                    // With no tipo 2 species, a single row across five columns states that the
                    // lance was declared without catch.
                    if (!(conSinPesos.size() > 0 || conPesos.size() > 0)) {
                        html += "<tr style=\"color: black;\">" +
                                "        <td  colspan='5' align='center'>Lance declarado sin capturas</td>" +
                                "</tr>";
                    }else{

                        for (CapturaEspecie cesp : conPesos) {
                            String nombreEspecie = cesp.getNombreEspecie().toString();
                            String nombreEspecieCientifico = cesp.getNombreEspecieCientifico().toString();

                            if(nombreEspecie.equals("null") || nombreEspecie ==  null){
                                nombreEspecie = "";
                            }

                            html += "     <tr style=\"color: black;\">" +
                                    "        <td  align='left'>" + nombreEspecie +"</td>" +
                                    "        <td  align='left'></td>" +
                                    "        <td  align='left'></td>" +
                                    "        <td  align='left'></td>";


                            String dato = "";
                            if (cesp.getConteo() != 0 && cesp.getRegistraConteoCaptura()) {
                                dato += "" + cesp.getConteo();
                            }

                            if (cesp.getPeso() != 0 ) {
                                html += "        <td  align='left'>" + cesp.getPeso() + " </td>";
                            } else {
                                html += "        <td  align='left'>" + dato + "</td>";

                            }
                            html += "     </tr>";
                        }


                        // The grouped names come from the unmerged species list, so a species
                        // merged above can still be named more than once here.
                        String otros_detalles = "";
                        Double otros_pesos = 0.d;
                        for (CapturaEspecie cespe : capturaEspecies) {
                            if(!cespe.getRegistraPesoCaptura() && !cespe.getRegistraConteoCaptura()){
                                otros_detalles += cespe.getNombreEspecie() +",";
                            }
                        }
                        otros_pesos += capture.getPesoGrupalIncidental();


                        if(otros_detalles.length()> 0){
                            otros_detalles = otros_detalles.substring(0,otros_detalles.length()-1);
                        }

                        if(conSinPesos.size() > 0){

                            html += "     <tr style=\"color: black;\">" +
                                    "        <td  align='left'> Otras Especies Incidentales \n " +
                                    "" + otros_detalles + "</td>" +
                                    "        <td  align='left'> </td>" +
                                    "        <td  align='left'> </td>" +
                                    "        <td  align='left'> </td>" +
                                    "        <td  align='left'>"+ otros_pesos +"</td>" +
                                    "     </tr>";
                        }

                    }
                }

                // The observations heading and text rows are added only when the lance capture has
                // non-empty observations.
                if (!(capture.getObservaciones() == null || capture.getObservaciones().equals(""))) {
                    html += "     <tr style=\"color: black;\">" +
                            "        <td  colspan='5'align='center'><strong>OBSERVACIONES</strong></td>" +
                            "     </tr>" +
                            "     <tr style=\"color: black;\">" +
                            "        <td  colspan='5' align='left'> " + capture.getObservaciones() + " </td>" +
                            "     </tr>    ";
                }

                // A single closing tag ends the lance block before the next entry in time order.
                html += "</table><br/>";
            }
        }


        // Closes the document; the string is returned whole, with no file or view touched by this
        // method.
        html += "</body></html>";
        return html;
    }

    /**
     * Public entry point for the report. It builds the HTML, writes a timestamped copy to storage,
     * then opens ViewExPDF with the same string. A failed file write is only printed, so the
     * viewer opens either way.
     */
    public void createPdf(Bitacora bitacora) {
        // Uses the Bitacora passed in, not the field loaded in onCreate, so any logbook can be
        // rendered.
        String hmtl = getHtml(bitacora);
        saveHtmlFile(hmtl);

        Intent i = new Intent().setClass(HistorialActivity.this, ViewExPDF.class);
        // The full HTML travels as the string extra "html", so the receiving activity gets the
        // text itself rather than the saved file's path.
        i.putExtra("html", hmtl);
        startActivity(i);
    }

}
