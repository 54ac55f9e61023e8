/*
 * Runs a foreground service that times a session and alerts the user after four hours.
 * onStartCommand acts on three intent actions. The start action posts the normal notification and
 * launches a counting thread. The stop action ends the thread and any playing alert, leaves the
 * foreground and stops the service. The stopmusic action reposts the normal notification and runs
 * the same stopall. On its 14400th one-second tick the thread swaps in the alert notification,
 * raises the music volume to maximum and plays a bundled sound, then restores both when playback
 * ends. The main thread, the counter and the completion listener share the activo flag, the player
 * and the saved volume.
 */
package com.garmevia.bitacora.sernapesca.Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.garmevia.bitacora.sernapesca.R;
import com.garmevia.bitacora.sernapesca.Trampa;

public class TimeService extends Service {

    private static final String LOG_TAG = "ForegroundService";
    /**
     * Alert player, created on the counter thread when the alert fires, stopped by stopall and
     * released in onDestroy.
     */
    MediaPlayer mp;
    Thread hiloContador;
    /**
     * Music-stream volume read just before the alert forces it to maximum; stopall and the
     * completion listener write it back.
     */
    private int originalVolume;
    /**
     * Set true by the start action and false by stopall; the counter thread checks it after each
     * tick and returns once it is false.
     */
    private boolean activo = false;

