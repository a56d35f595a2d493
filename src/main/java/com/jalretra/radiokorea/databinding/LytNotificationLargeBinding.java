/*
 * Binds the large notification layout, whose root is a RelativeLayout holding an ImageView, four
 * ImageButtons, two TextViews and two LinearLayout containers. inflate inflates
 * lyt_notification_large detached, adds it to the parent only on request, then calls bind. bind
 * looks up nine children by ID in order, stops at the first one missing and throws a
 * NullPointerException naming it. The root itself fills the notificationbg field, so it is never
 * searched for.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class LytNotificationLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageButton imgNotificationClose;

  @NonNull
  public final ImageButton imgNotificationNext;

  @NonNull
  public final ImageButton imgNotificationPlay;

  @NonNull
  public final ImageButton imgNotificationPrevious;

  /**
   * Refers to the same object as the root, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout notificationbg;

  @NonNull
  public final LinearLayout textarea;

  @NonNull
  public final TextView txtNotificationCategory;

  @NonNull
  public final TextView txtNotificationName;

  private LytNotificationLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull ImageView imgNotification,
      @NonNull ImageButton imgNotificationClose, @NonNull ImageButton imgNotificationNext,
      @NonNull ImageButton imgNotificationPlay, @NonNull ImageButton imgNotificationPrevious,
      @NonNull RelativeLayout notificationbg, @NonNull LinearLayout textarea,
      @NonNull TextView txtNotificationCategory, @NonNull TextView txtNotificationName) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.imgNotification = imgNotification;
    this.imgNotificationClose = imgNotificationClose;
    this.imgNotificationNext = imgNotificationNext;
    this.imgNotificationPlay = imgNotificationPlay;
    this.imgNotificationPrevious = imgNotificationPrevious;
    this.notificationbg = notificationbg;
    this.textarea = textarea;
    this.txtNotificationCategory = txtNotificationCategory;
    this.txtNotificationName = txtNotificationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytNotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytNotificationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added explicitly below; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lyt_notification_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytNotificationLargeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id holding the failed lookup's ID for the message
    // below; a successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Resource IDs here are snake_case, such as img_notification, while fields are camelCase,
      // such as imgNotification; the lookup goes by the resource ID, so the layout must keep these
      // names.
      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_notification_close;
      ImageButton imgNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationClose == null) {
        break missingId;
      }

      id = R.id.img_notification_next;
      ImageButton imgNotificationNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationNext == null) {
        break missingId;
      }

      id = R.id.img_notification_play;
      ImageButton imgNotificationPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPlay == null) {
        break missingId;
      }

      id = R.id.img_notification_previous;
      ImageButton imgNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPrevious == null) {
        break missingId;
      }

      // notificationbg is taken from the root rather than looked up, so id is not updated and no
      // null check is done; a root that is not a RelativeLayout fails this cast with
      // ClassCastException before the remaining lookups.
      RelativeLayout notificationbg = (RelativeLayout) rootView;

      id = R.id.textarea;
      LinearLayout textarea = ViewBindings.findChildViewById(rootView, id);
      if (textarea == null) {
        break missingId;
      }

      id = R.id.txt_notification_category;
      TextView txtNotificationCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationCategory == null) {
        break missingId;
      }

      id = R.id.txt_notification_name;
      TextView txtNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationName == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already stored as notificationbg.
      return new LytNotificationLargeBinding((RelativeLayout) rootView, buttons, imgNotification,
          imgNotificationClose, imgNotificationNext, imgNotificationPlay, imgNotificationPrevious,
          notificationbg, textarea, txtNotificationCategory, txtNotificationName);
    }
    // For example, a missing textarea is reported as com.jalretra.radiokorea:id/textarea; because
    // the notificationbg step never sets id, it can never be the reported one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
