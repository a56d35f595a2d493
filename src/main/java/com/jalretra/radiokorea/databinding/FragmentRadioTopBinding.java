/*
 * Binds the fragment_radio_top layout, whose root is a SwipeRefreshLayout wrapping an
 * error-and-retry block, a shimmer placeholder and a RecyclerView. inflate builds the view tree
 * and calls bind. bind verifies the three child ids in order and throws on the first missing one.
 * The refresh field is filled from the root instead of a lookup, so getRoot and swipeRefreshLayout
 * return the same object.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalretra.radiokorea.R;

/**
 * Fragment top
 */
public final class FragmentRadioTopBinding implements ViewBinding {

    /**
     * Shares its instance with swipeRefreshLayout, since bind passes the same cast root twice.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Error call
     */
    @NonNull
    public final LayoutCallDataFailAndRetryBinding layoutCallFail;

    /**
     * Shimmer loading
     */
    @NonNull
    public final ShimmerFrameLayout layoutLoading;

    /**
     * Recycler data
     */
    @NonNull
    public final RecyclerView rcyRadio;

    /**
     * Swipe refresh
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Called only by bind, after the three child lookups succeed.
     */
    private FragmentRadioTopBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull LayoutCallDataFailAndRetryBinding layoutCallFail,
            @NonNull ShimmerFrameLayout layoutLoading, @NonNull RecyclerView rcyRadio,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.layoutCallFail = layoutCallFail;
        this.layoutLoading = layoutLoading;
        this.rcyRadio = rcyRadio;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the view is returned detached and its root layout params are not
     * resolved against a container.
     */
    @NonNull
    public static FragmentRadioTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRadioTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the inflated root as the value handed
        // to bind.
        View root = inflater.inflate(R.layout.fragment_radio_top, parent, false);
        // With attachToParent true, a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRadioTopBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the code after the block can report the missing
        // view.
        int id;
        missingId: {
            id = R.id.layoutCallFail;
            View layoutCallFail = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallFail == null) {
                break missingId;
            }
            // Wraps the included error block before the shimmer and list are checked. An exception
            // from this call bypasses the missing-id message entirely.
            LayoutCallDataFailAndRetryBinding binding_layoutCallFail = LayoutCallDataFailAndRetryBinding.bind(layoutCallFail);

            id = R.id.layoutLoading;
            ShimmerFrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.rcyRadio;
            RecyclerView rcyRadio = ViewBindings.findChildViewById(rootView, id);
            if (rcyRadio == null) {
                break missingId;
            }

            // Not looked up: the root is the refresh container. A layout whose root is another
            // type fails here with ClassCastException, not the missing-view error.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentRadioTopBinding((SwipeRefreshLayout) rootView,
                    binding_layoutCallFail, layoutLoading, rcyRadio, swipeRefreshLayout);
        }
        // Example: a missing rcyRadio leaves id as R.id.rcyRadio, and getResourceName converts it
        // to a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
