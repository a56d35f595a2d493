/*
 * Holds typed references to the views of an inflated item_detail_podcast card: a play image and
 * two text views for content and date. Inflation goes through inflate, which hands the new root to
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws,
 * naming the first absent view. The root card is both getRoot() and cardAll.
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
 * A view binding class for the layout item_detail_podcast.xml.
 */
public final class ItemDetailPodcastBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same card that getRoot()
   * returns.
   */
  @NonNull
  public final MaterialCardView cardAll;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  private ItemDetailPodcastBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardAll, @NonNull ImageView imgPlay, @NonNull TextView txtContent,
      @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.cardAll = cardAll;
    this.imgPlay = imgPlay;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailPodcastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    MaterialCardView cardAll = (MaterialCardView) rootView;

    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed. If
      // imgPlay and txtDate are both missing, the message names imgPlay because it is checked
      // first.
      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new ItemDetailPodcastBinding((MaterialCardView) rootView, cardAll, imgPlay,
          txtContent, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
