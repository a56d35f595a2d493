/*
 * Handles two kinds of scheduled broadcasts. An action of "3PM", "9AM" or "9PM" posts a reminder
 * notification, with its text picked at random from two, three or four strings; any other action
 * does nothing. An intent with no action is the radio alarm. It checks the chosen weekdays and
 * posts an alarm notification. It then rebuilds the shared RadioPlayUtils play list from the
 * recent radios in the database, points the shared position at the saved alarm radio and sends
 * PLAY to PlayerRadioService.
 */
package com.jalretra.radiokorea.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalretra.radiokorea.R;
import com.jalretra.radiokorea.database.DatabaseUtils;
import com.jalretra.radiokorea.network.RadioModel;
import com.jalretra.radiokorea.utils.data.RadioPlayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

public class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Stored from onReceive so that the service intent below is built from the same context.
     */
    Context context;
    SharedPreferences sh_days;
    SharedPreferences.Editor ed_sh_days;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        this.context = context;
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "3PM":
                    Random random = new Random();
                    // nextInt(2) returns 0 or 1 with equal odds, so each text shows about half the
                    // time; the 9AM and 9PM cases spread the same way over three and four texts.
                    int rand = random.nextInt(2);
                    if (rand == 0) {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti3pm_1));
                    } else {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti3pm_2));
                    }
                    break;
                case "9AM":
                    Random random_9am = new Random();
                    int rand2_9am = random_9am.nextInt(3);
                    if (rand2_9am == 0) {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9am_1));
                    } else if (rand2_9am == 1) {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9am_2));
                    } else {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9am_3));
                    }
                    break;
                case "9PM":
                    Random random_9pm = new Random();
                    int rand2_9pm = random_9pm.nextInt(4);
                    if (rand2_9pm == 0) {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_1));
                    } else if (rand2_9pm == 1) {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_2));
                    } else if (rand2_9pm == 2) {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_3));
                    } else {
                        TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_4));
                    }
                    break;
            }
        } else {
            // An intent without an action is treated as the alarm; the weekday choices and the
            // alarm radio id both come from the "sh_days" preferences.
            sh_days = context.getSharedPreferences("sh_days", Context.MODE_PRIVATE);
            // The alarm repeats daily; with days chosen, it rings only on those days.
            String[] days = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
            boolean anyDay = false;
            for (String day : days) anyDay |= sh_days.getBoolean(day, false);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // gives an index into days. A Wednesday gives 4 - 1 = 3, which checks "wednesday".
            // With no day chosen, anyDay is false and the alarm rings every day.
            if (anyDay && !sh_days.getBoolean(days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], false)) return;
            TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), "Alarm push");

            // Clearing and refilling the shared list replaces whatever was queued with the recent
            // radios, in the order the database returns them.
            RadioPlayUtils.listRadioPlay.clear();
            ArrayList<RadioModel> listRecent = new ArrayList<>();
            listRecent.addAll(DatabaseUtils.INSTANCE.getAllRecent());
            RadioPlayUtils.listRadioPlay.addAll(listRecent);


            // Falls back to "0" when no alarm radio has been saved.
            String radioID = sh_days.getString("radio_alarm", "0");

            // The position stays 0 if no recent radio matches, so the first recent radio plays.
            // The loop does not stop at a match, so with duplicate ids the last one wins.
            RadioPlayUtils.position = 0;
            for (int i = 0; i < listRecent.size(); i++) {
                if (Objects.equals(listRecent.get(i).getRadio_id(), radioID)) {
                    RadioPlayUtils.position = i;
                }
            }
            // The shared list and position must be set before PLAY is sent, because this request
            // names no radio of its own.
            Intent serviceIntent = new Intent(this.context, PlayerRadioService.class);
            serviceIntent.setAction("com.jalretra.radiokorea.action.PLAY");
            context.startService(serviceIntent);
        }
    }
}
