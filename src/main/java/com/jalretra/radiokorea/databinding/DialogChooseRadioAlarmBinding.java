/*
 * Maps the views of R.layout.dialog_choose_radio_alarm onto typed fields, among them a
 * RecyclerView and a MaterialCardView. inflate builds the tree and passes its root to bind. bind
 * looks up eight children by id in a fixed order and stops at the first one absent, reporting its
 * resource name in a NullPointerException. Only a binding whose lookups all succeeded reaches the
 * private constructor, so callers can use every field without null checks.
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

public final class DialogChooseRadioAlarmBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout rather than the plain View declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChooseLast;

  @NonNull
  public final ImageView imgNoChoose;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set in this
   * class, and it shows no items until the caller attaches them.
   */
  @NonNull
  public final RecyclerView rcyRadio;

  @NonNull
  public final TextView txtLastStation;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final MaterialCardView viewLastTime;

  private DialogChooseRadioAlarmBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgChooseLast, @NonNull ImageView imgNoChoose,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rcyRadio,
      @NonNull TextView txtLastStation, @NonNull TextView txtTitle,
      @NonNull MaterialCardView viewLastTime) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgChooseLast = imgChooseLast;
    this.imgNoChoose = imgNoChoose;
    this.llToolbar = llToolbar;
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
  public static DialogChooseRadioAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. The inflater
   * itself is always told not to attach, so root is the inflated view and not parent.
   */
  @NonNull
  public static DialogChooseRadioAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_radio_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRadioAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookup order decides which id is reported. For example, with both imgChooseLast and
    // viewLastTime missing, the break happens at imgChooseLast and the message names it.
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

      id = R.id.imgNoChoose;
      ImageView imgNoChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgNoChoose == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rcyRadio;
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
      MaterialCardView viewLastTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTime == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's top view is of another
      // type, even when all eight children were found.
      return new DialogChooseRadioAlarmBinding((LinearLayout) rootView, imgBack, imgChooseLast,
          imgNoChoose, llToolbar, rcyRadio, txtLastStation, txtTitle, viewLastTime);
    }
    // Turns the numeric id left by the failed step into its resource name, so the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
