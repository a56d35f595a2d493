/*
 * Binds the fragment_radio_local layout, whose top view is itself a SwipeRefreshLayout holding an
 * error-and-retry block, a shimmer placeholder and a RecyclerView. The inflate overloads build the
 * tree and pass it to bind. bind checks the three child ids in a fixed order and throws on the
 * first one absent. The refresh container is not looked up but taken from the root, so rootView
 * and swipeRefreshLayout are the same object.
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
 * Fragment local
 */
public final class FragmentRadioLocalBinding implements ViewBinding {

    /**
     * The same instance as swipeRefreshLayout; bind passes the one cast root for both arguments.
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
     * Only bind calls this, after every lookup has succeeded.
     */
    private FragmentRadioLocalBinding(@NonNull SwipeRefreshLayout rootView,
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
     * Inflates with no parent, so the view is detached and its root layout params are not resolved
     * against a container.
     */
    @NonNull
    public static FragmentRadioLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRadioLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching by hand keeps the returned root as the argument
        // to bind.
        View root = inflater.inflate(R.layout.fragment_radio_local, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRadioLocalBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure path can report it.
        int id;
        missingId: {
            id = R.id.layoutCallFail;
            View layoutCallFail = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallFail == null) {
                break missingId;
            }
            // The included view is wrapped in its own binding before the other lookups. Any
            // exception from that call escapes bind directly instead of producing the missing-id
            // message.
            LayoutCallDataFailAndRetryBinding binding_layoutCallFail = LayoutCallDataFailAndRetryBinding.bind(layoutCallFail);

            // Checked after layoutCallFail; if both are absent, only layoutCallFail is reported.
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

            // Needs no id check: the root itself is the refresh container. If the layout's root is
            // another type, this cast throws ClassCastException rather than the missing-view
            // error.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentRadioLocalBinding((SwipeRefreshLayout) rootView,
                    binding_layoutCallFail, layoutLoading, rcyRadio, swipeRefreshLayout);
        }
        // Example: with the shimmer absent, id is R.id.layoutLoading at the break, and
        // getResourceName gives its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
