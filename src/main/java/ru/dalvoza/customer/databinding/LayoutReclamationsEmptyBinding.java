/*
 * Binds the empty state of the reclamations list: a LinearLayout root with a refresh container
 * inside it. bind finds the container by R.id.swipe_refresh_layout under the root. It throws with
 * that ID's resource name when the container is absent, so a binding it returns always holds the
 * container.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_reclamations (the view with id view_empty): binds the views that its callers use. */
public final class LayoutReclamationsEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private LayoutReclamationsEmptyBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReclamationsEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the exception can only ever name swipe_refresh_layout.
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new LayoutReclamationsEmptyBinding((LinearLayout) rootView, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
