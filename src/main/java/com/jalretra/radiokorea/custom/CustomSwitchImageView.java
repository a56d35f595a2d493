/*
 * An image view used as an on/off switch. Its state lives in switchOn, and its picture follows
 * that state through setSwitchState.
 */
package com.jalretra.radiokorea.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalretra.radiokorea.R;

/**
 * An image switch: a tap flips it between the on and off pictures and tells the listener;
 * setSwitchState sets it without telling anyone.
 */
public class CustomSwitchImageView extends AppCompatImageView {
    private boolean switchOn;
    private OnSwitchStateChangeListener listener;

    public CustomSwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts off, so the off picture replaces any image set by the layout attributes applied
        // in super.
        setSwitchState(false);
        setOnClickListener(v -> {
            // The state flips first so the listener receives the new value; with no listener a tap
            // only flips the picture.
            setSwitchState(!switchOn);
            if (listener != null) {
                listener.onSwitchStateChange(switchOn);
            }
        });
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchState(boolean isOn) {
        switchOn = isOn;
        setImageResource(isOn ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    public void setSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }
}
