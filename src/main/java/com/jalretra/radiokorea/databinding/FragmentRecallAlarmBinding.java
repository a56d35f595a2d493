/*
 * Holds direct references to the required views of the fragment_recall_alarm layout, so callers
 * read fields instead of searching the view tree. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up twenty-four descendant views by ID in a fixed order, then either
 * builds the holder or throws on the first view it cannot find. The root must be a LinearLayout
 * because bind casts it. Every field is final and set once in the private constructor, so a holder
 * always points into the single tree it was bound to.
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

public final class FragmentRecallAlarmBinding implements ViewBinding {
  /**
   * The layout's top view, reached only through getRoot; bind casts it to LinearLayout, which is
   * why getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of seven numbered check images, icCheck01 to icCheck07. The same numbering runs through
   * txtTitle01 to txtTitle07 and viewDay1 to viewDay7, and each of the twenty-one is found by its
   * own ID.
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
   * Unnumbered title, found under R.id.txtTitle and separate from the seven numbered txtTitle
   * fields.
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

  /**
   * First of seven containers, viewDay1 to viewDay7, each required by bind just like the check
   * images and titles.
   */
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
   * Private, so the only way to get an instance is bind, which passes only views it has already
   * found non-null in the same tree.
   */
  private FragmentRecallAlarmBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCheck01,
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

  @NonNull
  public static FragmentRecallAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // matching layout params, and attaching happens below, so the inflated root is returned
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_recall_alarm, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    // Whichever way the tree was made, binding goes through the same bind, so a layout missing a
    // view fails the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentRecallAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that failed. That
    // skips the return and falls through to the throw.
    missingId: {
      id = R.id.ic_check_01;
      // findChildViewById searches only the root's descendants, not the root itself, and gives
      // null when no descendant has the ID.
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

      // Reached only when all twenty-four lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentRecallAlarmBinding((LinearLayout) rootView, icCheck01, icCheck02, icCheck03,
          icCheck04, icCheck05, icCheck06, icCheck07, imgBack, llToolbar, txtTitle, txtTitle01,
          txtTitle02, txtTitle03, txtTitle04, txtTitle05, txtTitle06, txtTitle07, viewDay1,
          viewDay2, viewDay3, viewDay4, viewDay5, viewDay6, viewDay7);
    }
    // Example: if ic_check_03 is absent, the block exits after the third lookup with id set to
    // R.id.ic_check_03. The message names that ID even if later views are also missing.
    // getResourceName turns the integer into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
