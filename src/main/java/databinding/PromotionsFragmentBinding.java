/*
 * Holds the promotions screen's RecyclerView and its two SwipeRefreshLayout containers,
 * contentRefresh and emptyRefresh, under a CoordinatorLayout root. Unlike the bindings with a bind
 * method, it performs no lookups. The public constructor stores whatever views the caller passes,
 * with no null or type checks beyond the parameter types.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for layout promotions_fragment, built by its callers from the views they looked up. */
public final class PromotionsFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView promotions;

    @NonNull
    public final SwipeRefreshLayout contentRefresh;

    @NonNull
    public final SwipeRefreshLayout emptyRefresh;

    public PromotionsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView promotions, @NonNull SwipeRefreshLayout contentRefresh, @NonNull SwipeRefreshLayout emptyRefresh) {
        this.rootView = rootView;
        this.promotions = promotions;
        this.contentRefresh = contentRefresh;
        this.emptyRefresh = emptyRefresh;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
