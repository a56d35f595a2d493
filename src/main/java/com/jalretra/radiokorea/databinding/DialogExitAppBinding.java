/*
 * Maps the views of R.layout.dialog_exit_app onto typed fields, one of which is itself a binding
 * for an included layout. bind looks up six children in a fixed order. The view found under
 * layoutNativeAd is handed to LayoutNativeAds2SmallBinding.bind, and the resulting binding, not
 * the raw view, is stored. The first missing child stops the search with a NullPointerException
 * naming its resource.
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
import com.google.android.material.card.MaterialCardView;

public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAds;

  @NonNull
  public final ImageView imgClose;

  /**
   * Holds a nested binding, so the included layout's views are reached through this field's own
   * fields rather than directly from this class.
   */
  @NonNull
  public final LayoutNativeAds2SmallBinding layoutNativeAd;

  @NonNull
  public final TextView txtMini;

  @NonNull
  public final TextView txtQuit;

  @NonNull
  public final TextView txtTitle;

  private DialogExitAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAds, @NonNull ImageView imgClose,
      @NonNull LayoutNativeAds2SmallBinding layoutNativeAd, @NonNull TextView txtMini,
      @NonNull TextView txtQuit, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardAds = cardAds;
    this.imgClose = imgClose;
    this.layoutNativeAd = layoutNativeAd;
    this.txtMini = txtMini;
    this.txtQuit = txtQuit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. The inflater
   * never attaches, so bind always receives the layout's own root.
   */
  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cardAds;
      MaterialCardView cardAds = ViewBindings.findChildViewById(rootView, id);
      if (cardAds == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutNativeAd;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind call below.
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // Runs before txtMini, txtQuit and txtTitle are looked up. Any exception thrown by this call
      // therefore propagates first, and those later ids are never checked.
      LayoutNativeAds2SmallBinding binding_layoutNativeAd = LayoutNativeAds2SmallBinding.bind(layoutNativeAd);

      id = R.id.txtMini;
      TextView txtMini = ViewBindings.findChildViewById(rootView, id);
      if (txtMini == null) {
        break missingId;
      }

      id = R.id.txtQuit;
      TextView txtQuit = ViewBindings.findChildViewById(rootView, id);
      if (txtQuit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException after every lookup has passed.
      return new DialogExitAppBinding((LinearLayout) rootView, cardAds, imgClose,
          binding_layoutNativeAd, txtMini, txtQuit, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
