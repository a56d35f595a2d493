/*
 * Holds direct references to the views of the fragment_podcast layout: a shimmer placeholder, a
 * RecyclerView and a SwipeRefreshLayout. Each inflate overload builds the tree and passes it to
 * bind. bind looks up every required child by id and throws if any is absent, so a finished
 * instance never holds a null view. The root must be a LinearLayout, because bind casts to that
 * type.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalretra.radiokorea.R;

/**
 * Fragment podcast
 */
public final class FragmentPodcastBinding implements ViewBinding {

    /**
     * bind casts the given view to LinearLayout, so a layout with another root type fails there
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shimmer loading
     */
    @NonNull
    public final ShimmerFrameLayout layoutLoading;

    /**
     * Recycler data
     */
    @NonNull
    public final RecyclerView rcyPodcast;

    /**
     * Swipe refresh
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private, so instances come only from bind, which has already checked that every argument
     * exists.
     */
    private FragmentPodcastBinding(@NonNull LinearLayout rootView,
            @NonNull ShimmerFrameLayout layoutLoading, @NonNull RecyclerView rcyPodcast,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.rcyPodcast = rcyPodcast;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against a
     * container and the view starts detached.
     */
    @NonNull
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false on purpose and attaches by hand below, so the inflated root, not the
        // parent, is what reaches bind.
        View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
        // With attachToParent true, parent must be non-null despite its Nullable mark, or addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPodcastBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so the code after the labeled block can name
        // whichever view was not found.
        int id;
        // Any failed lookup breaks out here; only the path where all three views are found reaches
        // the return inside.
        missingId: {
            id = R.id.layoutLoading;
            ShimmerFrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.rcyPodcast;
            RecyclerView rcyPodcast = ViewBindings.findChildViewById(rootView, id);
            if (rcyPodcast == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new FragmentPodcastBinding((LinearLayout) rootView, layoutLoading, rcyPodcast,
                    swipeRefreshLayout);
        }
        // Example: if rcyPodcast is absent, id still equals R.id.rcyPodcast at the break, and
        // getResourceName turns that int into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
