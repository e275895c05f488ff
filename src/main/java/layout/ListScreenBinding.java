/*
 * Holds the views of a screen rooted in a CoordinatorLayout: a text search input, a loading
 * ProgressBar and an Epoxy recycler list. getRoot returns the coordinator.
 */
package layout;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TextInputEditText searchInput;

    /**
     * The constructor takes root, searchInput, loadingBar, recyclerView, which is not the field
     * declaration order, so positional callers must follow this signature.
     */
    public ListScreenBinding(@NonNull CoordinatorLayout root, @NonNull TextInputEditText searchInput, @NonNull ProgressBar loadingBar, @NonNull EpoxyRecyclerView recyclerView) {
        this.root = root;
        this.searchInput = searchInput;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