    public TimeService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SuppressLint("LongLogTag")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }
        // Actions are matched as exact strings; any other action falls through to the final
        // START_STICKY with no effect.
        if (intent.getAction().equals("com.bep.bitacora.action.startforeground")) {
            Toast.makeText(this,"Se ha iniciado un nuevo lance",Toast.LENGTH_SHORT).show();
            Log.i(LOG_TAG, "Received Start Foreground Intent ");
            activo = true;
            notificador("Lance en Progreso",false);
            iniciarContador();
        }
        else if (intent.getAction().equals("com.bep.bitacora.action.stopforeground")) {
            Toast.makeText(this,"Se ha detenido un lance",Toast.LENGTH_SHORT).show();
            Log.i(LOG_TAG, "Received Stop Foreground Intent");
            // Ends the counting thread and a playing alert, restoring the volume.
            stopall();
            stopForeground(true);
            stopSelf();
        }
        else if(intent.getAction().equals("com.bep.bitacora.action.stopmusic")){
            // Removing the current notification first lets the normal one replace the red alert
            // under id 101.
            stopForeground(true);
            notificador("Lance en Progreso",false);
            stopall();
        }
        return START_STICKY;
    }

    /**
     * Posts or replaces foreground notification 101. With alerta true on API 26+ it is the red
     * version with the ringing icon; every other case uses the logo, so below API 26 alert and
     * normal differ only in text. Tapping opens Trampa with the stopmusic action, single-top so an
     * existing Trampa on top of the task gets the intent instead of a new instance.
     */
    private void notificador(String cadena, Boolean alerta){

        Intent notifyIntent = new Intent(this, Trampa.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction("com.bep.bitacora.action.stopmusic");
        // Request code 0 with flags 0: a later call with an equal intent gets back the already
        // existing PendingIntent.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity( this, 0, notifyIntent , 0);
        if(alerta){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26+ needs a channel for the builder's channel id; creating it again with the
                // same id keeps an existing channel rather than duplicating it.
                @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel("com.garmevia.sernapesca", "Sernapesca",NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new NotificationCompat.Builder(this, "com.garmevia.sernapesca")
                        .setOngoing(true)
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle("BIT\u00c1CORA ELECTR\u00d3NICA")
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setContentText(cadena)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ringing))
                        .setColor(Color.parseColor("#ff0000"))
                        .setContentIntent(notifyPendingIntent)
                        .setOngoing(true)
                        .build();
                // FLAG_NO_CLEAR keeps the notification from being removed by clear-all.
                notification.flags |= Notification.FLAG_NO_CLEAR;
                // Every branch uses id 101, so each call replaces the single foreground
                // notification.
                startForeground(101, notification);
            } else {
                Notification notification = new NotificationCompat.Builder(this)
                        .setContentTitle("BIT\u00c1CORA ELECTR\u00d3NICA")
                        .setContentText(cadena)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                        .setColor(getNotificationColor())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(notifyPendingIntent)
                        .setOngoing(true)
                        .build();
                notification.flags |= Notification.FLAG_NO_CLEAR;
                startForeground(101, notification);

            }
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel("com.garmevia.sernapesca", "Sernapesca",NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new NotificationCompat.Builder(this, "com.garmevia.sernapesca")
                        .setOngoing(true)
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle("BIT\u00c1CORA ELECTR\u00d3NICA")
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setContentText(cadena)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                        .setColor(getNotificationColor())
                        .setContentIntent(notifyPendingIntent)
                        .setOngoing(true)
                        .build();
                notification.flags |= Notification.FLAG_NO_CLEAR;
                startForeground(101, notification);
            } else {
                Notification notification = new NotificationCompat.Builder(this)
                        .setContentTitle("BIT\u00c1CORA ELECTR\u00d3NICA")
                        .setContentText(cadena)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                        .setColor(getNotificationColor())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(notifyPendingIntent)
                        .setOngoing(true)
                        .build();
                notification.flags |= Notification.FLAG_NO_CLEAR;
                startForeground(101, notification);
            }
        }
    }

    /**
     * API 21+ gets the status-bar icon ic_stat_helm; older versions use the full logo.
     */
    private static int getNotificationIcon() {
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.mipmap.ic_stat_helm : R.mipmap.logo;
    }

    /**
     * Only API 25+ gets #4587EA; API 21 to 24 and anything older all get #233B6E.
     */
    private static int getNotificationColor() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if(useWhiteIcon) {
            boolean useWhiteColor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1);
            return useWhiteColor ? Color.parseColor("#4587EA") : Color.parseColor("#233B6E");
        }
        else{
            return Color.parseColor("#233B6E");

        }
    }

    /**
     * Starts a thread that counts one-second sleeps in count, a one-element array so the Runnable
     * can change it. It alerts once and keeps looping afterwards until activo is false.
     */
    private void iniciarContador(){
        final int[] count = {0};
        hiloContador = new Thread(new Runnable(){
            @Override
            public void run(){
                while (true){
                    try {
                        Thread.sleep(1000);
                        count[0]++;
                        if(!activo){
                            return;
                        }
                        else{
                            // 60 * 60 * 4 = 14400 ticks, about four hours; testing equality makes
                            // the alert fire only on that tick.
                            if(count[0]==60*60*4){//horas minuto segundo

                                // Dropping the current foreground notification first lets the
                                // alert version replace it.
                                stopForeground(true);
                                notificador("Su lance ha pasado las 4 horas.",true);
                                //reproducir audio
                                final AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                // Saved so the user's volume is restored after playback, or
                                // when the alert is stopped before it ends.
                                originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                // Flag 0 changes the volume without showing the volume panel.
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                                // create returns an already prepared player, so start can follow
                                // directly.
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.texto);
                                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mp.start();
                                // Runs only when playback ends on its own; an alert stopped early
                                // is restored by stopall instead.
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,originalVolume,0);
                                        stopForeground(true);
                                        notificador("Lance en Progreso",false);
                                    }
                                });
                            }
                        }
                    } catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            }
        });
        hiloContador.start();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "In onDestroy");
        // Ends the counting thread and playback so they do not outlive the service, and releases
        // the player.
        stopall();
        if(mp!=null)
            mp.release();
    }

    /**
     * activo is cleared before the interrupt so the counter exits on its next tick even if the
     * interrupt arrives outside sleep. Volume is restored only while the player is still playing;
     * after a finished alert the completion listener has already done it.
     */
    private void stopall(){
        activo=false;
        if(hiloContador!=null && hiloContador.isAlive())
            hiloContador.interrupt();
        if(mp!=null && mp.isPlaying()) {
            mp.stop();
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        }
    }

    /**
     * Returns null: the service is only started, never bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
