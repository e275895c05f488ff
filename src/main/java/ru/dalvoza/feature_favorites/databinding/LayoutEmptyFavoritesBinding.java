/*
 * Wraps a LinearLayout root and the SwipeRefreshLayout with id srlEmpty found under it. bind looks
 * that child up first and casts the root only once the child is found, so a missing child is
 * reported before a root of the wrong type.
 */
package ru.dalvoza.feature_favorites.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_favorite_lists (the view with id layout_empty_favorites): binds the views that its callers use. */
public final class LayoutEmptyFavoritesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlEmpty;

    private LayoutEmptyFavoritesBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlEmpty) {
        this.rootView = rootView;
        this.srlEmpty = srlEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyFavoritesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.srlEmpty;
            SwipeRefreshLayout srlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (srlEmpty == null) {
                break missingId;
            }

            return new LayoutEmptyFavoritesBinding((LinearLayout) rootView, srlEmpty);
        }
        // Reached only through the break; id is R.id.srlEmpty here, and getResourceName turns it
        // into the resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
