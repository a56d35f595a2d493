/*
 * Wraps the inflated shimmer loading layout in a ViewBinding that exposes only its LinearLayout
 * root and has no child fields. inflate inflates the layout detached, adds it to the parent only
 * on request, and passes it to bind, which rejects null and casts the root.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalretra.radiokorea.R;

public final class LayoutShimmerLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShimmerLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added explicitly below; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_shimmer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so any content inside the layout is accepted; only a root that is
    // not a LinearLayout fails, with ClassCastException.
    return new LayoutShimmerLoadingBinding((LinearLayout) rootView);
  }
}
