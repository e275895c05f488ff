/*
 * Finds, under a LinearLayout root, the search screen's category and result lists, its skeleton
 * placeholders, the product count, the see-all button, the app bar and a further plain View, and
 * keeps them in final fields. bind is the only way to build one. It finds each view in a fixed
 * order and either returns a complete binding or throws, so callers never receive one with a null
 * field.
 */
package ru.dalvoza.feature_catalog.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_search (the view with id layout_search): binds the views that its callers use. */
public final class LayoutSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final View appbar;

    @NonNull
    public final Button btnSeeAll;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final RecyclerView skeletonGrid;

    @NonNull
    public final TextView tvProductCount;

    @NonNull
    public final View catalogTouchEater;

    @NonNull
    public final FrameLayout vgSkeleton;

    /**
     * Private so that only bind can create an instance, and only after every lookup has succeeded;
     * the fields are set once here and never change.
     */
    private LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCategories, @NonNull View appbar, @NonNull Button btnSeeAll, @NonNull RecyclerView rvSearch, @NonNull RecyclerView skeletonGrid, @NonNull TextView tvProductCount, @NonNull View catalogTouchEater, @NonNull FrameLayout vgSkeleton) {
        this.rootView = rootView;
        this.rvCategories = rvCategories;
        this.appbar = appbar;
        this.btnSeeAll = btnSeeAll;
        this.rvSearch = rvSearch;
        this.skeletonGrid = skeletonGrid;
        this.tvProductCount = tvProductCount;
        this.catalogTouchEater = catalogTouchEater;
        this.vgSkeleton = vgSkeleton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails and the block is left,
        // the code after it knows which view was missing.
        int id;
        // The labeled block gives all eight lookups one shared exit: each null result breaks out
        // to the error path instead of repeating the throw. The label and the local missingId
        // string below live in separate namespaces, so the two names do not clash.
        missingId: {
            id = R.id.rv_categories;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing there has that id. The generic result is cast to the declared type on
            // assignment, so a view of another class fails here with ClassCastException.
            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.btn_see_all;
            Button btnSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSeeAll == null) {
                break missingId;
            }

            id = R.id.rv_search;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.skeleton_grid;
            RecyclerView skeletonGrid = ViewBindings.findChildViewById(rootView, id);
            if (skeletonGrid == null) {
                break missingId;
            }

            id = R.id.tv_product_count;
            TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
            if (tvProductCount == null) {
                break missingId;
            }

            id = R.id.catalog_touch_eater;
            View catalogTouchEater = ViewBindings.findChildViewById(rootView, id);
            if (catalogTouchEater == null) {
                break missingId;
            }

            id = R.id.vg_skeleton;
            FrameLayout vgSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (vgSkeleton == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the root cast fails with
            // ClassCastException if the layout's root is not a LinearLayout.
            return new LayoutSearchBinding((LinearLayout) rootView, rvCategories, appbar, btnSeeAll, rvSearch, skeletonGrid, tvProductCount, catalogTouchEater, vgSkeleton);
        }
        // Example: if rv_search is absent, id still equals R.id.rv_search and getResourceName
        // turns it into a package:id/rv_search name for the message. Views after it are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
