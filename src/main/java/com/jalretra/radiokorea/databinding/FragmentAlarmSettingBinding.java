/*
 * View binding for the alarm settings screen. inflate builds R.layout.fragment_alarm_setting,
 * which creates the CustomSwitchImageView in its off state. bind requires all six children and
 * reports the first missing one by resource name. Each lookup is typed by its local variable, so
 * the field types are fixed here and must match the layout.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.jalretra.radiokorea.custom.CustomSwitchImageView;

/**
 * Holds the alarm settings screen's views: the switch, the time, the days and the radio.
 */
public final class FragmentAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Inflated in the off state; the binding only holds it, so showing a saved value takes a
   * setSwitchState call.
   */
  @NonNull
  public final CustomSwitchImageView swEnableAlarm;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtRadios;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private FragmentAlarmSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull CustomSwitchImageView swEnableAlarm, @NonNull TextView txtDays,
      @NonNull TextView txtRadios, @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.swEnableAlarm = swEnableAlarm;
    this.txtDays = txtDays;
    this.txtRadios = txtRadios;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from it until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching, if asked for, happens below, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_alarm_setting, parent, false);
    // attachToParent true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    // For example, with imgBack and swEnableAlarm present but txtDays absent, the third lookup
    // breaks out and the message names txtDays.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.swEnableAlarm;
      // The generic lookup is cast on assignment. A view with this ID that is not a
      // CustomSwitchImageView throws ClassCastException here instead of the missing-view error.
      CustomSwitchImageView swEnableAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swEnableAlarm == null) {
        break missingId;
      }

      id = R.id.txtDays;
      TextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtRadios;
      TextView txtRadios = ViewBindings.findChildViewById(rootView, id);
      if (txtRadios == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the lookups succeed.
      return new FragmentAlarmSettingBinding((LinearLayout) rootView, imgBack, swEnableAlarm,
          txtDays, txtRadios, txtTime, txtTitle);
    }
    // The message names only the first missing view in lookup order, even if later ones are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
