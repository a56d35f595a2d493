/*
 * Binds an inflated layout_call_data_fail_and_retry view, a LinearLayout root holding a retry
 * TextView. inflate creates the tree and bind finds btnRetry by id, throwing a
 * NullPointerException naming it if it is absent. The root layout is exposed both as getRoot() and
 * as viewAll.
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

/**
 * A view binding class for the layout layout_call_data_fail_and_retry.xml.
 */
public final class LayoutCallDataFailAndRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout viewAll;

  private LayoutCallDataFailAndRetryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetry, @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallDataFailAndRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallDataFailAndRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. Attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.layout_call_data_fail_and_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallDataFailAndRetryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root is cast only after btnRetry is found, so a missing retry view is reported before
      // a root of the wrong type can cause ClassCastException.
      LinearLayout viewAll = (LinearLayout) rootView;

      return new LayoutCallDataFailAndRetryBinding((LinearLayout) rootView, btnRetry, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
