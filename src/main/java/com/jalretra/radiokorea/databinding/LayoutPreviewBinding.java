/*
 * Binds the preview layout's child views, including image views, two seek bars, three text views,
 * containers, a Lottie view and a nested ad binding, into one object with a field per view. The
 * inflate overloads inflate layout_preview detached, add it to the parent only on request, and
 * delegate to bind. bind looks up each required view by ID in a fixed order and builds the binding
 * only after every lookup succeeds. The first missing ID ends the search and is reported by
 * resource name in a NullPointerException. The root must be a LinearLayout.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalretra.radiokorea.R;
import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class LayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRemoveAds;

  @NonNull
  public final ImageView imgBackPreview;

  @NonNull
  public final ImageView imgDriveModePreview;

  @NonNull
  public final ImageView imgFavoritePreview;

  @NonNull
  public final ImageView imgNextPreview;

  @NonNull
  public final ImageView imgPlayPreview;

  @NonNull
  public final ImageView imgPreviousPreview;

  @NonNull
  public final CircularImageView imgRadioImagePreview;

  @NonNull
  public final ImageView imgSharePreview;

  @NonNull
  public final ImageView imgTimerPreview;

  @NonNull
  public final ImageView imgVolumePreview;

  /**
   * Holds a nested binding rather than a view; the views inside the included ad layout are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutNativeAdsPreviewBinding layoutNativeAd;

  @NonNull
  public final LinearLayout layoutRemoveAds;

  @NonNull
  public final LinearLayout llChangeVolume;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LottieAnimationView lottieProgress;

  @NonNull
  public final SeekBar seekBarPodCast;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final TextView txtNamePreview;

  @NonNull
  public final TextView txtPodcastDuration;

  @NonNull
  public final TextView txtTotalDuration;

  @NonNull
  public final View viewBackgroundPreview;

  @NonNull
  public final RelativeLayout viewLoadingOfPreview;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field is set exactly once with a non-null view.
   */
  private LayoutPreviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRemoveAds,
      @NonNull ImageView imgBackPreview, @NonNull ImageView imgDriveModePreview,
      @NonNull ImageView imgFavoritePreview, @NonNull ImageView imgNextPreview,
      @NonNull ImageView imgPlayPreview, @NonNull ImageView imgPreviousPreview,
      @NonNull CircularImageView imgRadioImagePreview, @NonNull ImageView imgSharePreview,
      @NonNull ImageView imgTimerPreview, @NonNull ImageView imgVolumePreview,
      @NonNull LayoutNativeAdsPreviewBinding layoutNativeAd,
      @NonNull LinearLayout layoutRemoveAds, @NonNull LinearLayout llChangeVolume,
      @NonNull LinearLayout llToolbar, @NonNull LottieAnimationView lottieProgress,
      @NonNull SeekBar seekBarPodCast, @NonNull SeekBar seekBarVolume,
      @NonNull TextView txtNamePreview, @NonNull TextView txtPodcastDuration,
      @NonNull TextView txtTotalDuration, @NonNull View viewBackgroundPreview,
      @NonNull RelativeLayout viewLoadingOfPreview) {
    this.rootView = rootView;
    this.btnRemoveAds = btnRemoveAds;
    this.imgBackPreview = imgBackPreview;
    this.imgDriveModePreview = imgDriveModePreview;
    this.imgFavoritePreview = imgFavoritePreview;
    this.imgNextPreview = imgNextPreview;
    this.imgPlayPreview = imgPlayPreview;
    this.imgPreviousPreview = imgPreviousPreview;
    this.imgRadioImagePreview = imgRadioImagePreview;
    this.imgSharePreview = imgSharePreview;
    this.imgTimerPreview = imgTimerPreview;
    this.imgVolumePreview = imgVolumePreview;
    this.layoutNativeAd = layoutNativeAd;
    this.layoutRemoveAds = layoutRemoveAds;
    this.llChangeVolume = llChangeVolume;
    this.llToolbar = llToolbar;
    this.lottieProgress = lottieProgress;
    this.seekBarPodCast = seekBarPodCast;
    this.seekBarVolume = seekBarVolume;
    this.txtNamePreview = txtNamePreview;
    this.txtPodcastDuration = txtPodcastDuration;
    this.txtTotalDuration = txtTotalDuration;
    this.viewBackgroundPreview = viewBackgroundPreview;
    this.viewLoadingOfPreview = viewLoadingOfPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; the parent, if given, still supplies layout
    // parameters, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    // Each step sets id before searching; a null result breaks out of this block, skips the
    // constructor and falls through to the error code below.
    missingId: {
      id = R.id.btnRemoveAds;
      // findChildViewById searches under rootView for the ID and returns null when it is absent;
      // the result is assigned to the declared type without a check, so a view of another class
      // with this ID fails with ClassCastException.
      MaterialButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.imgBackPreview;
      ImageView imgBackPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgBackPreview == null) {
        break missingId;
      }

      id = R.id.imgDriveModePreview;
      ImageView imgDriveModePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgDriveModePreview == null) {
        break missingId;
      }

      id = R.id.imgFavoritePreview;
      ImageView imgFavoritePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoritePreview == null) {
        break missingId;
      }

      id = R.id.imgNextPreview;
      ImageView imgNextPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgNextPreview == null) {
        break missingId;
      }

      id = R.id.imgPlayPreview;
      ImageView imgPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPreview == null) {
        break missingId;
      }

      id = R.id.imgPreviousPreview;
      ImageView imgPreviousPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousPreview == null) {
        break missingId;
      }

      id = R.id.imgRadioImagePreview;
      CircularImageView imgRadioImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioImagePreview == null) {
        break missingId;
      }

      id = R.id.imgSharePreview;
      ImageView imgSharePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgSharePreview == null) {
        break missingId;
      }

      id = R.id.imgTimerPreview;
      ImageView imgTimerPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgTimerPreview == null) {
        break missingId;
      }

      id = R.id.imgVolumePreview;
      ImageView imgVolumePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumePreview == null) {
        break missingId;
      }

      // The included ad layout is found as a plain View and then handed to its own binding class,
      // so its inner views are resolved before the remaining lookups here continue.
      id = R.id.layoutNativeAd;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      LayoutNativeAdsPreviewBinding binding_layoutNativeAd = LayoutNativeAdsPreviewBinding.bind(layoutNativeAd);

      id = R.id.layoutRemoveAds;
      LinearLayout layoutRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAds == null) {
        break missingId;
      }

      id = R.id.llChangeVolume;
      LinearLayout llChangeVolume = ViewBindings.findChildViewById(rootView, id);
      if (llChangeVolume == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieAnimationView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.seekBarPodCast;
      SeekBar seekBarPodCast = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPodCast == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.txtNamePreview;
      TextView txtNamePreview = ViewBindings.findChildViewById(rootView, id);
      if (txtNamePreview == null) {
        break missingId;
      }

      id = R.id.txtPodcastDuration;
      TextView txtPodcastDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtPodcastDuration == null) {
        break missingId;
      }

      id = R.id.txtTotalDuration;
      TextView txtTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDuration == null) {
        break missingId;
      }

      id = R.id.viewBackgroundPreview;
      View viewBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundPreview == null) {
        break missingId;
      }

      // This is the last of 23 lookups; reordering them only changes which missing ID is reported
      // first.
      id = R.id.viewLoadingOfPreview;
      RelativeLayout viewLoadingOfPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingOfPreview == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the root is cast to LinearLayout here,
      // so a root of another type fails with ClassCastException.
      return new LayoutPreviewBinding((LinearLayout) rootView, btnRemoveAds, imgBackPreview,
          imgDriveModePreview, imgFavoritePreview, imgNextPreview, imgPlayPreview,
          imgPreviousPreview, imgRadioImagePreview, imgSharePreview, imgTimerPreview,
          imgVolumePreview, binding_layoutNativeAd, layoutRemoveAds, llChangeVolume, llToolbar,
          lottieProgress, seekBarPodCast, seekBarVolume, txtNamePreview, txtPodcastDuration,
          txtTotalDuration, viewBackgroundPreview, viewLoadingOfPreview);
    }
    // Converts the numeric ID of the failed lookup into its full resource name, for example
    // com.jalretra.radiokorea:id/txtTotalDuration when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
