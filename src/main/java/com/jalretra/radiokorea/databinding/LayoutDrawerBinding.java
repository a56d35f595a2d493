/*
 * Binds the layout_drawer view: a LinearLayout root with imgCloseDrawer, four LinearLayout
 * children (llMoreApp, llPrivacyPolicy, llRateApp, llShareApp) and txtVersionName. inflate builds
 * the tree and passes it to bind, which looks up six children by id in declaration order. The
 * first lookup that returns null stops the rest and becomes a NullPointerException naming that id.
 * Only when all six are found is the binding built. The binding holds view references only and
 * attaches no listeners or text.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

/**
 * A view binding class for the layout layout_drawer.xml.
 */
public final class LayoutDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseDrawer;

  /**
   * Typed as LinearLayout, so if the view carrying this id is another widget, the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llMoreApp;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final TextView txtVersionName;

  /**
   * Private; the only caller is bind, after all six lookups succeed.
   */
  private LayoutDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCloseDrawer,
      @NonNull LinearLayout llMoreApp, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llRateApp, @NonNull LinearLayout llShareApp,
      @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.imgCloseDrawer = imgCloseDrawer;
    this.llMoreApp = llMoreApp;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.txtVersionName = txtVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it, while attaching is left to the
    // addView call that follows.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If both imgCloseDrawer and
      // txtVersionName are missing, the message names imgCloseDrawer.
      id = R.id.imgCloseDrawer;
      ImageView imgCloseDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDrawer == null) {
        break missingId;
      }

      id = R.id.llMoreApp;
      LinearLayout llMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApp == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      return new LayoutDrawerBinding((LinearLayout) rootView, imgCloseDrawer, llMoreApp,
          llPrivacyPolicy, llRateApp, llShareApp, txtVersionName);
    }
    // getResourceName maps the int back to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
