/*
 * Binds the favourite lists screen: a LinearLayout root with a SwipeRefreshLayout and a
 * RecyclerView found by id in bind. A binding is either complete or never created, because any
 * missing view ends bind with an exception.
 */
package ru.dalvoza.feature_favorites.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_favorite_lists: binds the views that its callers use. */
public final class FragmentFavoriteListsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlFavorites;

    @NonNull
    public final RecyclerView rvFavorites;

    private FragmentFavoriteListsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlFavorites, @NonNull RecyclerView rvFavorites) {
        this.rootView = rootView;
        this.srlFavorites = srlFavorites;
        this.rvFavorites = rvFavorites;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteListsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run srl_favorites first, then rv_favorites. The first null one breaks out,
        // so only that id is reported even if both are absent.
        missingId: {
            id = R.id.srl_favorites;
            SwipeRefreshLayout srlFavorites = ViewBindings.findChildViewById(rootView, id);
            if (srlFavorites == null) {
                break missingId;
            }

            id = R.id.rv_favorites;
            // The generic result is cast to RecyclerView on assignment, so a view of another class
            // with this id fails here rather than later.
            RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
            if (rvFavorites == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new FragmentFavoriteListsBinding((LinearLayout) rootView, srlFavorites, rvFavorites);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
