/*
 * View binding for the premium dialog layout. inflate builds the view tree from
 * R.layout.dialog_premium and hands it to bind. bind looks up the six required children by ID in a
 * fixed order and stops at the first missing one with an error naming it. The fields are final and
 * set once, so a binding always points at the tree it was built from.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

/**
 * Holds the premium dialog's views: the price with its loading spinner, the yes, no and close
 * buttons, and the privacy policy link.
 */
public final class DialogPremiumBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ProgressBar loadingPrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPrivacyPolicy;

  private DialogPremiumBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnNo, @NonNull TextView btnYes, @NonNull ProgressBar loadingPrice,
      @NonNull TextView txtPrice, @NonNull TextView txtPrivacyPolicy) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.loadingPrice = loadingPrice;
    this.txtPrice = txtPrice;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are
    // dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching, if asked for, happens below, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    // Passing true requires a non-null parent; the one-argument inflate never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    // For example, a layout with btnClose but no btnNo finds btnClose, sets id to R.id.btnNo, gets
    // null and breaks out. The error then names btnNo, and the later views are not looked up.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.loadingPrice;
      ProgressBar loadingPrice = ViewBindings.findChildViewById(rootView, id);
      if (loadingPrice == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the lookups succeed.
      return new DialogPremiumBinding((LinearLayout) rootView, btnClose, btnNo, btnYes,
          loadingPrice, txtPrice, txtPrivacyPolicy);
    }
    // id still holds the failed lookup's ID, so the message carries that view's resource name in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
