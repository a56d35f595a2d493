/*
 * Binds the podcast detail layout to typed fields, so callers reach its views without lookups of
 * their own. inflate builds the view tree and hands its root to bind. bind finds each child by id,
 * wraps the included fail view in its own binding class and passes everything to the private
 * constructor. bind also works on a tree inflated elsewhere, as long as it carries every id. The
 * first id it cannot find stops binding and is reported by resource name in a
 * NullPointerException.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

/**
 * Holds the podcast detail screen's views, including a nested binding for the viewFail layout.
 */
public final class FragmentDetailPodcastBinding implements ViewBinding {
  /**
   * The outer LinearLayout, the same view that was given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRadioImage;

  @NonNull
  public final ProgressBar prgLoading;

  @NonNull
  public final RecyclerView rcyPodcast;

  @NonNull
  public final TextView txtDeception;

  @NonNull
  public final TextView txtName;

  /**
   * A nested binding for the included layout, so its inner views are reached through it.
   */
  @NonNull
  public final LayoutCallDetailPodcastFailBinding viewFail;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private FragmentDetailPodcastBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgRadioImage, @NonNull ProgressBar prgLoading,
      @NonNull RecyclerView rcyPodcast, @NonNull TextView txtDeception, @NonNull TextView txtName,
      @NonNull LayoutCallDetailPodcastFailBinding viewFail) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgRadioImage = imgRadioImage;
    this.prgLoading = prgLoading;
    this.rcyPodcast = rcyPodcast;
    this.txtDeception = txtDeception;
    this.txtName = txtName;
    this.viewFail = viewFail;
  }

  /**
   * Returns the stored root without any lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams come from one and the root is left unattached.
   */
  @NonNull
  public static FragmentDetailPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching, if asked for, happens below, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_detail_podcast, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPodcastBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as its view is missing.
    int id;
    // id is set before each lookup, so on a break it still names the view that was missing.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgRadioImage;
      ImageView imgRadioImage = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioImage == null) {
        break missingId;
      }

      id = R.id.prgLoading;
      ProgressBar prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }

      id = R.id.rcyPodcast;
      RecyclerView rcyPodcast = ViewBindings.findChildViewById(rootView, id);
      if (rcyPodcast == null) {
        break missingId;
      }

      id = R.id.txtDeception;
      TextView txtDeception = ViewBindings.findChildViewById(rootView, id);
      if (txtDeception == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.viewFail;
      View viewFail = ViewBindings.findChildViewById(rootView, id);
      if (viewFail == null) {
        break missingId;
      }
      // The included view is handed to its own binding class rather than read field by field here.
      LayoutCallDetailPodcastFailBinding binding_viewFail = LayoutCallDetailPodcastFailBinding.bind(viewFail);

      // The root must be a LinearLayout, or this cast throws after the lookups succeed.
      return new FragmentDetailPodcastBinding((LinearLayout) rootView, imgBack, imgRadioImage,
          prgLoading, rcyPodcast, txtDeception, txtName, binding_viewFail);
    }
    // getResourceName turns the int id into its full name, such as package:id/txtName, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
