/*
 * Gives typed access to the layout_call_detail_podcast_fail view: its LinearLayout root and the
 * btnRetry TextView inside it. Callers inflate through either overload, and both end in bind. bind
 * succeeds only when a btnRetry child exists and otherwise throws with that id's resource name.
 * viewAll and getRoot() return the same root layout.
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
 * A view binding class for the layout layout_call_detail_podcast_fail.xml.
 */
public final class LayoutCallDetailPodcastFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout viewAll;

  private LayoutCallDetailPodcastFailBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCallDetailPodcastFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent-derived layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallDetailPodcastFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_detail_podcast_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallDetailPodcastFailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRetry;
      // A view that has this id but is not a TextView fails the assignment with ClassCastException
      // rather than producing null.
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      LinearLayout viewAll = (LinearLayout) rootView;

      return new LayoutCallDetailPodcastFailBinding((LinearLayout) rootView, btnRetry, viewAll);
    }
    // Reached only through the break above, so id is always R.id.btnRetry here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
