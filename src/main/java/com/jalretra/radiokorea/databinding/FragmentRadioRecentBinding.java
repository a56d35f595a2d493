/*
 * Binds the fragment_radio_recent layout: a toolbar row with back button and title, a RecyclerView
 * and an included empty-state block wrapped in LayoutNoRecentFavoriteBinding. Both inflate
 * overloads lead to bind, which resolves five ids in turn: imgBack, layoutEmpty, llToolbar,
 * rcyRadio, txtTitle. It stops at the first one missing and throws with its name. The root is cast
 * to LinearLayout, so the layout's top view must be one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

/**
 * Fragment recently listened radio
 */
public final class FragmentRadioRecentBinding implements ViewBinding {

    /**
     * bind casts the view it receives to this type; any other root type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Back button
     */
    @NonNull
    public final ImageView imgBack;

    /**
     * Empty data
     */
    @NonNull
    public final LayoutNoRecentFavoriteBinding layoutEmpty;

    /**
     * Toolbar
     */
    @NonNull
    public final LinearLayout llToolbar;

    /**
     * Recycler data
     */
    @NonNull
    public final RecyclerView rcyRadio;

    /**
     * Title
     */
    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so every instance has passed all five checks in bind.
     */
    private FragmentRadioRecentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgBack, @NonNull LayoutNoRecentFavoriteBinding layoutEmpty,
            @NonNull LinearLayout llToolbar, @NonNull RecyclerView rcyRadio,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.layoutEmpty = layoutEmpty;
        this.llToolbar = llToolbar;
        this.rcyRadio = rcyRadio;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; the result is detached and its root layout params are not resolved
     * against a container.
     */
    @NonNull
    public static FragmentRadioRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRadioRecentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches below if asked, so bind gets the new root and not
        // the parent.
        View root = inflater.inflate(R.layout.fragment_radio_recent, parent, false);
        // parent must be supplied when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRadioRecentBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress, read after the block to name the missing view.
        int id;
        missingId: {
            // Lookup order sets which view gets reported: if imgBack and txtTitle are both absent,
            // only imgBack appears in the message.
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // The nested binding is built before llToolbar, rcyRadio and txtTitle are checked.
            // Anything it throws leaves bind directly, skipping the message below.
            LayoutNoRecentFavoriteBinding binding_layoutEmpty = LayoutNoRecentFavoriteBinding.bind(layoutEmpty);

            // Looked up by id on its own, apart from imgBack and txtTitle, even if those sit
            // inside it in the layout.
            id = R.id.llToolbar;
            LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            id = R.id.rcyRadio;
            RecyclerView rcyRadio = ViewBindings.findChildViewById(rootView, id);
            if (rcyRadio == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only once all five lookups have returned non-null views.
            return new FragmentRadioRecentBinding((LinearLayout) rootView, imgBack,
                    binding_layoutEmpty, llToolbar, rcyRadio, txtTitle);
        }
        // Example: a missing txtTitle leaves id as R.id.txtTitle, and getResourceName turns the
        // int into its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
