/*
 * Wraps an inflated fragment_filters layout. bind finds the clear-filters button, the filters
 * container, the filters list and two text views under the given root, and keeps them with the
 * root. The views are looked up in field order. The first one missing stops the binding with a
 * NullPointerException naming its resource. The root has to be the layout's LinearLayout, because
 * bind casts it.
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

/** View binding for layout fragment_filters: binds the views that its callers use. */
public final class FragmentFiltersBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. The public fields below hold views found under
     * it by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClearFilters;

    @NonNull
    public final FrameLayout vgFiltersContainer;

    @NonNull
    public final RecyclerView rvFilters;

    @NonNull
    public final TextView tvShowProducts;

    @NonNull
    public final TextView tvAvailableInShop;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentFiltersBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearFilters, @NonNull FrameLayout vgFiltersContainer, @NonNull RecyclerView rvFilters, @NonNull TextView tvShowProducts, @NonNull TextView tvAvailableInShop) {
        this.rootView = rootView;
        this.btnClearFilters = btnClearFilters;
        this.vgFiltersContainer = vgFiltersContainer;
        this.rvFilters = rvFilters;
        this.tvShowProducts = tvShowProducts;
        this.tvAvailableInShop = tvAvailableInShop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFiltersBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Any null lookup breaks out of this block to the throw below. Reaching the return means
        // all five views were found.
        missingId: {
            id = R.id.btn_clear_filters;
            Button btnClearFilters = ViewBindings.findChildViewById(rootView, id);
            if (btnClearFilters == null) {
                break missingId;
            }

            id = R.id.vg_filters_container;
            FrameLayout vgFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgFiltersContainer == null) {
                break missingId;
            }

            id = R.id.rv_filters;
            RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
            if (rvFilters == null) {
                break missingId;
            }

            id = R.id.tv_show_products;
            TextView tvShowProducts = ViewBindings.findChildViewById(rootView, id);
            if (tvShowProducts == null) {
                break missingId;
            }

            id = R.id.tv_available_in_shop;
            TextView tvAvailableInShop = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableInShop == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a LinearLayout.
            return new FragmentFiltersBinding((LinearLayout) rootView, btnClearFilters, vgFiltersContainer, rvFilters, tvShowProducts, tvAvailableInShop);
        }
        // getResourceName gives the full name: a missing filters list yields a name of the form
        // package:id/rv_filters.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
