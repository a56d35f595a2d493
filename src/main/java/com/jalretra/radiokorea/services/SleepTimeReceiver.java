/*
 * Ends the sleep timer when its broadcast fires. If the stored timer is on, it is reset to off
 * with zero values. Then, if a PlayerRadioService instance exists, a STOP request is sent to it.
 */
package com.jalretra.radiokorea.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalretra.radiokorea.utils.SharedPref;

public class SleepTimeReceiver extends BroadcastReceiver {

    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        sharedPref = new SharedPref(context);
        if (sharedPref.getIsSleepTimeOn()) {
            sharedPref.setSleepTime(false, 0L, 0);
        }
        if (PlayerRadioService.getInstance() != null) {
            Intent stopIntent = new Intent(context, PlayerRadioService.class);
            stopIntent.setAction("com.jalretra.radiokorea.action.STOP");
            // startService can throw, for example when background service starts are restricted,
            // so the error is printed instead of crashing the receiver.
            try {
                context.startService(stopIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
