/*
 * Holds typed references to the views of the activity_main_v2 layout so callers skip repeated id
 * lookups. A caller either inflates the layout through one of the inflate methods, which hands the
 * root to bind, or passes an already inflated root straight to bind. bind looks up every required
 * child by id in a fixed order and wraps three of the found views in their own nested binding
 * objects. Only then does it call the private constructor, so an instance exists only when every
 * view was found. The first missing id aborts binding with a NullPointerException that names that
 * id's resource.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

/**
 * Immutable after construction: every field is final and set once by the constructor, which only
 * bind calls, so a caller can read any field without a null check.
 */
public final class ActivityMainV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView btnPodcast;

  @NonNull
  public final ImageView btnRadio;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final MaterialCardView cardImageRadio;

  @NonNull
  public final ConstraintLayout ctlBottomTab;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView imgCarMode;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView imgRadioImage;

  @NonNull
  public final ImageView imgSearch;

  /**
   * A nested binding object rather than a view; bind builds it from the view found under
   * R.id.layoutDriveMode, and that view is reachable only through this object's root.
   */
  @NonNull
  public final LayoutDriveModeBinding layoutDriveMode;

  /**
   * Nested binding built the same way as layoutDriveMode, from the view found under
   * R.id.layoutPreview.
   */
  @NonNull
  public final LayoutPreviewBinding layoutPreview;

  @NonNull
  public final LinearLayout layoutTab;

  /**
   * Despite the ll prefix this is a LayoutDrawerBinding, not a LinearLayout; bind wraps the view
   * found under R.id.llMenu in it.
   */
  @NonNull
  public final LayoutDrawerBinding llMenu;

  @NonNull
  public final LinearLayout llPlaying;

  @NonNull
  public final ConstraintLayout llToolbar;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final ProgressBar progressBarCollapse;

  @NonNull
  public final TextView txtRadioName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final FragmentContainerView viewDetailPodcastCarMode;

  @NonNull
  public final RelativeLayout viewDriveMode;

  @NonNull
  public final RelativeLayout viewPreview;

  @NonNull
  public final LinearLayout viewRadio;

  @NonNull
  public final FragmentContainerView viewRecentCarMode;

  @NonNull
  public final FragmentContainerView viewSearchCarMode;

  private ActivityMainV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull ImageView btnPodcast, @NonNull ImageView btnRadio, @NonNull ImageView btnSetting,
      @NonNull MaterialCardView cardImageRadio, @NonNull ConstraintLayout ctlBottomTab,
      @NonNull DrawerLayout drawer, @NonNull ImageView imgCarMode, @NonNull ImageView imgDrawer,
      @NonNull ImageView imgNext, @NonNull ImageView imgPlay, @NonNull ImageView imgPremium,
      @NonNull ImageView imgPrevious, @NonNull ImageView imgRadioImage, @NonNull ImageView imgSearch,
      @NonNull LayoutDriveModeBinding layoutDriveMode, @NonNull LayoutPreviewBinding layoutPreview,
      @NonNull LinearLayout layoutTab, @NonNull LayoutDrawerBinding llMenu,
      @NonNull LinearLayout llPlaying, @NonNull ConstraintLayout llToolbar,
      @NonNull FragmentContainerView navHost, @NonNull NavigationView navigation,
      @NonNull ProgressBar progressBarCollapse, @NonNull TextView txtRadioName,
      @NonNull TextView txtTitle, @NonNull FragmentContainerView viewDetailPodcastCarMode,
      @NonNull RelativeLayout viewDriveMode, @NonNull RelativeLayout viewPreview,
      @NonNull LinearLayout viewRadio, @NonNull FragmentContainerView viewRecentCarMode,
      @NonNull FragmentContainerView viewSearchCarMode) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnPodcast = btnPodcast;
    this.btnRadio = btnRadio;
    this.btnSetting = btnSetting;
    this.cardImageRadio = cardImageRadio;
    this.ctlBottomTab = ctlBottomTab;
    this.drawer = drawer;
    this.imgCarMode = imgCarMode;
    this.imgDrawer = imgDrawer;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPremium = imgPremium;
    this.imgPrevious = imgPrevious;
    this.imgRadioImage = imgRadioImage;
    this.imgSearch = imgSearch;
    this.layoutDriveMode = layoutDriveMode;
    this.layoutPreview = layoutPreview;
    this.layoutTab = layoutTab;
    this.llMenu = llMenu;
    this.llPlaying = llPlaying;
    this.llToolbar = llToolbar;
    this.navHost = navHost;
    this.navigation = navigation;
    this.progressBarCollapse = progressBarCollapse;
    this.txtRadioName = txtRadioName;
    this.txtTitle = txtTitle;
    this.viewDetailPodcastCarMode = viewDetailPodcastCarMode;
    this.viewDriveMode = viewDriveMode;
    this.viewPreview = viewPreview;
    this.viewRadio = viewRadio;
    this.viewRecentCarMode = viewRecentCarMode;
    this.viewSearchCarMode = viewSearchCarMode;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, returning the same view object that bind
   * received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root's layout params from the
   * XML are not resolved against a container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so LayoutInflater returns the layout's own root
   * instead of parent; parent only supplies the root's layout params. When attachToParent is true
   * the root is added by hand afterwards, which needs a non-null parent. Binding runs after that
   * add, so a missing view throws with the root already inside parent.
   */
  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to hold a view of the declared type for each of the 32 ids; a view of
   * another class under an id fails with ClassCastException where its local is assigned. Lookups
   * run in declaration order, so if several views are missing only the first is reported, e.g.
   * btnPodcast before imgPlay.
   */
  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    // id is written before each lookup so that after a break it still holds the id that failed,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnPodcast;
      ImageView btnPodcast = ViewBindings.findChildViewById(rootView, id);
      if (btnPodcast == null) {
        break missingId;
      }

      id = R.id.btnRadio;
      ImageView btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cardImageRadio;
      MaterialCardView cardImageRadio = ViewBindings.findChildViewById(rootView, id);
      if (cardImageRadio == null) {
        break missingId;
      }

      id = R.id.ctlBottomTab;
      ConstraintLayout ctlBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottomTab == null) {
        break missingId;
      }

      id = R.id.drawer;
      DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.imgCarMode;
      ImageView imgCarMode = ViewBindings.findChildViewById(rootView, id);
      if (imgCarMode == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.imgRadioImage;
      ImageView imgRadioImage = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioImage == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layoutDriveMode;
      // Looked up as a plain View because only the nested binding needs it; this null check covers
      // the include's root, and resolving its contents is left to LayoutDriveModeBinding.bind.
      View layoutDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriveMode == null) {
        break missingId;
      }
      // The nested bind runs here, mid-sequence, so any exception it raises stops binding before
      // later ids such as layoutTab are checked.
      LayoutDriveModeBinding binding_layoutDriveMode = LayoutDriveModeBinding.bind(layoutDriveMode);

      id = R.id.layoutPreview;
      View layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }
      LayoutPreviewBinding binding_layoutPreview = LayoutPreviewBinding.bind(layoutPreview);

      id = R.id.layoutTab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.llMenu;
      View llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }
      LayoutDrawerBinding binding_llMenu = LayoutDrawerBinding.bind(llMenu);

      id = R.id.llPlaying;
      LinearLayout llPlaying = ViewBindings.findChildViewById(rootView, id);
      if (llPlaying == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      ConstraintLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.navHost;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.progressBarCollapse;
      ProgressBar progressBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCollapse == null) {
        break missingId;
      }

      id = R.id.txtRadioName;
      TextView txtRadioName = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewDetailPodcastCarMode;
      FragmentContainerView viewDetailPodcastCarMode = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailPodcastCarMode == null) {
        break missingId;
      }

      id = R.id.viewDriveMode;
      RelativeLayout viewDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (viewDriveMode == null) {
        break missingId;
      }

      id = R.id.viewPreview;
      RelativeLayout viewPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewPreview == null) {
        break missingId;
      }

      id = R.id.viewRadio;
      LinearLayout viewRadio = ViewBindings.findChildViewById(rootView, id);
      if (viewRadio == null) {
        break missingId;
      }

      id = R.id.viewRecentCarMode;
      FragmentContainerView viewRecentCarMode = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentCarMode == null) {
        break missingId;
      }

      id = R.id.viewSearchCarMode;
      FragmentContainerView viewSearchCarMode = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchCarMode == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the cast to LinearLayout still throws
      // ClassCastException if the root is of another type, after every child was already found.
      return new ActivityMainV2Binding((LinearLayout) rootView, adView, btnPodcast, btnRadio,
          btnSetting, cardImageRadio, ctlBottomTab, drawer, imgCarMode, imgDrawer, imgNext, imgPlay,
          imgPremium, imgPrevious, imgRadioImage, imgSearch, binding_layoutDriveMode,
          binding_layoutPreview, layoutTab, binding_llMenu, llPlaying, llToolbar, navHost,
          navigation, progressBarCollapse, txtRadioName, txtTitle, viewDetailPodcastCarMode,
          viewDriveMode, viewPreview, viewRadio, viewRecentCarMode, viewSearchCarMode);
    }
    // Converts the failed numeric id into its full resource name in the package:id/entry form,
    // e.g. ending in id/adView, using the Resources of the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause; the message is the fixed prefix joined with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
