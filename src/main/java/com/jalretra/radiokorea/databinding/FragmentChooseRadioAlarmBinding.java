/*
 * View binding for the screen that picks the alarm's radio. inflate builds
 * R.layout.fragment_choose_radio_alarm, and bind finds the back button, the last-station card with
 * its text and image, the title and the RecyclerView. Lookups run in a fixed order and stop at the
 * first missing ID with an error naming it. All fields are final and non-null once bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the screen that picks the alarm's radio: the "last time" row and the
 * recent list.
 */
public final class FragmentChooseRadioAlarmBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChooseLast;

  @NonNull
  public final RecyclerView rcyRadio;

  @NonNull
  public final TextView txtLastStation;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final MaterialCardView viewLastTime;

  private FragmentChooseRadioAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgChooseLast, @NonNull RecyclerView rcyRadio,
      @NonNull TextView txtLastStation, @NonNull TextView txtTitle,
      @NonNull MaterialCardView viewLastTime) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgChooseLast = imgChooseLast;
    this.rcyRadio = rcyRadio;
    this.txtLastStation = txtLastStation;
    this.txtTitle = txtTitle;
    this.viewLastTime = viewLastTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseRadioAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root apply only once it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseRadioAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching, if asked for, happens below, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_choose_radio_alarm, parent, false);
    // Passing true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseRadioAlarmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    // For example, a layout missing both txtTitle and viewLastTime breaks out at txtTitle, and the
    // message names only that one.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgChooseLast;
      ImageView imgChooseLast = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseLast == null) {
        break missingId;
      }

      id = R.id.rcyRadio;
      // The lookup is cast on assignment. A view with this ID that is not a RecyclerView throws
      // ClassCastException here instead of the missing-view error.
      RecyclerView rcyRadio = ViewBindings.findChildViewById(rootView, id);
      if (rcyRadio == null) {
        break missingId;
      }

      id = R.id.txtLastStation;
      TextView txtLastStation = ViewBindings.findChildViewById(rootView, id);
      if (txtLastStation == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewLastTime;
      // Looked up last, so it is reported only when every other view is present.
      MaterialCardView viewLastTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the lookups succeed.
      return new FragmentChooseRadioAlarmBinding((LinearLayout) rootView, imgBack, imgChooseLast,
          rcyRadio, txtLastStation, txtTitle, viewLastTime);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into the readable name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
