/*
 * Resolves the six required descendant views of the fragment_sleep_timer layout into final fields
 * of one holder whose root is a LinearLayout. Both inflate overloads end in bind. bind checks the
 * IDs in the order imgBack, llToolbar, swEnableSleep, txtTime, txtTitle, txtTitleTime and throws
 * on the first that is absent.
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

public final class FragmentSleepTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Switch view of the custom CustomSwitchImageView class; this holder only keeps the reference
   * found under R.id.swEnableSleep.
   */
  @NonNull
  public final CustomSwitchImageView swEnableSleep;

  /**
   * txtTime and txtTitleTime are different views with different IDs, and both are required.
   */
  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleTime;

  private FragmentSleepTimerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llToolbar, @NonNull CustomSwitchImageView swEnableSleep,
      @NonNull TextView txtTime, @NonNull TextView txtTitle, @NonNull TextView txtTitleTime) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llToolbar = llToolbar;
    this.swEnableSleep = swEnableSleep;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtTitleTime = txtTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_sleep_timer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // On a failed lookup the break leaves id at that ID and jumps past the return to the throw.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.swEnableSleep;
      CustomSwitchImageView swEnableSleep = ViewBindings.findChildViewById(rootView, id);
      if (swEnableSleep == null) {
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

      id = R.id.txtTitleTime;
      TextView txtTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSleepTimerBinding((LinearLayout) rootView, imgBack, llToolbar,
          swEnableSleep, txtTime, txtTitle, txtTitleTime);
    }
    // Example: if txtTime is absent, the first three lookups pass and the fourth breaks, so the
    // message names R.id.txtTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
