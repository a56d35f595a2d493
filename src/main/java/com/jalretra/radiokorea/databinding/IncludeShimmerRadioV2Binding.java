/*
 * Wraps an inflated include_shimmer_radio_v2 card so callers get typed references to its views
 * instead of looking them up by id. Both inflate overloads end in bind. bind checks that the
 * favorite image exists and otherwise throws with the missing resource name. The root card is
 * exposed twice, as getRoot() and as cardAll.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout include_shimmer_radio_v2.xml.
 */
public final class IncludeShimmerRadioV2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root view and stores it in both fields.
   */
  @NonNull
  public final MaterialCardView cardAll;

  @NonNull
  public final ImageView imgFavorite;

  private IncludeShimmerRadioV2Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardAll, @NonNull ImageView imgFavorite) {
    this.rootView = rootView;
    this.cardAll = cardAll;
    this.imgFavorite = imgFavorite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShimmerRadioV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerRadioV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // the next step, which calls addView on parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_shimmer_radio_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerRadioV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    MaterialCardView cardAll = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      return new IncludeShimmerRadioV2Binding((MaterialCardView) rootView, cardAll, imgFavorite);
    }
    // Turns the int id into its resource name, in the form package:id/imgFavorite, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
