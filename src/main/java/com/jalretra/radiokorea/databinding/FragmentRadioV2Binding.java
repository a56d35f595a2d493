/*
 * Binds the fragment_radio_v2 layout, a LinearLayout holding a TabLayout and a ViewPager2, so
 * callers can connect tabs to pages without their own lookups. Both inflate overloads reach bind,
 * which finds the tab strip and then the pager. bind throws, naming the first one missing, and
 * otherwise returns an instance with both set.
 */
package com.jalretra.radiokorea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalretra.radiokorea.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Fragment radio
 */
public final class FragmentRadioV2Binding implements ViewBinding {

    /**
     * bind casts the passed view to LinearLayout, so another root type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Tab layout
     */
    @NonNull
    public final TabLayout tlRadio;

    /**
     * View pager
     */
    @NonNull
    public final ViewPager2 vpgRadio;

    /**
     * Private; only bind constructs it, once both children exist.
     */
    private FragmentRadioV2Binding(@NonNull LinearLayout rootView, @NonNull TabLayout tlRadio,
            @NonNull ViewPager2 vpgRadio) {
        this.rootView = rootView;
        this.tlRadio = tlRadio;
        this.vpgRadio = vpgRadio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the view is detached and its root layout params are not resolved
     * against a container.
     */
    @NonNull
    public static FragmentRadioV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRadioV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_radio_v2, parent, false);
        // parent must be non-null here despite its Nullable mark, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRadioV2Binding bind(@NonNull View rootView) {
        // Records the id being searched for the failure message after the block.
        int id;
        missingId: {
            // Checked first, so if both views are absent only tlRadio is reported.
            id = R.id.tlRadio;
            TabLayout tlRadio = ViewBindings.findChildViewById(rootView, id);
            if (tlRadio == null) {
                break missingId;
            }

            id = R.id.vpgRadio;
            ViewPager2 vpgRadio = ViewBindings.findChildViewById(rootView, id);
            if (vpgRadio == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root is cast here.
            return new FragmentRadioV2Binding((LinearLayout) rootView, tlRadio, vpgRadio);
        }
        // Example: a missing pager leaves id as R.id.vpgRadio, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
