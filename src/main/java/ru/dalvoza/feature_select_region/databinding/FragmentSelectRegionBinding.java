/*
 * Binds a LinearLayout root to two required children, the region RecyclerView and the loading
 * FrameLayout, both found by id in bind. The lookups run in order, rv_regions first and then
 * vg_find_region_loading. The first one missing stops binding with a NullPointerException that
 * names its id. getRoot returns the root exactly as it was passed to bind.
 */
package ru.dalvoza.feature_select_region.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout select_region (the view with id root): binds the views that its callers use. */
public final class FragmentSelectRegionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvRegions;

    @NonNull
    public final FrameLayout vgFindRegionLoading;

    private FragmentSelectRegionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRegions, @NonNull FrameLayout vgFindRegionLoading) {
        this.rootView = rootView;
        this.rvRegions = rvRegions;
        this.vgFindRegionLoading = vgFindRegionLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectRegionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_regions;
            RecyclerView rvRegions = ViewBindings.findChildViewById(rootView, id);
            if (rvRegions == null) {
                break missingId;
            }

            // id is reassigned before each lookup so the error path can name the exact view that
            // failed. For example, if rv_regions is found but the loading frame is not, the
            // message names vg_find_region_loading.
            id = R.id.vg_find_region_loading;
            FrameLayout vgFindRegionLoading = ViewBindings.findChildViewById(rootView, id);
            if (vgFindRegionLoading == null) {
                break missingId;
            }

            return new FragmentSelectRegionBinding((LinearLayout) rootView, rvRegions, vgFindRegionLoading);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
