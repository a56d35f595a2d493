/*
 * View binding for the dialog that offers a rewarded ad. inflate builds
 * R.layout.dialog_watch_ads_unlock, and bind requires btnNo and then btnYes under the root,
 * throwing with the first missing ID.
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
 * Holds the two buttons of the dialog that offers a rewarded ad to unlock a feature.
 */
public final class DialogWatchAdsUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  private DialogWatchAdsUnlockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchAdsUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: layout_ attributes on the root are ignored until it is placed in a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchAdsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching, if asked for, happens below, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_watch_ads_unlock, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchAdsUnlockBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    // If both buttons are missing, only btnNo is reported, since it is looked up first.
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the lookups succeed.
      return new DialogWatchAdsUnlockBinding((LinearLayout) rootView, btnNo, btnYes);
    }
    // getResourceName turns the saved id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
