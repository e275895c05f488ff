/*
 * Binds the empty state of the orders list: a pull-to-refresh container that is itself the root,
 * plus a title, a subtitle and a link to the catalog. bind checks the three texts in turn and
 * throws with the name of the first one it cannot find. Otherwise it builds the binding, and every
 * field in it is non-null.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_orders (the view with id srlMyOrdersEmpty): binds the views that its callers use. */
public final class LayoutMyOrdersEmptyBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlMyOrdersEmpty;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvEmptySubtitle;

    @NonNull
    public final TextView tvToCatalog;

    private LayoutMyOrdersEmptyBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout srlMyOrdersEmpty, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptySubtitle, @NonNull TextView tvToCatalog) {
        this.rootView = rootView;
        this.srlMyOrdersEmpty = srlMyOrdersEmpty;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvEmptySubtitle = tvEmptySubtitle;
        this.tvToCatalog = tvToCatalog;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMyOrdersEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The refresh container is the root itself, so it is cast instead of being searched
            // for, because findChildViewById looks only below the root. A root of any other type
            // throws ClassCastException before any lookup runs.
            SwipeRefreshLayout srlMyOrdersEmpty = (SwipeRefreshLayout) rootView;

            // Each step sets id before its lookup. When tv_empty_title and tv_empty_subtitle are
            // present but tv_to_catalog is missing, id is R.id.tv_to_catalog at the break, and the
            // exception names that view.
            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tv_empty_subtitle;
            TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptySubtitle == null) {
                break missingId;
            }

            id = R.id.tv_to_catalog;
            TextView tvToCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tvToCatalog == null) {
                break missingId;
            }

            // rootView and srlMyOrdersEmpty are the same object, so getRoot() and the field return
            // one view.
            return new LayoutMyOrdersEmptyBinding((SwipeRefreshLayout) rootView, srlMyOrdersEmpty, tvEmptyTitle, tvEmptySubtitle, tvToCatalog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
