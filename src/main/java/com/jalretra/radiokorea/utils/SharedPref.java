/*
 * Wraps one private SharedPreferences file of app flags, with a getter and, for most keys, a
 * setter. Every setter stores through apply, which changes the in-memory values at once and writes
 * to disk in the background, so a getter right after sees the new value. Most flags start false,
 * drive mode, first open and the notification request start true, and numbers start at 0. The
 * sleep timer's three values are written together, and setCheckSleepTime resets them once the end
 * time has passed.
 */
package com.jalretra.radiokorea.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags, all in one preferences file.
 */
public class SharedPref {
    /**
     * Values are stored under these names, so renaming the file or a key leaves earlier values
     * unread.
     */
    private static final String PREF_NAME = "radio_setting";
    private static final String KEY_BOUGHT = "bought";
    private static final String KEY_ACCEPT_DRIVE_MODE = "accept_feature_drive_mode";
    private static final String KEY_ACCEPT_THEME = "accept_feature_theme";
    private static final String KEY_CANCEL_PURCHASE = "cancel_purchase";
    private static final String KEY_DARK_THEME = "enable_dark_theme";
    private static final String KEY_DRIVE_MODE = "enable_drive_mode";
    private static final String KEY_FIRST_OPEN = "first_open_app";
    private static final String KEY_REQUEST_NOTIFICATION = "request_notification";
    private static final String KEY_SLEEP_ON = "sleep_time_on";
    private static final String KEY_SLEEP_TIME = "sleep_time";
    private static final String KEY_SLEEP_ID = "sleep_id";
    private static final String KEY_RATED = "rated";
    private static final String KEY_COUNT_OPEN = "count_open_app";

    private final SharedPreferences pref;

    public SharedPref(Context context) {
        // MODE_PRIVATE keeps the file to this app; calls with the same name share one loaded
        // object, so creating many SharedPref instances reads the same data.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * false until setBought(true) is stored; executeList checks it to leave the ad row out.
     */
    public boolean bought() {
        return pref.getBoolean(KEY_BOUGHT, false);
    }

    public void setBought(boolean bought) {
        pref.edit().putBoolean(KEY_BOUGHT, bought).apply();
    }

    public boolean isAcceptFeatureDriveMode() {
        return pref.getBoolean(KEY_ACCEPT_DRIVE_MODE, false);
    }

    public void setAcceptFeatureDriveMode(boolean accept) {
        pref.edit().putBoolean(KEY_ACCEPT_DRIVE_MODE, accept).apply();
    }

    public boolean isAcceptFeatureTheme() {
        return pref.getBoolean(KEY_ACCEPT_THEME, false);
    }

    public void setAcceptFeatureTheme(boolean accept) {
        pref.edit().putBoolean(KEY_ACCEPT_THEME, accept).apply();
    }

    public boolean isCancelPurchase() {
        return pref.getBoolean(KEY_CANCEL_PURCHASE, false);
    }

    public boolean isEnableDarkTheme() {
        return pref.getBoolean(KEY_DARK_THEME, false);
    }

    public void setEnableDarkTheme(boolean enable) {
        pref.edit().putBoolean(KEY_DARK_THEME, enable).apply();
    }

    /**
     * On until the user turns the switch off in Settings, so the car icons show from the start.
     */
    public boolean isEnableDriveMode() {
        return pref.getBoolean(KEY_DRIVE_MODE, true);
    }

    public void setEnableDriveMode(boolean enable) {
        pref.edit().putBoolean(KEY_DRIVE_MODE, enable).apply();
    }

    /**
     * true on a fresh install, since the key is absent until setIsFirstOpenApp stores a value.
     */
    public boolean isFirstOpenApp() {
        return pref.getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setIsFirstOpenApp(boolean isFirst) {
        pref.edit().putBoolean(KEY_FIRST_OPEN, isFirst).apply();
    }

    public boolean isRequestNotification() {
        return pref.getBoolean(KEY_REQUEST_NOTIFICATION, true);
    }

    public void setRequestNotification(boolean request) {
        pref.edit().putBoolean(KEY_REQUEST_NOTIFICATION, request).apply();
    }

    /**
     * The sleep timer: whether it is on, its end time in milliseconds and the request code of its
     * PendingIntent, kept so the alarm can be cancelled later.
     */
    public void setSleepTime(boolean isOn, long time, int id) {
        // One editor and one apply, so the three values are stored together.
        pref.edit().putBoolean(KEY_SLEEP_ON, isOn).putLong(KEY_SLEEP_TIME, time).putInt(KEY_SLEEP_ID, id).apply();
    }

    public boolean getIsSleepTimeOn() {
        return pref.getBoolean(KEY_SLEEP_ON, false);
    }

    public long getSleepTime() {
        return pref.getLong(KEY_SLEEP_TIME, 0L);
    }

    public int getSleepID() {
        return pref.getInt(KEY_SLEEP_ID, 0);
    }

    /**
     * A sleep time that has already passed is cleared, so the timer no longer shows as on.
     */
    public void setCheckSleepTime() {
        // E.g. with the timer on, an end time of 1000 ms and a current time of 2000 ms reset it to
        // off, 0 and 0; a timer already off is left as it is.
        if (getIsSleepTimeOn() && getSleepTime() <= System.currentTimeMillis()) {
            setSleepTime(false, 0L, 0);
        }
    }

    public boolean rated() {
        return pref.getBoolean(KEY_RATED, false);
    }

    public void setRated(boolean rated) {
        pref.edit().putBoolean(KEY_RATED, rated).apply();
    }

    /**
     * 0 before the first setCountOpenApp; there is no increment here, so a caller reads, adds and
     * writes.
     */
    public int getCountOpenApp() {
        return pref.getInt(KEY_COUNT_OPEN, 0);
    }

    public void setCountOpenApp(int count) {
        pref.edit().putInt(KEY_COUNT_OPEN, count).apply();
    }
}
