/*
 * Binds the fragment_search_radio layout. inflate creates the view tree, and bind resolves six
 * descendant views by ID, in order, into final fields. The sixth, viewNoResult, is not stored as a
 * raw view but wrapped in a LayoutNoResultsSearchBinding built from the view found, so this holder
 * nests another holder. An absent ID stops binding and throws with that ID's resource name.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

public final class FragmentSearchRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ProgressBar prgLoading;

  @NonNull
  public final RecyclerView rcySearch;

  /**
   * Holder for the included no-results view, built from the view found under R.id.viewNoResult
   * rather than inflated separately.
   */
  @NonNull
  public final LayoutNoResultsSearchBinding viewNoResult;

  private FragmentSearchRadioBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView imgBack, @NonNull LinearLayout llToolbar, @NonNull ProgressBar prgLoading,
      @NonNull RecyclerView rcySearch, @NonNull LayoutNoResultsSearchBinding viewNoResult) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBack = imgBack;
    this.llToolbar = llToolbar;
    this.prgLoading = prgLoading;
    this.rcySearch = rcySearch;
    this.viewNoResult = viewNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching, when asked for, happens next, so the binding's root is the
    // inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_search_radio, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.prgLoading;
      ProgressBar prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }

      id = R.id.rcySearch;
      RecyclerView rcySearch = ViewBindings.findChildViewById(rootView, id);
      if (rcySearch == null) {
        break missingId;
      }

      id = R.id.viewNoResult;
      // Looked up as a plain View because only the nested binding built from it is kept.
      View viewNoResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResult == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view. Any failure
      // inside it comes from that class, not from this block.
      LayoutNoResultsSearchBinding binding_viewNoResult = LayoutNoResultsSearchBinding.bind(viewNoResult);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchRadioBinding((LinearLayout) rootView, edtSearch, imgBack, llToolbar,
          prgLoading, rcySearch, binding_viewNoResult);
    }
    // id still holds the last ID tried. That is the first one not found in the order edtSearch,
    // imgBack, llToolbar, prgLoading, rcySearch, viewNoResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
