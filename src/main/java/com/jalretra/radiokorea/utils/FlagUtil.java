/*
 * Adapts PendingIntent flags to the running Android version before they reach a PendingIntent
 * factory.
 */
package com.jalretra.radiokorea.utils;

import android.app.PendingIntent;
import android.os.Build;

public class FlagUtil {
    /**
     * From Android 12 (S) every PendingIntent must say whether it is mutable, so FLAG_IMMUTABLE is
     * added there; older versions get the flag unchanged.
     */
    public static int getFlag(int flag) {
        // E.g. FLAG_UPDATE_CURRENT on Android 12 becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return flag | PendingIntent.FLAG_IMMUTABLE;
        }
        return flag;
    }
}
