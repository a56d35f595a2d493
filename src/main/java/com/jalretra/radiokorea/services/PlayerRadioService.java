/*
 * Runs radio playback as an Android service around one ExoPlayer, which onCreate builds and stores
 * in RadioPlayUtils.simpleExoPlayer so other classes share the same player. Commands arrive as
 * Intent actions in onStartCommand, sent by the notification buttons and the call receiver, and go
 * through newPlay, togglePlayPause, next, previous or stop. The station is taken from
 * RadioPlayUtils.listRadioPlay at RadioPlayUtils.position. The player listener builds the
 * foreground notification on the first ready state and refreshes it after that, while play and
 * pause keep its button and the main screen in step. The static context must be set through
 * initNewContext or initialize before the service is created, and it is cast to MainV2Activity to
 * update the screen.
 */
package com.jalretra.radiokorea.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;

import com.jalretra.radiokorea.R;
import com.jalretra.radiokorea.database.DatabaseUtils;
import com.jalretra.radiokorea.network.RadioModel;
import com.jalretra.radiokorea.ui.main.MainV2Activity;
import com.jalretra.radiokorea.utils.data.RadioPlayUtils;
import com.jalretra.radiokorea.utils.data.RadioUtils;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PlayerRadioService extends Service {

    /**
     * Actions read by onStartCommand; the notification buttons and the call receiver build intents
     * with them that are aimed at this service.
     */
    public static final String ACTION_TOGGLE = "com.jalretra.radiokorea.action.TOGGLE_PLAYPAUSE";
    public static final String ACTION_PLAY = "com.jalretra.radiokorea.action.PLAY";
    public static final String ACTION_NEXT = "com.jalretra.radiokorea.action.NEXT";
    public static final String ACTION_STOP = "com.jalretra.radiokorea.action.STOP";
    public static final String ACTION_PREVIOUS = "com.jalretra.radiokorea.action.PREVIOUS";
    /**
     * Shared by startForeground and every notify call, so each update replaces the one
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Static so initNewContext can set it before any instance exists; every notify call in this
     * class reads it.
     */
    static NotificationManager mNotificationManager;
    /**
     * Custom notification layouts, used only below Android O; on newer versions both stay null.
     */
    RemoteViews bigViews;
    RemoteViews smallViews;
    /**
     * Holds the 150 by 150 default icon made in setDefaultLargeIconNotification.
     */
    Bitmap bitmap;
    /**
     * Stays null until the first ready state calls createNotification; the player listener and
     * updateNotificationPlay treat null as a sign that no notification has been built yet.
     */
    NotificationCompat.Builder mBuilder;
    AudioManager mAudioManager;
    ToolsRadio tools;
    /**
     * Static and expected to be the MainV2Activity, since methods here cast it to call back into
     * the screen; onCreate passes it to ToolsRadio, so it has to be set before the service starts.
     */
    private static Context context;
    /**
     * Single instance handed out by getInstance and createInstance; stop clears it, so isPlaying
     * reports false afterwards and the next createInstance builds a new object.
     */
    private static PlayerRadioService service;
    /**
     * Station currently loaded; play, next and previous replace it before newPlay reads its URL.
     */
    static RadioModel radioModel;
    /**
     * Kept so that stop and onDestroy unregister the same media button component that onCreate
     * registered.
     */
    ComponentName componentName;
    // Made with the first notification on Android O and later; released when the service ends.
    MediaSessionCompat mediaSession;

    /**
     * Sets the static context and notification manager without needing an instance.
     */
    public static void initNewContext(Context context) {
        PlayerRadioService.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static PlayerRadioService getInstance() {
        return service;
    }

    /**
     * Builds an object only when none is stored; otherwise the stored one is returned.
     */
    public static PlayerRadioService createInstance() {
        if (service == null) {
            service = new PlayerRadioService();
        }
        return service;
    }

    /**
     * Does what initNewContext does and also records the station that getPlayingRadioStation
     * reports.
     */
    public void initialize(Context context, RadioModel station) {
        PlayerRadioService.context = context;
        radioModel = station;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reports the player's playWhenReady flag rather than its buffering or ready state, so a
     * station that is still loading counts as playing; with no stored instance or no player the
     * answer is false.
     */
    public Boolean isPlaying() {
        if (service == null) return false;
        if (RadioPlayUtils.simpleExoPlayer != null) {
            return RadioPlayUtils.simpleExoPlayer.getPlayWhenReady();
        }
        return false;
    }

    /**
     * Pauses playback for a ringing or answered call by sending ACTION_TOGGLE back to this
     * service. It does nothing when not playing, so it can never start playback, and a missing
     * state extra is ignored.
     */
    BroadcastReceiver onCallIncome = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (isPlaying()) {
                if (state == null)
                    return;
                else if (state.contentEquals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.contentEquals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    Intent toggleIntent = new Intent(context, PlayerRadioService.class);
                    toggleIntent.setAction(ACTION_TOGGLE);
                    startService(toggleIntent);
                }
            }
        }
    };

    /**
     * Toggles on the becoming-noisy broadcast, which only ever pauses, since the toggle runs only
     * while RadioPlayUtils.is_playing is true.
     */
    BroadcastReceiver onHeadPhoneDetect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RadioPlayUtils.is_playing) togglePlayPause();
        }
    };

    /**
     * A focus loss while playing pauses and sets the shared audio-focus flag; a later gain or duck
     * resumes only when that flag is set, clearing it first. Example: LOSS_TRANSIENT while playing
     * sets the flag and pauses; GAIN then finds the flag set, clears it and toggles, which plays
     * again if a network is available. A loss while already paused leaves the flag false, so the
     * following gain does not start playback.
     */
    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (RadioUtils.INSTANCE.getAudioFocusChange()) {
                    RadioUtils.INSTANCE.setAudioFocusChange(false);
                    togglePlayPause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    RadioUtils.INSTANCE.setAudioFocusChange(true);
                    togglePlayPause();
                }
                break;
            default:
                break;
        }
    };

    /**
     * When true, the next ready state stops the player instead of showing it, and the flag is
     * reset.
     */
    private Boolean isCanceled = false;

    @Override
    public void onCreate() {
        tools = new ToolsRadio(context);

        // Focus request and media button registration run only when the static context is set;
        // otherwise mAudioManager and componentName stay null.
        if (context != null && context.getSystemService(Context.AUDIO_SERVICE) != null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            componentName = new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName());
            mAudioManager.registerMediaButtonEventReceiver(componentName);
        }
        // Both receivers are registered with the local broadcast manager, so they get only intents
        // sent through it inside this app; stop and onDestroy unregister them.
        LocalBroadcastManager.getInstance(this).registerReceiver(onCallIncome, new IntentFilter("android.intent.action.PHONE_STATE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(onHeadPhoneDetect, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext());

        String userAgent = null;
        // The user agent is set only when a context exists; without one the data source keeps its
        // default.
        if (context != null) {
            userAgent = Util.getUserAgent(context, getApplicationInfo().name);
        }

        // Cross-protocol redirects let a stream URL redirect between http and https.
        DefaultHttpDataSource.Factory dataSourceFactory  = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);

        if(userAgent != null){
            dataSourceFactory.setUserAgent(userAgent);
        }

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        // Replaces any earlier player in the shared field; eventListener drives the notification
        // and the screen from its state changes.
        RadioPlayUtils.simpleExoPlayer = new ExoPlayer.Builder(getApplicationContext(), renderersFactory, mediaSourceFactory).build();
        RadioPlayUtils.simpleExoPlayer.addListener(eventListener);
    }

    /**
     * Falls back to the app name when the model is null or its getter throws; a null returned by
     * the getter is passed through unchanged.
     */
    private String getRadioName(RadioModel stationModel) {
        String name = this.getString(R.string.app_name);
        if (stationModel == null) return name;
        try {
            name = stationModel.getRadio_name() ;
        } catch (Exception e) {
            return name;
        }
        return name;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are ignored. Every branch returns START_NOT_STICKY, so the
        // system does not restart the service after killing it, and an exception in any handler is
        // only printed.
        if (intent.getAction() == null) return START_NOT_STICKY;
        try {
            switch (intent.getAction()) {
                case ACTION_STOP:
                    stop(intent);
                    break;
                case ACTION_PLAY:
                    // Loads the station at the shared position in the shared list before playing
                    // it.
                    radioModel = RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position);
                    newPlay();
                    break;
                case ACTION_TOGGLE:
                    togglePlayPause();
                    break;
                case ACTION_NEXT:
                    // Changing station needs a network; without one only a toast appears and the
                    // current station keeps playing.
                    if (tools.isNetworkAvailable()) next();
                    else tools.showToast(getString(R.string.internet_not_connected));
                    break;
                case ACTION_PREVIOUS:
                    if (tools.isNetworkAvailable()) previous();
                    else tools.showToast(getString(R.string.internet_not_connected));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    /**
     * Replaces the media item and asks for playback; the notification is built or refreshed later
     * by eventListener, once the player reaches the ready state. The screen is then told about the
     * new station and the station is added to recent, and any failure along the way is printed and
     * skipped.
     */
    private void newPlay() {
        try {
            Uri uri = Uri.parse(radioModel.getRadio_url());
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(uri)
                    .build();
            RadioPlayUtils.simpleExoPlayer.setMediaItem(mediaItem);
            RadioPlayUtils.simpleExoPlayer.prepare();
            RadioPlayUtils.simpleExoPlayer.setPlayWhenReady(true);
            ((MainV2Activity) context).newPlayNextOrPrevious(radioModel);
            DatabaseUtils.INSTANCE.addToRecent(radioModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changePlayPause(Boolean isPlaying) {
        ((MainV2Activity) context).changePlayPause(isPlaying);
    }

    /**
     * Chooses by the playWhenReady flag; resuming requires a network, while pausing always goes
     * ahead.
     */
    private void togglePlayPause() {
        if (RadioPlayUtils.simpleExoPlayer.getPlayWhenReady()) pause();
        else {
            if (tools.isNetworkAvailable()) play();
            else tools.showToast(getString(R.string.internet_not_connected));
        }
    }

    /**
     * Player, screen and notification button are updated together so that all three show the same
     * state.
     */
    private void pause() {
        RadioPlayUtils.simpleExoPlayer.setPlayWhenReady(false);
        changePlayPause(false);
        updateNotificationPlay(false);
    }

    /**
     * Besides the updates pause makes, this also refreshes the screen's seek bar after resuming.
     */
    private void play() {
        RadioPlayUtils.simpleExoPlayer.setPlayWhenReady(true);
        changePlayPause(true);
        updateNotificationPlay(true);
        ((MainV2Activity) context).seekBarUpdate();
    }

    // Next, previous, stop station
    private void next() {
        // tools.getPosition gets true here and false in previous; RadioPlayUtils.position is read
        // afterwards to pick the station.
        tools.getPosition(true);
        radioModel = RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position);
        newPlay();
    }

    private void previous() {
        tools.getPosition(false);
        radioModel = RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position);
        newPlay();
    }

    /**
     * Releases focus and receivers, resets the screen, stops the player, clears the static
     * instance, then stops the service and removes the foreground notification. With no player it
     * returns at once, and errors while unregistering are printed so the rest still runs.
     */
    public void stop(Intent intent) {
        if (RadioPlayUtils.simpleExoPlayer == null) return;
        try {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onCallIncome);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onHeadPhoneDetect);
            mAudioManager.unregisterMediaButtonEventReceiver(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        changePlayPause(false);
        stopExoPlayer();
        service = null;
        stopService(intent);
        stopForeground(true);
    }

    /**
     * Stops playback but keeps the player object in the shared field, so newPlay can load another
     * item into it.
     */
    public void stopExoPlayer() {
        if (RadioPlayUtils.simpleExoPlayer != null) {
            RadioPlayUtils.simpleExoPlayer.stop();
            RadioPlayUtils.simpleExoPlayer.addListener(eventListener);
        }
    }

    /**
     * Builds the notification once, on the first ready state, and puts the service in the
     * foreground with it before loading the artwork.
     */
    private void createNotification(){
        Intent notificationIntent = new Intent(this, MainV2Activity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Every PendingIntent here uses request code 0; they stay apart because their intents
        // carry different actions, and FLAG_UPDATE_CURRENT reuses an existing match.
        PendingIntent intentMain = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PendingIntent intentPre = null;
        PendingIntent intentPlaypause = null;
        PendingIntent intentNext = null;
        PendingIntent intentClose = null;

        Intent previousIntent = new Intent(this, PlayerRadioService.class);
        previousIntent.setAction(ACTION_PREVIOUS);
        intentPre = PendingIntent.getService(this, 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent playIntent = new Intent(this, PlayerRadioService.class);
        playIntent.setAction(ACTION_TOGGLE);
        intentPlaypause = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent nextIntent = new Intent(this, PlayerRadioService.class);
        nextIntent.setAction(ACTION_NEXT);
        intentNext = PendingIntent.getService(this, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent closeIntent = new Intent(this, PlayerRadioService.class);
        closeIntent.setAction(ACTION_STOP);
        // Close uses FLAG_CANCEL_CURRENT, so any earlier stop PendingIntent is cancelled and a new
        // one is made.
        intentClose = PendingIntent.getService(this, 0, closeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String stationName = getRadioName(radioModel);

        // Builder and channel use the same channel id, which must match the channel created below
        // for the notification to show on Android O and later.
        mBuilder = new NotificationCompat.Builder(context, "your_radio_app_channel_001")
                .setTicker(stationName)
                .setContentTitle(stationName)
                .setContentText(getCategoryName(radioModel))
                .setContentIntent(intentMain)
                .setPriority(NotificationCompat.PRIORITY_LOW).setSmallIcon(R.drawable.ic_radio_notif)
                .setChannelId("your_radio_app_channel_001")
                .setOnlyAlertOnce(true);

        // Android O+ needs a notification channel and uses the media style with actions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "your_radio_app_channel_001";
            String channelName = getString(R.string.app_name);
            // Calling createNotificationChannel again with the same id does not add a second
            // channel.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(chan);

            mediaSession = new MediaSessionCompat(context, this.getString(R.string.app_name));
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
            // Actions are indexed in the order they are added: 0 previous, 1 play/pause, 2 next, 3
            // close. The compact view shows 0 to 2, and updateNotificationPlay swaps the action at
            // index 1, so this order has to be kept.
            mBuilder.setStyle(style.setMediaSession(mediaSession.getSessionToken())
                    .setShowCancelButton(true)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
            ).addAction(new NotificationCompat.Action(R.drawable.ic_noti_previous, "Previous", intentPre))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", intentPlaypause))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_next, "Next", intentNext))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_close, "Close", intentClose))
            ;
        } else {
            // Below O the custom layouts hold the buttons; the big layout gets play, next,
            // previous and close, while the small one has only close.
            bigViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_large);
            smallViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_small);

            bigViews.setOnClickPendingIntent(R.id.img_notification_play, intentPlaypause);
            bigViews.setOnClickPendingIntent(R.id.img_notification_next, intentNext);
            bigViews.setOnClickPendingIntent(R.id.img_notification_previous, intentPre);
            bigViews.setOnClickPendingIntent(R.id.img_notification_close, intentClose);
            smallViews.setOnClickPendingIntent(R.id.status_bar_collapse, intentClose);

            // The button starts as pause because this runs only once playback is ready.
            bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_pause);
            String stationNameStr = "";
            // The bounds check keeps an out-of-range position from being read; the name is left
            // empty in that case.
            if (RadioPlayUtils.position < RadioPlayUtils.listRadioPlay.size()) {
                RadioModel item = RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position);
                if (item != null) {
                    stationNameStr = item.getRadio_name();
                }
            }
            bigViews.setTextViewText(R.id.txt_notification_name, stationNameStr);
            smallViews.setTextViewText(R.id.status_bar_track_name, stationNameStr);

            bigViews.setImageViewResource(R.id.img_notification, R.mipmap.ic_launcher);
            smallViews.setImageViewResource(R.id.status_bar_album_art, R.mipmap.ic_launcher);

            mBuilder.setCustomContentView(smallViews).setCustomBigContentView(bigViews);
        }

        try {
            // A failing foreground start is printed, and the artwork load still runs.
            startForeground(NOTIFICATION_ID, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateNotificationImage();
    }

    /**
     * Same fallback as getRadioName, for the category line.
     */
    private String getCategoryName(RadioModel stationModel) {
        String categoryName = this.getString(R.string.app_name);
        if (stationModel == null) return categoryName;
        try {
            categoryName = stationModel.getCategory_name();
        } catch (Exception e) {
            return categoryName;
        }
        return categoryName;
    }

    /**
     * Loads the station artwork for the large icon. The artwork resource id, turned into a string,
     * marks "no image": it stays the url when the station image is "n/a" or empty, and then the
     * default icon is used without any network load.
     */
    private void updateNotificationImage() {
        try {

            // On success the bitmap goes to the large icon on O and later, or into both layouts
            // below O, and the notification is posted again; a failed load falls back to the
            // default icon.
            Target mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom from) {
                    Log.d("RadioService", "onBitmapLoaded"+"");
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mBuilder.setLargeIcon(b);
                        } else {
                            bigViews.setImageViewBitmap(R.id.img_notification, b);
                            smallViews.setImageViewBitmap(R.id.status_bar_album_art, b);
                        }
                        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Log.e("RadioService","onBitmapFailed");
                    setDefaultLargeIconNotification();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.i("RadioService", "onPrepareLoad");

                }

            };

            String url = String.valueOf(R.drawable.ic_artwork);
            String imageIcon = RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position).getRadio_image();
            if (!imageIcon.equals("n/a") && !imageIcon.isEmpty()) {
                url = RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position).getRadio_image();
            }
            Log.d("RadioService","updateNotificationImage: url = "+url);
            if (url != null && url.contentEquals(String.valueOf(R.drawable.ic_artwork))) {
                setDefaultLargeIconNotification();
            } else {
                // Resized to 150 by 150, the same size as the default icon.
                Picasso.get()
                        .load(url)
                        .resize(150, 150)
                        .into(mTarget);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decodes the round launcher icon, scales it to 150 by 150 into the bitmap field and recycles
     * the unscaled copy, then applies it the same way as a loaded image and posts the
     * notification.
     */
    private void setDefaultLargeIconNotification() {
        try {
            Bitmap bitmapTmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
            if (bitmapTmp == null) return;
            bitmap = null;
            bitmap = Bitmap.createScaledBitmap(bitmapTmp, 150, 150, false);
            if (!bitmapTmp.isRecycled()) {
                bitmapTmp.recycle();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setLargeIcon(bitmap);
            } else {
                bigViews.setImageViewBitmap(R.id.img_notification, bitmap);
                smallViews.setImageViewBitmap(R.id.status_bar_album_art, bitmap);
            }
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the existing builder for the station at the shared position: title and category on
     * O and later, only the name below O, then the artwork. The play button is refreshed from
     * playWhenReady even when the list is empty or the position is out of range.
     */
    private void updateNotification() {
        if (!RadioPlayUtils.listRadioPlay.isEmpty()) {
            if (RadioPlayUtils.position < RadioPlayUtils.listRadioPlay.size()) {
                RadioModel item = RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position);
                String stationName = this.getString(R.string.app_name);
                String categoryName = this.getString(R.string.app_name);
                if (item != null) {
                    stationName = getRadioName(item);
                    categoryName = getCategoryName(item);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBuilder.setContentTitle(stationName);
                    mBuilder.setContentText(categoryName);
                } else {
                    bigViews.setTextViewText(R.id.txt_notification_name, stationName);
                    smallViews.setTextViewText(R.id.status_bar_track_name, stationName);
                }
                updateNotificationImage();
            }
        }
        updateNotificationPlay(RadioPlayUtils.simpleExoPlayer.getPlayWhenReady());
    }

    /**
     * Update the play/pause control of the notification
     *
     * @param isPlaying is play flag
     */
    private void updateNotificationPlay(Boolean isPlaying) {
        // On O and later the play/pause action at index 1 is taken out and a new one is inserted
        // there. Example: [Previous, Pause, Next, Close] with isPlaying false becomes [Previous,
        // Next, Close] and then [Previous, Play, Next, Close].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mBuilder != null) {
                if (mBuilder.mActions.size() > 0) {
                    mBuilder.mActions.remove(1);
                }

                //handle notification logic for playing and stopping the radio
                Intent playIntent = new Intent(this, PlayerRadioService.class);
                playIntent.setAction(PlayerRadioService.ACTION_TOGGLE);
                PendingIntent intentPlay = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (isPlaying) {
                    mBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", intentPlay));
                } else {
                    mBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_noti_play, "Play", intentPlay));
                }
            } else {
                // With no builder yet there is no notification to change, so the user is told that
                // playback is not working and the screen is reset to paused.
                if (context != null) {
                    Toast.makeText(context, context.getResources().getString(R.string.txt_content_play_radio_not_working), Toast.LENGTH_LONG).show();
                    changePlayPause(false);
                }
            }
        } else {
            // Below O only the big layout's icon changes; if no big layout exists yet, a new one
            // is made to hold the icon.
            int playPauseIcon = isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
            if (bigViews != null) {
                bigViews.setImageViewResource(R.id.img_notification_play, playPauseIcon);
            } else {
                try {
                    bigViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_large);
                    bigViews.setImageViewResource(R.id.img_notification_play, playPauseIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Posting with the same id replaces the visible notification with the rebuilt one.
        if (mBuilder != null)
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Returns the static station, which every instance shares.
     */
    public RadioModel getPlayingRadioStation() {
        return radioModel;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Releases the shared player and the media session. The player calls and the unregistering
     * share an outer try, so a throw from the player skips the unregistering, while the media
     * session is released outside both blocks.
     */
    @Override
    public void onDestroy() {
        try {
            RadioPlayUtils.simpleExoPlayer.stop();
            RadioPlayUtils.simpleExoPlayer.release();
            RadioPlayUtils.simpleExoPlayer.removeListener(eventListener);
            try {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(onCallIncome);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(onHeadPhoneDetect);
                mAudioManager.unregisterMediaButtonEventReceiver(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaSession != null) mediaSession.release();
        super.onDestroy();
    }

    /**
     * Turns player states into screen and notification updates; only the buffering and ready
     * states are handled.
     */
    Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    // Buffering shows the loading state on the screen when the position lies
                    // inside the list.
                    if (RadioPlayUtils.position < RadioPlayUtils.listRadioPlay.size()) {
                        ((MainV2Activity) context).setBuffer(true);
                        if (RadioPlayUtils.position >= 0 && RadioPlayUtils.position < RadioPlayUtils.listRadioPlay.size()) {
                            getCategoryName(RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position));
                        }
                    }
                    break;
                case Player.STATE_READY:
                    // Ready with playWhenReady set means sound is playing; ready while paused
                    // changes nothing.
                    if (RadioPlayUtils.simpleExoPlayer.getPlayWhenReady()) {
                        //Actually playing
                        if (!isCanceled) {
                            ((MainV2Activity) context).seekBarUpdate();
                            ((MainV2Activity) context).setBuffer(false);
                            // The first ready state builds the notification and starts the
                            // foreground; later ready states only refresh it.
                            if (mBuilder == null) {
                                createNotification();
                            } else {
                                updateNotification();
                            }
                            changePlayPause(true);
                        } else {
                            isCanceled = false;
                            stopExoPlayer();
                        }
                    }
                    break;
            }
        }

        // Any playback error stops the player, leaves the foreground, stops the service and resets
        // the screen with an error toast. The work is posted to the main looper, so it runs after
        // this callback returns, and the screen updates sit in a try because the context may not
        // be the activity.
        @Override
        public void onPlayerError(PlaybackException error) {
            Log.e("RadioService","onPlayerError: "+error.getMessage());
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopExoPlayer();
                stopForeground(true);
                stopSelf();
                try {
                    ((MainV2Activity) context).setBuffer(false);
                    ((MainV2Activity) context).changePlayPause(false);
                    tools.showToast(getString(R.string.error_loading_radio));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }, 0);
            Player.Listener.super.onPlayerError(error);
        }
    };
}
