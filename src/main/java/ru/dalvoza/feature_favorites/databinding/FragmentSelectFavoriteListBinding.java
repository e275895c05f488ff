/*
 * Binds the favourite list picker: its FrameLayout root serves as both root and containerView, and
 * the create-list TextView is found by id. bind does one lookup, so a binding exists only when
 * tv_create_list does.
 */
package ru.dalvoza.feature_favorites.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_select_favorite_list (the view with id containerView): binds the views that its callers use. */
public final class FragmentSelectFavoriteListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final TextView tvCreateList;

    private FragmentSelectFavoriteListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerView, @NonNull TextView tvCreateList) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.tvCreateList = tvCreateList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectFavoriteListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root rather than found by id, so it cannot be missing; a root that is
            // not a FrameLayout fails this cast first with ClassCastException.
            FrameLayout containerView = (FrameLayout) rootView;

            id = R.id.tv_create_list;
            TextView tvCreateList = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateList == null) {
                break missingId;
            }

            return new FragmentSelectFavoriteListBinding((FrameLayout) rootView, containerView, tvCreateList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
