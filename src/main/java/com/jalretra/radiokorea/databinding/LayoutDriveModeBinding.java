/*
 * Gives typed, non-null access to the views of the drive-mode layout, so callers skip repeated
 * findViewById calls. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up sixteen views under the root by id in a fixed order. It casts
 * the root itself to ConstraintLayout and passes everything to the private constructor. If any
 * lookup fails, it throws a NullPointerException naming the first missing id, so an instance never
 * exists with a null field.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutDriveModeBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind stores the very same object in viewAllDriveMode as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialCardView rather than View, so card properties can be set without a cast.
   */
  @NonNull
  public final MaterialCardView cardImgRadioImageDiveMode;

  @NonNull
  public final ImageView imgCloseDriveMode;

  @NonNull
  public final ImageView imgFavoriteDriveMode;

  @NonNull
  public final ImageView imgNextDriveMode;

  @NonNull
  public final ImageView imgPlayDriveMode;

  @NonNull
  public final ImageView imgPreviousDriveMode;

  /**
   * Found by its own id, independently of cardImgRadioImageDiveMode; bind does not check where in
   * the tree either one sits.
   */
  @NonNull
  public final ImageView imgRadioImageDiveMode;

  @NonNull
  public final ImageView imgRecentDriveMode;

  @NonNull
  public final ImageView imgVoiceSearchDriveMode;

  @NonNull
  public final ProgressBar progressDriveMode;

  @NonNull
  public final TextView txtPlayDriveMode;

  @NonNull
  public final TextView txtRadioNameDriveMode;

  @NonNull
  public final TextView txtTitleNext;

  @NonNull
  public final TextView txtTitlePrevious;

  @NonNull
  public final TextView txtTitleRecent;

  @NonNull
  public final TextView txtTitleVoiceSearch;

  /**
   * Not looked up by id: it is the layout root, so it always refers to the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewAllDriveMode;

  /**
   * Private, so instances come only from bind, which has null-checked every view before calling;
   * the constructor just stores the references.
   */
  private LayoutDriveModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardImgRadioImageDiveMode, @NonNull ImageView imgCloseDriveMode,
      @NonNull ImageView imgFavoriteDriveMode, @NonNull ImageView imgNextDriveMode,
      @NonNull ImageView imgPlayDriveMode, @NonNull ImageView imgPreviousDriveMode,
      @NonNull ImageView imgRadioImageDiveMode, @NonNull ImageView imgRecentDriveMode,
      @NonNull ImageView imgVoiceSearchDriveMode, @NonNull ProgressBar progressDriveMode,
      @NonNull TextView txtPlayDriveMode, @NonNull TextView txtRadioNameDriveMode,
      @NonNull TextView txtTitleNext, @NonNull TextView txtTitlePrevious,
      @NonNull TextView txtTitleRecent, @NonNull TextView txtTitleVoiceSearch,
      @NonNull ConstraintLayout viewAllDriveMode) {
    this.rootView = rootView;
    this.cardImgRadioImageDiveMode = cardImgRadioImageDiveMode;
    this.imgCloseDriveMode = imgCloseDriveMode;
    this.imgFavoriteDriveMode = imgFavoriteDriveMode;
    this.imgNextDriveMode = imgNextDriveMode;
    this.imgPlayDriveMode = imgPlayDriveMode;
    this.imgPreviousDriveMode = imgPreviousDriveMode;
    this.imgRadioImageDiveMode = imgRadioImageDiveMode;
    this.imgRecentDriveMode = imgRecentDriveMode;
    this.imgVoiceSearchDriveMode = imgVoiceSearchDriveMode;
    this.progressDriveMode = progressDriveMode;
    this.txtPlayDriveMode = txtPlayDriveMode;
    this.txtRadioNameDriveMode = txtRadioNameDriveMode;
    this.txtTitleNext = txtTitleNext;
    this.txtTitlePrevious = txtTitlePrevious;
    this.txtTitleRecent = txtTitleRecent;
    this.txtTitleVoiceSearch = txtTitleVoiceSearch;
    this.viewAllDriveMode = viewAllDriveMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriveModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and the returned view stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given so the layout params match its type, but attach is always false so inflate
    // returns the layout root. With true it would return parent, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_drive_mode, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriveModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each failed lookup breaks out of this labelled block; the return inside is reached only when
    // all sixteen views were found.
    missingId: {
      // Lookup order decides which id gets reported: if both imgCloseDriveMode and txtTitleNext
      // are absent, the block is left at the second check, so the exception names only
      // imgCloseDriveMode.
      id = R.id.cardImgRadioImageDiveMode;
      // findChildViewById searches the root's children rather than the root itself, which is why
      // the root is taken by cast below instead of by id. A found view of the wrong type throws
      // ClassCastException at this assignment.
      MaterialCardView cardImgRadioImageDiveMode = ViewBindings.findChildViewById(rootView, id);
      if (cardImgRadioImageDiveMode == null) {
        break missingId;
      }

      id = R.id.imgCloseDriveMode;
      ImageView imgCloseDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDriveMode == null) {
        break missingId;
      }

      id = R.id.imgFavoriteDriveMode;
      ImageView imgFavoriteDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteDriveMode == null) {
        break missingId;
      }

      id = R.id.imgNextDriveMode;
      ImageView imgNextDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgNextDriveMode == null) {
        break missingId;
      }

      id = R.id.imgPlayDriveMode;
      ImageView imgPlayDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayDriveMode == null) {
        break missingId;
      }

      id = R.id.imgPreviousDriveMode;
      ImageView imgPreviousDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousDriveMode == null) {
        break missingId;
      }

      id = R.id.imgRadioImageDiveMode;
      ImageView imgRadioImageDiveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioImageDiveMode == null) {
        break missingId;
      }

      id = R.id.imgRecentDriveMode;
      ImageView imgRecentDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgRecentDriveMode == null) {
        break missingId;
      }

      id = R.id.imgVoiceSearchDriveMode;
      ImageView imgVoiceSearchDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceSearchDriveMode == null) {
        break missingId;
      }

      id = R.id.progressDriveMode;
      ProgressBar progressDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (progressDriveMode == null) {
        break missingId;
      }

      id = R.id.txtPlayDriveMode;
      TextView txtPlayDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayDriveMode == null) {
        break missingId;
      }

      id = R.id.txtRadioNameDriveMode;
      TextView txtRadioNameDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioNameDriveMode == null) {
        break missingId;
      }

      id = R.id.txtTitleNext;
      TextView txtTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNext == null) {
        break missingId;
      }

      id = R.id.txtTitlePrevious;
      TextView txtTitlePrevious = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePrevious == null) {
        break missingId;
      }

      id = R.id.txtTitleRecent;
      TextView txtTitleRecent = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleRecent == null) {
        break missingId;
      }

      id = R.id.txtTitleVoiceSearch;
      TextView txtTitleVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleVoiceSearch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      ConstraintLayout viewAllDriveMode = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the private root and once as viewAllDriveMode.
      return new LayoutDriveModeBinding((ConstraintLayout) rootView, cardImgRadioImageDiveMode,
          imgCloseDriveMode, imgFavoriteDriveMode, imgNextDriveMode, imgPlayDriveMode,
          imgPreviousDriveMode, imgRadioImageDiveMode, imgRecentDriveMode, imgVoiceSearchDriveMode,
          progressDriveMode, txtPlayDriveMode, txtRadioNameDriveMode, txtTitleNext,
          txtTitlePrevious, txtTitleRecent, txtTitleVoiceSearch, viewAllDriveMode);
    }
    // Reached only through a break, so id holds the first missing view. getResourceName turns it
    // into a package:id/entry name, ending in id/imgFavoriteDriveMode when that is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a layout that lacks a required view from surfacing later
    // as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
