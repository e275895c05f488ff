/*
 * Binds a LinearLayout root to a pull-to-refresh container and a list. bind looks the two up by
 * id; if either is absent it throws a NullPointerException naming the first one missing. Otherwise
 * it returns an object whose fields never change.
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

/** View binding for layout fragment_reclamations: binds the views that its callers use. */
public final class FragmentReclamationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * SwipeRefreshLayout supplies the pull-down refresh gesture and indicator.
     */
    @NonNull
    public final SwipeRefreshLayout srlReclamations;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentReclamationsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlReclamations, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.srlReclamations = srlReclamations;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReclamationsBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that the code after the block can name a missing
        // view.
        int id;
        missingId: {
            id = R.id.srl_reclamations;
            SwipeRefreshLayout srlReclamations = ViewBindings.findChildViewById(rootView, id);
            if (srlReclamations == null) {
                break missingId;
            }

            // This id is written in camel case, unlike srl_reclamations, so the layout must use
            // exactly recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Cast of the root to LinearLayout; any other root class throws ClassCastException.
            return new FragmentReclamationsBinding((LinearLayout) rootView, srlReclamations, recyclerView);
        }
        // Reached only through a break. It builds the message from the missing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
