/*
 * Gives typed access to the views of an inflated item_radio row, whose root is a LinearLayout
 * holding a card, two images, a title and an underline view. inflate builds the tree and passes it
 * to bind. bind finds each of five children by id in declaration order and throws a
 * NullPointerException with the resource name of the first one not found. Unlike the card-rooted
 * item bindings, cardAll here is a separate child looked up by id, not the root.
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

/**
 * A view binding class for the layout item_radio.xml.
 */
public final class ItemRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the LinearLayout root, found by R.id.cardAll, so it is a different view from
   * getRoot().
   */
  @NonNull
  public final MaterialCardView cardAll;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View viewUnderLine;

  private ItemRadioBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardAll,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgImage, @NonNull TextView txtTitle,
      @NonNull View viewUnderLine) {
    this.rootView = rootView;
    this.cardAll = cardAll;
    this.imgFavorite = imgFavorite;
    this.imgImage = imgImage;
    this.txtTitle = txtTitle;
    this.viewUnderLine = viewUnderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run cardAll, imgFavorite, imgImage, txtTitle, viewUnderLine. The first null stops the
    // rest, so only one missing id is ever reported even when several are absent.
    missingId: {
      id = R.id.cardAll;
      MaterialCardView cardAll = ViewBindings.findChildViewById(rootView, id);
      if (cardAll == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgImage;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewUnderLine;
      View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderLine == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A non-LinearLayout root with every id
      // present therefore fails here with ClassCastException.
      return new ItemRadioBinding((LinearLayout) rootView, cardAll, imgFavorite, imgImage, txtTitle,
          viewUnderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
