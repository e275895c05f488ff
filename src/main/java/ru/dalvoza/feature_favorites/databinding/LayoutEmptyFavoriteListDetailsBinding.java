/*
 * Wraps an inflated view tree whose root is a SwipeRefreshLayout and exposes it with the back
 * button ImageView found under it. The static bind method casts the root, finds btn_back beneath
 * it and builds the holder, whose getRoot hands back that same root. The private root field and
 * the public includeEmptyFavoriteListDetails field hold the very same object.
 */
package ru.dalvoza.feature_favorites.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_favorite_list_details (the view with id include_empty_favorite_list_details): binds the views that its callers use. */
public final class LayoutEmptyFavoriteListDetailsBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout includeEmptyFavoriteListDetails;

    @NonNull
    public final ImageView btnBack;

    private LayoutEmptyFavoriteListDetailsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout includeEmptyFavoriteListDetails, @NonNull ImageView btnBack) {
        this.rootView = rootView;
        this.includeEmptyFavoriteListDetails = includeEmptyFavoriteListDetails;
        this.btnBack = btnBack;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyFavoriteListDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the throw below, with id still
        // holding the id that was not found.
        missingId: {
            // The cast comes before any lookup, so a root of another type fails here with
            // ClassCastException before btn_back is searched.
            SwipeRefreshLayout includeEmptyFavoriteListDetails = (SwipeRefreshLayout) rootView;

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            return new LayoutEmptyFavoriteListDetailsBinding((SwipeRefreshLayout) rootView, includeEmptyFavoriteListDetails, btnBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
