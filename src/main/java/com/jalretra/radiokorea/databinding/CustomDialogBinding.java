/*
 * Holds typed references to the custom_dialog layout: a RelativeLayout root, a clear button, a
 * list and a text field. inflate passes the root to bind, which finds three child views by id and
 * constructs the binding only when all are found.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for it by id.
   */
  @NonNull
  public final RelativeLayout alertdialogLinearlayout;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final ListView localListview;

  @NonNull
  public final EditText text;

  private CustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertdialogLinearlayout, @NonNull Button btnClear,
      @NonNull ListView localListview, @NonNull EditText text) {
    this.rootView = rootView;
    this.alertdialogLinearlayout = alertdialogLinearlayout;
    this.btnClear = btnClear;
    this.localListview = localListview;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it can never lead to the missing-id path; the
      // cast throws ClassCastException before any lookup if the root is not a RelativeLayout.
      RelativeLayout alertdialogLinearlayout = (RelativeLayout) rootView;

      // Ids here use the layout's underscore names (btn_clear, local_listview) while the fields
      // use camel case; an error message shows the underscore form.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.local_listview;
      ListView localListview = ViewBindings.findChildViewById(rootView, id);
      if (localListview == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomDialogBinding((RelativeLayout) rootView, alertdialogLinearlayout, btnClear,
          localListview, text);
    }
    // Resolves the failed id to its resource name, such as the entry local_listview, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
