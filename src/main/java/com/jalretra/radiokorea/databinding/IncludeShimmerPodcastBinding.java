/*
 * Binds the include_shimmer_podcast layout, whose root is a ConstraintLayout, and exposes that
 * root twice: as rootView through getRoot and as cardAll. Only imgImage and txtTitle are looked
 * up. Both are typed as plain View, so callers get no widget-specific methods from them.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class IncludeShimmerPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout cardAll;

  @NonNull
  public final View imgImage;

  @NonNull
  public final View txtTitle;

  private IncludeShimmerPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardAll, @NonNull View imgImage, @NonNull View txtTitle) {
    this.rootView = rootView;
    this.cardAll = cardAll;
    this.imgImage = imgImage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShimmerPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.include_shimmer_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerPodcastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken straight from the root because findChildViewById searches only descendants, so it
      // could never find the root by its own ID. This field can never be reported missing, and a
      // root that is not a ConstraintLayout throws ClassCastException here before any lookup.
      ConstraintLayout cardAll = (ConstraintLayout) rootView;

      id = R.id.imgImage;
      View imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      View txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new IncludeShimmerPodcastBinding((ConstraintLayout) rootView, cardAll, imgImage,
          txtTitle);
    }
    // id can only be imgImage or txtTitle here, since cardAll needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
