/*
 * Helpers for the radio player. They parse and format time strings, convert between playback
 * position and progress percentage, and step the shared RadioPlayUtils position through
 * listRadioPlay with wrap-around. Smaller helpers check the network, screen width and notification
 * permission. Instance methods use the context given to a constructor. milliSecondsToTimer and
 * getPosition read or change the shared RadioPlayUtils state, so the play list must be filled and
 * the position valid before they run.
 */
package com.jalretra.radiokorea.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalretra.radiokorea.utils.data.RadioPlayUtils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolsRadio {

    private Context _context;
    /**
     * Set only by the two-argument constructor. clickListener calls it without a null check, so
     * only objects built that way may use clickListener.
     */
    private onItemClickListener onItemClickListener;

    public ToolsRadio(Context context) {
        this._context = context;
    }

    public ToolsRadio(Context context, onItemClickListener onItemClickListener){
        this._context = context;
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Holds a single result code, where -1 means none has arrived yet. Because super gets a null
     * handler, onReceiveResult runs on whatever thread sends the result.
     */
    public class IMMResult extends ResultReceiver {
        public int result = -1;

        public IMMResult() {
            super(null);
        }

        @Override
        public void onReceiveResult(int r, Bundle data) {
            result = r;
        }

        // poll result value for up to 0.5 seconds
        public int getResult() {
            try {
                int sleep = 0;
                // Checks every 100 ms and gives up after five sleeps, returning -1 if no result
                // came. It blocks the calling thread meanwhile.
                while (result == -1 && sleep < 500) {
                    Thread.sleep(100);
                    sleep += 100;
                }
            } catch (InterruptedException e) {
                Log.e("IMMResult", e.getMessage());
            }
            return result;
        }
    }

    public void showToast(String message) {
        Toast.makeText(_context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Formats milliseconds as [h:]mm:ss. For example, 3,725,000 ms is 1 hour, 2 minutes and 5
     * seconds, giving "1:02:05", or "02:05" when hours are left out.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (ToolsRadio.calculateTime(RadioPlayUtils.listRadioPlay.get(RadioPlayUtils.position).getDuration()) / (1000 * 60 * 60) != 0) {
            finalTimerString = finalTimerString + hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        String minutesStr = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);
        finalTimerString = finalTimerString + minutesStr + ":" + secondsString;

        return finalTimerString;
    }


    /**
     * Both values are cut to whole seconds first. For example, 90,500 of 181,000 ms gives 90/181,
     * about 49.7, returned as 49. If the total is under one second, 0/0 gives NaN and returns 0,
     * and any other current value gives infinity and returns Integer.MAX_VALUE.
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     *
     * @param progress      -
     * @param totalDuration returns current duration in milliseconds
     */

    public static long getSeekFromPercentage(int progress, long totalDuration) {
        long currentDuration;
        long totalSeconds = (int) (totalDuration / 1000);

        // The inverse of getProgressPercentage, in whole seconds. For example, 50 percent of
        // 181,000 ms is 50 × 181 / 100 = 90 s, returned as 90,000 ms.
        currentDuration = (((long) progress) * totalSeconds) / 100;

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * Accepts "h.m.s", "m.s", "h:m:s" or "m:s" and returns milliseconds; for example, "1:02:05" is
     * 3,725 s, so 3,725,000.
     */
    public static int calculateTime(String duration) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        StringTokenizer st;
        // A colon string fails here, because it yields one token that parseInt rejects, and the
        // catch retries with ":". Errors in that retry, such as a lone number, reach the caller.
        try {
            st = new StringTokenizer(duration, ".");
            if (st.countTokens() == 3) {
                hours = Integer.parseInt(st.nextToken());
            }
            minutes = Integer.parseInt(st.nextToken());
            seconds = Integer.parseInt(st.nextToken());
        } catch (Exception e) {
            st = new StringTokenizer(duration, ":");
            if (st.countTokens() == 3) {
                hours = Integer.parseInt(st.nextToken());
            }
            minutes = Integer.parseInt(st.nextToken());
            seconds = Integer.parseInt(st.nextToken());
        }

        long val = hours * 3600;
        val = val + minutes * 60;
        val = val + seconds;
        // val is cast to int before multiplying by 1000, so the int product overflows beyond about
        // 596 hours.
        return (int) val * 1000;
    }

    public long convertToMilliSeconds(String value) {
        long milliSeconds = 0;
        Pattern pattern = null;
        // In Java source, "\\:" is a backslash followed by a colon. Plain "2:30" therefore takes
        // the second pattern, where "." matches any one character, including the colon.
        if (value.contains("\\:")) {
            pattern = Pattern.compile("(\\d+):(\\d+)");
        } else {
            pattern = Pattern.compile("(\\d+).(\\d+)");
        }
        Matcher matcher = pattern.matcher(value);
        // The first number counts as hours and the second as minutes: "2:30" gives 7,200,000 +
        // 1,800,000 = 9,000,000 ms. Text that does not match returns 0.
        if (matcher.matches()) {
            milliSeconds += (Integer.parseInt(matcher.group(1)) * 60L * 60 * 1000);
            milliSeconds += (Integer.parseInt(matcher.group(2)) * 60 * 1000);
        }
        return milliSeconds;
    }


    /**
     * Moves the shared position one step with wrap-around: with five radios, next from 4 goes to 0
     * and previous from 0 goes to 4.
     */
    public void getPosition(Boolean checkNext) {
        if (checkNext) {
            if (RadioPlayUtils.position != RadioPlayUtils.listRadioPlay.size() - 1) {
                RadioPlayUtils.position = RadioPlayUtils.position + 1;
            } else {
                RadioPlayUtils.position = 0;
            }
        } else {
            if (RadioPlayUtils.position != 0) {
                RadioPlayUtils.position = RadioPlayUtils.position - 1;
            } else {
                RadioPlayUtils.position = RadioPlayUtils.listRadioPlay.size() - 1;
            }
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public interface onItemClickListener {
        void onClick(int pos, String Data);
    }

    public void clickListener(int pos, String Data) {
        onItemClickListener.onClick(pos, Data);
    }

    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestNotifyPermission(Activity activity) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so nothing is requested
        // on older versions. The answer reaches the activity's onRequestPermissionsResult with
        // request code 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String permission = Manifest.permission.POST_NOTIFICATIONS;
            if (!checkPermission(activity, permission)) {
                int REQUEST_NOTIFY_CODE = 123;
                activity.requestPermissions(new String[]{permission}, REQUEST_NOTIFY_CODE);
            }
        }
    }


}
