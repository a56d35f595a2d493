/*
 * Binds the layout_no_recent_favorite layout: bind finds the TextView txtTitle under the root,
 * casts the root to LinearLayout, and returns both. The inflate overloads inflate the layout and
 * then call bind.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class LayoutNoRecentFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Not a separate view: it is the layout root, so viewAll and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout viewAll;

  private LayoutNoRecentFavoriteBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoRecentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoRecentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root rather than parent; attaching by hand needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_recent_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoRecentFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after txtTitle has already been
      // found.
      LinearLayout viewAll = (LinearLayout) rootView;

      // rootView is passed twice, as the root and as viewAll.
      return new LayoutNoRecentFavoriteBinding((LinearLayout) rootView, txtTitle, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
