/*
 * Binds a LinearLayout root to its pull-to-refresh container and its list. bind looks up the two
 * children by id and throws NullPointerException naming the first absent one; otherwise it returns
 * an object whose fields never change.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_orders: binds the views that its callers use. */
public final class FragmentOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * SwipeRefreshLayout provides the pull-to-refresh gesture and indicator; callers attach
     * refresh listeners to it.
     */
    @NonNull
    public final SwipeRefreshLayout srlOrders;

    @NonNull
    public final RecyclerView rvOrders;

    private FragmentOrdersBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlOrders, @NonNull RecyclerView rvOrders) {
        this.rootView = rootView;
        this.srlOrders = srlOrders;
        this.rvOrders = rvOrders;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that the failure path after the block can name it.
        int id;
        missingId: {
            id = R.id.srl_orders;
            SwipeRefreshLayout srlOrders = ViewBindings.findChildViewById(rootView, id);
            if (srlOrders == null) {
                break missingId;
            }

            // Looked up only after srl_orders was found. If both views are missing, the error
            // names srl_orders.
            id = R.id.rv_orders;
            RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
            if (rvOrders == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a root of another class throws
            // ClassCastException.
            return new FragmentOrdersBinding((LinearLayout) rootView, srlOrders, rvOrders);
        }
        // Resolves the numeric id to its resource name so the error message is readable, then
        // throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
