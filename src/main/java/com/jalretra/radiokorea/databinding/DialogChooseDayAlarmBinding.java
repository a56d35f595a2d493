/*
 * Maps the views of R.layout.dialog_choose_day_alarm onto typed fields. Both inflate methods build
 * the view tree and hand its root to bind. bind finds each required child by id in a fixed order
 * and passes them all to the private constructor. The first child that cannot be found stops the
 * search, and its resource name goes into a NullPointerException. So any binding that is returned
 * holds all twenty-four child views plus the root, which callers reach through the public final
 * fields and getRoot.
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

public final class DialogChooseDayAlarmBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the View return type of ViewBinding
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * icCheck01 to icCheck07 are the first of three runs of seven fields with numeric suffixes, next
   * to txtTitle01 to txtTitle07 and viewDay1 to viewDay7. bind checks each run in ascending order,
   * so if several are missing, the lowest-numbered one in the earliest run is reported.
   */
  @NonNull
  public final ImageView icCheck01;

  @NonNull
  public final ImageView icCheck02;

  @NonNull
  public final ImageView icCheck03;

  @NonNull
  public final ImageView icCheck04;

  @NonNull
  public final ImageView icCheck05;

  @NonNull
  public final ImageView icCheck06;

  @NonNull
  public final ImageView icCheck07;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * txtTitle has no suffix and is looked up on its own just before txtTitle01, so it is a separate
   * view from the numbered run even though the names share a prefix.
   */
  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle01;

  @NonNull
  public final TextView txtTitle02;

  @NonNull
  public final TextView txtTitle03;

  @NonNull
  public final TextView txtTitle04;

  @NonNull
  public final TextView txtTitle05;

  @NonNull
  public final TextView txtTitle06;

  @NonNull
  public final TextView txtTitle07;

  @NonNull
  public final LinearLayout viewDay1;

  @NonNull
  public final LinearLayout viewDay2;

  @NonNull
  public final LinearLayout viewDay3;

  @NonNull
  public final LinearLayout viewDay4;

  @NonNull
  public final LinearLayout viewDay5;

  @NonNull
  public final LinearLayout viewDay6;

  @NonNull
  public final LinearLayout viewDay7;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check there. The constructor itself only stores references and checks nothing.
   */
  private DialogChooseDayAlarmBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCheck01,
      @NonNull ImageView icCheck02, @NonNull ImageView icCheck03, @NonNull ImageView icCheck04,
      @NonNull ImageView icCheck05, @NonNull ImageView icCheck06, @NonNull ImageView icCheck07,
      @NonNull ImageView imgBack, @NonNull LinearLayout llToolbar, @NonNull TextView txtTitle,
      @NonNull TextView txtTitle01, @NonNull TextView txtTitle02, @NonNull TextView txtTitle03,
      @NonNull TextView txtTitle04, @NonNull TextView txtTitle05, @NonNull TextView txtTitle06,
      @NonNull TextView txtTitle07, @NonNull LinearLayout viewDay1, @NonNull LinearLayout viewDay2,
      @NonNull LinearLayout viewDay3, @NonNull LinearLayout viewDay4,
      @NonNull LinearLayout viewDay5, @NonNull LinearLayout viewDay6,
      @NonNull LinearLayout viewDay7) {
    this.rootView = rootView;
    this.icCheck01 = icCheck01;
    this.icCheck02 = icCheck02;
    this.icCheck03 = icCheck03;
    this.icCheck04 = icCheck04;
    this.icCheck05 = icCheck05;
    this.icCheck06 = icCheck06;
    this.icCheck07 = icCheck07;
    this.imgBack = imgBack;
    this.llToolbar = llToolbar;
    this.txtTitle = txtTitle;
    this.txtTitle01 = txtTitle01;
    this.txtTitle02 = txtTitle02;
    this.txtTitle03 = txtTitle03;
    this.txtTitle04 = txtTitle04;
    this.txtTitle05 = txtTitle05;
    this.txtTitle06 = txtTitle06;
    this.txtTitle07 = txtTitle07;
    this.viewDay1 = viewDay1;
    this.viewDay2 = viewDay2;
    this.viewDay3 = viewDay3;
    this.viewDay4 = viewDay4;
    this.viewDay5 = viewDay5;
    this.viewDay6 = viewDay6;
    this.viewDay7 = viewDay7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * root's own layout attributes only take effect once the view is added to some parent.
   */
  @NonNull
  public static DialogChooseDayAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static DialogChooseDayAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view in the next step lets the inflater use parent only
    // for layout parameters. It also keeps root pointing at the inflated view rather than at the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_choose_day_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here. The tree must hold every id below beneath
   * rootView, and rootView must be a LinearLayout, or this throws.
   */
  @NonNull
  public static DialogChooseDayAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names that missing view for the code after the block.
    missingId: {
      // Example: if ic_check_01 and ic_check_02 are found but ic_check_03 is not, id holds
      // R.id.ic_check_03 at the break. The return is then skipped, and ic_check_04 onward are
      // never searched.
      id = R.id.ic_check_01;
      // findChildViewById looks only among the views beneath rootView, so the root's own id never
      // satisfies any of these checks.
      ImageView icCheck01 = ViewBindings.findChildViewById(rootView, id);
      if (icCheck01 == null) {
        break missingId;
      }

      id = R.id.ic_check_02;
      ImageView icCheck02 = ViewBindings.findChildViewById(rootView, id);
      if (icCheck02 == null) {
        break missingId;
      }

      id = R.id.ic_check_03;
      ImageView icCheck03 = ViewBindings.findChildViewById(rootView, id);
      if (icCheck03 == null) {
        break missingId;
      }

      id = R.id.ic_check_04;
      ImageView icCheck04 = ViewBindings.findChildViewById(rootView, id);
      if (icCheck04 == null) {
        break missingId;
      }

      id = R.id.ic_check_05;
      ImageView icCheck05 = ViewBindings.findChildViewById(rootView, id);
      if (icCheck05 == null) {
        break missingId;
      }

      id = R.id.ic_check_06;
      ImageView icCheck06 = ViewBindings.findChildViewById(rootView, id);
      if (icCheck06 == null) {
        break missingId;
      }

      id = R.id.ic_check_07;
      ImageView icCheck07 = ViewBindings.findChildViewById(rootView, id);
      if (icCheck07 == null) {
        break missingId;
      }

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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle01;
      TextView txtTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle01 == null) {
        break missingId;
      }

      id = R.id.txtTitle02;
      TextView txtTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle02 == null) {
        break missingId;
      }

      id = R.id.txtTitle03;
      TextView txtTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle03 == null) {
        break missingId;
      }

      id = R.id.txtTitle04;
      TextView txtTitle04 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle04 == null) {
        break missingId;
      }

      id = R.id.txtTitle05;
      TextView txtTitle05 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle05 == null) {
        break missingId;
      }

      id = R.id.txtTitle06;
      TextView txtTitle06 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle06 == null) {
        break missingId;
      }

      id = R.id.txtTitle07;
      TextView txtTitle07 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle07 == null) {
        break missingId;
      }

      id = R.id.viewDay1;
      LinearLayout viewDay1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDay1 == null) {
        break missingId;
      }

      id = R.id.viewDay2;
      LinearLayout viewDay2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDay2 == null) {
        break missingId;
      }

      id = R.id.viewDay3;
      LinearLayout viewDay3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDay3 == null) {
        break missingId;
      }

      id = R.id.viewDay4;
      LinearLayout viewDay4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDay4 == null) {
        break missingId;
      }

      id = R.id.viewDay5;
      LinearLayout viewDay5 = ViewBindings.findChildViewById(rootView, id);
      if (viewDay5 == null) {
        break missingId;
      }

      id = R.id.viewDay6;
      LinearLayout viewDay6 = ViewBindings.findChildViewById(rootView, id);
      if (viewDay6 == null) {
        break missingId;
      }

      id = R.id.viewDay7;
      LinearLayout viewDay7 = ViewBindings.findChildViewById(rootView, id);
      if (viewDay7 == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. Any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new DialogChooseDayAlarmBinding((LinearLayout) rootView, icCheck01, icCheck02,
          icCheck03, icCheck04, icCheck05, icCheck06, icCheck07, imgBack, llToolbar, txtTitle,
          txtTitle01, txtTitle02, txtTitle03, txtTitle04, txtTitle05, txtTitle06, txtTitle07,
          viewDay1, viewDay2, viewDay3, viewDay4, viewDay5, viewDay6, viewDay7);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
