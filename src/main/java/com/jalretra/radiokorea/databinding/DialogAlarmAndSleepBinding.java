/*
 * Holds typed references to the dialog_alarm_and_sleep layout: two switches of the app's
 * CustomSwitchImageView class and four text views. inflate hands the inflated root to bind, which
 * looks up the six ids in order and constructs the binding only when every one is present.
 * Otherwise it throws, naming the first missing id.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.jalretra.radiokorea.custom.CustomSwitchImageView;

public final class DialogAlarmAndSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's own switch class, so the view under swEnableAlarm must be that class or
   * a subclass; a plain ImageView there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final CustomSwitchImageView swEnableAlarm;

  @NonNull
  public final CustomSwitchImageView swEnableSleep;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtRadios;

  @NonNull
  public final TextView txtTimeAlarm;

  @NonNull
  public final TextView txtTimeSleep;

  private DialogAlarmAndSleepBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchImageView swEnableAlarm, @NonNull CustomSwitchImageView swEnableSleep,
      @NonNull TextView txtDays, @NonNull TextView txtRadios, @NonNull TextView txtTimeAlarm,
      @NonNull TextView txtTimeSleep) {
    this.rootView = rootView;
    this.swEnableAlarm = swEnableAlarm;
    this.swEnableSleep = swEnableSleep;
    this.txtDays = txtDays;
    this.txtRadios = txtRadios;
    this.txtTimeAlarm = txtTimeAlarm;
    this.txtTimeSleep = txtTimeSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmAndSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmAndSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's root, not parent; parent, when
    // given, supplies the root's layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.dialog_alarm_and_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. The six lookups check the two switches first, then txtDays,
   * txtRadios, txtTimeAlarm and txtTimeSleep, and that order decides which missing id is reported
   * when several are absent.
   */
  @NonNull
  public static DialogAlarmAndSleepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    missingId: {
      id = R.id.swEnableAlarm;
      CustomSwitchImageView swEnableAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swEnableAlarm == null) {
        break missingId;
      }

      id = R.id.swEnableSleep;
      CustomSwitchImageView swEnableSleep = ViewBindings.findChildViewById(rootView, id);
      if (swEnableSleep == null) {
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

      id = R.id.txtTimeAlarm;
      TextView txtTimeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeAlarm == null) {
        break missingId;
      }

      id = R.id.txtTimeSleep;
      TextView txtTimeSleep = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSleep == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the cast is the last check and fails
      // with ClassCastException on a root that is not a LinearLayout.
      return new DialogAlarmAndSleepBinding((LinearLayout) rootView, swEnableAlarm, swEnableSleep,
          txtDays, txtRadios, txtTimeAlarm, txtTimeSleep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
