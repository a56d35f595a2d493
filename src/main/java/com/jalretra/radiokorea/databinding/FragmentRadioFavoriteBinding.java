/*
 * Gives typed access to the fragment_radio_favorite layout: a RecyclerView for entries and an
 * included empty-state block, wrapped in its own LayoutNoRecentFavoriteBinding. Both inflate
 * overloads defer to bind, which checks both ids in order and throws, naming the first one
 * missing. The root is cast to RelativeLayout, so the layout must use that as its top view.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiokorea.R;

/**
 * Fragment favorite radio
 */
public final class FragmentRadioFavoriteBinding implements ViewBinding {

    /**
     * Returned by getRoot; this is the view a fragment would hand back as its content.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Empty data
     */
    @NonNull
    public final LayoutNoRecentFavoriteBinding layoutEmpty;

    /**
     * Recycler data
     */
    @NonNull
    public final RecyclerView rcyRadio;

    /**
     * Reached only from bind after both children are found.
     */
    private FragmentRadioFavoriteBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutNoRecentFavoriteBinding layoutEmpty, @NonNull RecyclerView rcyRadio) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rcyRadio = rcyRadio;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the view detached and its root layout params unresolved.
     */
    @NonNull
    public static FragmentRadioFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRadioFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards, so bind always receives the new root itself.
        View root = inflater.inflate(R.layout.fragment_radio_favorite, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRadioFavoriteBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, so the message after the block names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Built before rcyRadio is checked, so the nested binding exists even if that later
            // lookup fails. Anything this call throws leaves bind at once, bypassing the message
            // below.
            LayoutNoRecentFavoriteBinding binding_layoutEmpty = LayoutNoRecentFavoriteBinding.bind(layoutEmpty);

            id = R.id.rcyRadio;
            RecyclerView rcyRadio = ViewBindings.findChildViewById(rootView, id);
            if (rcyRadio == null) {
                break missingId;
            }

            return new FragmentRadioFavoriteBinding((RelativeLayout) rootView, binding_layoutEmpty,
                    rcyRadio);
        }
        // Reached only through a break. Example: a missing rcyRadio leaves id as R.id.rcyRadio,
        // and getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
