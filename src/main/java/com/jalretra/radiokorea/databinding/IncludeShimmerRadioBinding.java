/*
 * Binds the include_shimmer_radio layout, whose root is a CardView, and keeps references to two
 * descendants, lytParent and relativeLayout. inflate creates the tree without attaching, then
 * hands it to bind, which throws with the name of the first absent ID.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class IncludeShimmerRadioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under R.id.lyt_parent; the field name is the camel-case of that underscore ID, so the
   * layout must be searched for lyt_parent, not lytParent.
   */
  @NonNull
  public final LinearLayout lytParent;

  /**
   * Required like lytParent and found second, so it is reported only if lyt_parent was found.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private IncludeShimmerRadioBinding(@NonNull CardView rootView, @NonNull LinearLayout lytParent,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShimmerRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_shimmer_radio, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a CardView.
      return new IncludeShimmerRadioBinding((CardView) rootView, lytParent, relativeLayout);
    }
    // id holds R.id.lyt_parent if the first lookup failed, otherwise R.id.relativeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
