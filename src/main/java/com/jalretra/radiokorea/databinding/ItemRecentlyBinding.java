/*
 * Wraps an inflated item_recently card with typed fields for its image, its title, and the
 * imgChoose and imgNoChoose images. Both inflate overloads end in bind. bind treats the root card
 * as cardAll, then finds four children by id, throwing with the resource name of the first missing
 * id. The binding keeps view references only; it sets no content or visibility on them.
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
 * A view binding class for the layout item_recently.xml.
 */
public final class ItemRecentlyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardAll;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final ImageView imgNoChoose;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: instances come only from bind, after every lookup has returned a view.
   */
  private ItemRecentlyBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardAll, @NonNull ImageView imgChoose, @NonNull ImageView imgImage,
      @NonNull ImageView imgNoChoose, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardAll = cardAll;
    this.imgChoose = imgChoose;
    this.imgImage = imgImage;
    this.imgNoChoose = imgNoChoose;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and adding the view afterwards keeps one path for both
   * cases. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ItemRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    MaterialCardView cardAll = (MaterialCardView) rootView;

    int id;
    missingId: {
      // Example: with imgChoose present but imgNoChoose missing, the first two checks pass and id
      // becomes R.id.imgNoChoose. The lookup then returns null, and the thrown message ends with
      // that id's resource name.
      id = R.id.imgChoose;
      ImageView imgChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.imgImage;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.imgNoChoose;
      ImageView imgNoChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgNoChoose == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemRecentlyBinding((MaterialCardView) rootView, cardAll, imgChoose, imgImage,
          imgNoChoose, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
