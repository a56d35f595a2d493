/*
 * Binds an inflated item_podcast card to typed fields for its image and title, plus the card root.
 * inflate creates the view tree and bind validates it. Each required child must be found by id, or
 * a NullPointerException naming the missing id is thrown.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout item_podcast.xml.
 */
public final class ItemPodcastBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardAll;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView txtTitle;

  private ItemPodcastBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardAll,
      @NonNull ImageView imgImage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardAll = cardAll;
    this.imgImage = imgImage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honored by addView after inflation rather than by the inflater, so the
   * binding is built the same way in both cases. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    MaterialCardView cardAll = (MaterialCardView) rootView;

    // By this point the root has already been cast to MaterialCardView for cardAll. A layout whose
    // root is another type therefore fails with ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.imgImage;
      // Searches the root's descendants; a null result means the layout lacks this id and ends the
      // block early.
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemPodcastBinding((MaterialCardView) rootView, cardAll, imgImage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
