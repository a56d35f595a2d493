/*
 * Maps the views of R.layout.dialog_no_internet, a TextView and a ProgressBar under a
 * RelativeLayout root, onto typed fields. bind checks btnRetry, then prgLoading, and throws a
 * NullPointerException naming the first one absent.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class DialogNoInternetBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, unlike the LinearLayout roots of the other dialog
   * bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ProgressBar prgLoading;

  private DialogNoInternetBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRetry,
      @NonNull ProgressBar prgLoading) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.prgLoading = prgLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView is called on it. The inflater
   * is told not to attach, so bind receives the layout's own root.
   */
  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.prgLoading;
      ProgressBar prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; a different root type
      // throws ClassCastException after both children were found.
      return new DialogNoInternetBinding((RelativeLayout) rootView, btnRetry, prgLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
