/*
 * Holds typed references to a native ad layout whose root is a NativeAdView: headline, body, icon,
 * media, call-to-action button, notification text and the containers around them. inflate builds
 * the layout and calls bind. bind finds nine views under the root by id, casts the root to
 * NativeAdView, and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException with the first missing id. The fields only hold references; nothing here
 * registers them as asset views on the NativeAdView.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAds2Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadLine;

  @NonNull
  public final ImageView adIcon;

  /**
   * A MediaView from the Google Mobile Ads library, the only field that
   * LayoutNativeAds2SmallBinding lacks.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adNotification;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout layoutBase;

  /**
   * The same object as the private root, since bind fills it by casting rootView rather than by an
   * id lookup.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CardView roundIcon;

  /**
   * Receives views that bind has already null-checked and only stores them.
   */
  private LayoutNativeAds2Binding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadLine,
      @NonNull ImageView adIcon, @NonNull MediaView adMedia, @NonNull TextView adNotification,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout layoutBase,
      @NonNull NativeAdView nativeAdView, @NonNull CardView roundIcon) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadLine = adHeadLine;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adNotification = adNotification;
    this.background = background;
    this.layoutBase = layoutBase;
    this.nativeAdView = nativeAdView;
    this.roundIcon = roundIcon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAds2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAds2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout root, not parent, comes back for bind. A true
    // attachToParent therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_native_ads2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAds2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Checks run in this order, so with adIcon and roundIcon both missing, the exception names
      // adIcon.
      id = R.id.adBody;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adHeadLine;
      TextView adHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (adHeadLine == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adNotification;
      TextView adNotification = ViewBindings.findChildViewById(rootView, id);
      if (adNotification == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.layout_base;
      ConstraintLayout layoutBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutBase == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root that is not a NativeAdView throws
      // ClassCastException here even when roundIcon is also missing.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.roundIcon;
      CardView roundIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as nativeAdView.
      return new LayoutNativeAds2Binding((NativeAdView) rootView, adBody, adCallToAction, adHeadLine,
          adIcon, adMedia, adNotification, background, layoutBase, nativeAdView, roundIcon);
    }
    // Reached only through a break, so id names the first view not found; it is turned into a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
