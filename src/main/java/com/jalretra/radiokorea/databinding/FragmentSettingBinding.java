/*
 * Gives typed access to the eight required descendant views of the fragment_setting layout, whose
 * root is a NestedScrollView. Callers get an instance from either inflate overload, or from bind
 * on a tree they already inflated. Both paths end in bind, which resolves IDs in a fixed order and
 * throws on the first one it cannot find. Two of the views are CustomSwitchImageView instances;
 * the other six are layouts.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.jalretra.radiokorea.custom.CustomSwitchImageView;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, which bind enforces with a cast, so getRoot returns that type
   * directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAddMoreRadio;

  @NonNull
  public final LinearLayout llAlarmSettings;

  @NonNull
  public final LinearLayout llEqualizer;

  /**
   * Despite the ll prefix this is a RelativeLayout. If the layout used another class under this
   * ID, bind would fail with ClassCastException at the assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public final RelativeLayout llRemoveAdd;

  @NonNull
  public final LinearLayout llSleepTimer;

  @NonNull
  public final LinearLayout llStartupSettings;

  /**
   * One of two CustomSwitchImageView fields; this holder only keeps the reference, and switch
   * behaviour belongs to that class.
   */
  @NonNull
  public final CustomSwitchImageView swDarkTheme;

  @NonNull
  public final CustomSwitchImageView swDriveMode;

  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAddMoreRadio, @NonNull LinearLayout llAlarmSettings,
      @NonNull LinearLayout llEqualizer, @NonNull RelativeLayout llRemoveAdd,
      @NonNull LinearLayout llSleepTimer, @NonNull LinearLayout llStartupSettings,
      @NonNull CustomSwitchImageView swDarkTheme, @NonNull CustomSwitchImageView swDriveMode) {
    this.rootView = rootView;
    this.llAddMoreRadio = llAddMoreRadio;
    this.llAlarmSettings = llAlarmSettings;
    this.llEqualizer = llEqualizer;
    this.llRemoveAdd = llRemoveAdd;
    this.llSleepTimer = llSleepTimer;
    this.llStartupSettings = llStartupSettings;
    this.swDarkTheme = swDarkTheme;
    this.swDriveMode = swDriveMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose, so the inflated NestedScrollView itself is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the failing ID, skipping
    // the return.
    missingId: {
      id = R.id.llAddMoreRadio;
      LinearLayout llAddMoreRadio = ViewBindings.findChildViewById(rootView, id);
      if (llAddMoreRadio == null) {
        break missingId;
      }

      id = R.id.llAlarmSettings;
      LinearLayout llAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSettings == null) {
        break missingId;
      }

      id = R.id.llEqualizer;
      LinearLayout llEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (llEqualizer == null) {
        break missingId;
      }

      id = R.id.llRemoveAdd;
      // Declared RelativeLayout to match the field, unlike the LinearLayout lookups around it.
      RelativeLayout llRemoveAdd = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAdd == null) {
        break missingId;
      }

      id = R.id.llSleepTimer;
      LinearLayout llSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (llSleepTimer == null) {
        break missingId;
      }

      id = R.id.llStartupSettings;
      LinearLayout llStartupSettings = ViewBindings.findChildViewById(rootView, id);
      if (llStartupSettings == null) {
        break missingId;
      }

      id = R.id.swDarkTheme;
      CustomSwitchImageView swDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (swDarkTheme == null) {
        break missingId;
      }

      id = R.id.swDriveMode;
      CustomSwitchImageView swDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (swDriveMode == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new FragmentSettingBinding((NestedScrollView) rootView, llAddMoreRadio, llAlarmSettings,
          llEqualizer, llRemoveAdd, llSleepTimer, llStartupSettings, swDarkTheme, swDriveMode);
    }
    // Example: if only llEqualizer is missing, the block exits on the third lookup and the message
    // carries the resource name of R.id.llEqualizer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
