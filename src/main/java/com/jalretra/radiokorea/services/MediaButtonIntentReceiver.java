/*
 * Toggles playback from media-button broadcasts. It shows a short toast for every broadcast it
 * gets and ignores anything that is not a media-button action carrying a key event. When a
 * PlayerRadioService instance exists, it asks that service to toggle play/pause.
 */
package com.jalretra.radiokorea.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MediaButtonIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"Received!",Toast.LENGTH_SHORT).show();
        String intentAction = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }
        // Only the key-down half of a press toggles, so one press-and-release flips playback once
        // rather than twice.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if (PlayerRadioService.getInstance() != null) {
                Intent intent_playpause = new Intent(context, PlayerRadioService.class);
                intent_playpause.setAction("com.jalretra.radiokorea.action.TOGGLE_PLAYPAUSE");
                context.startService(intent_playpause);
            }
        }
        // Key-up events also reach this line, so for an ordered broadcast neither half of the
        // press is passed on to lower-priority receivers.
        abortBroadcast();
    }
}
