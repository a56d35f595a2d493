/*
 * Posts a self-dismissing notification with a title and a long-text body, which opens
 * SplashActivity when tapped.
 */
package com.jalretra.radiokorea.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalretra.radiokorea.R;
import com.jalretra.radiokorea.ui.splash.SplashActivity;
import com.jalretra.radiokorea.utils.FlagUtil;

public class TodayNotification {
    /**
     * Every call uses this one id, so posting again replaces the notification still showing
     * instead of adding another.
     */
    private static final int TODAY_NOTIFY_ID = 13032024;

    public static void showNotify(Context context, String title, String content) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // NEW_TASK is needed because the caller may pass a receiver's context rather than an
        // activity's. CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already on top instead of
        // stacking a second one.
        Intent intentSplash = new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intentSplash,
                FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        // The "notify_radio_abc" channel must already exist on Android 8.0 and later, or the
        // system does not show the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notify_radio_abc")
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        // The notification is built first but posted only when POST_NOTIFICATIONS is granted;
        // otherwise the call returns silently.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        notificationManagerCompat.notify(TODAY_NOTIFY_ID, builder.build());
    }
}
