/*
 * Wraps the inflated no-results search layout in a ViewBinding whose root is a LinearLayout. Both
 * inflate overloads inflate the layout detached, add it to the parent only when asked, then pass
 * it to bind. bind rejects null and casts the root, which also fills the viewAll field, so no
 * child lookup is made.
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

public final class LayoutNoResultsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAll;

  private LayoutNoResultsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoResultsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, and the root is added by addView
    // below; passing true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_results_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultsSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewAll is the root itself, so both fields refer to the same LinearLayout; a root of another
    // type fails this cast with ClassCastException.
    LinearLayout viewAll = (LinearLayout) rootView;

    return new LayoutNoResultsSearchBinding((LinearLayout) rootView, viewAll);
  }
}
