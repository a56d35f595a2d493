/*
 * Maps the views of R.layout.dialog_choose_timer, two NumberPicker widgets and two TextViews, onto
 * typed fields. inflate passes the inflated root to bind, which checks the four children in order.
 * It either builds the binding or throws a NullPointerException naming the first one missing.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class DialogChooseTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as found: the range and current value of each picker are not set here, so they keep
   * whatever the layout or the caller gives them.
   */
  @NonNull
  public final NumberPicker numberPicHours;

  @NonNull
  public final NumberPicker numberPicMin;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDone;

  private DialogChooseTimerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPicHours, @NonNull NumberPicker numberPicMin,
      @NonNull TextView txtCancel, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.numberPicHours = numberPicHours;
    this.numberPicMin = numberPicMin;
    this.txtCancel = txtCancel;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so root is the layout's own view. With attachToParent true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogChooseTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Example: if number_pic_hours is found but number_pic_min is not, id is R.id.number_pic_min
    // at the break. txtCancel and txtDone are never searched, and the message carries that view's
    // resource name.
    missingId: {
      id = R.id.number_pic_hours;
      NumberPicker numberPicHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPicHours == null) {
        break missingId;
      }

      id = R.id.number_pic_min;
      NumberPicker numberPicMin = ViewBindings.findChildViewById(rootView, id);
      if (numberPicMin == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout, even though all
      // four children were found.
      return new DialogChooseTimerBinding((LinearLayout) rootView, numberPicHours, numberPicMin,
          txtCancel, txtDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
