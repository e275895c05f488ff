/*
 * Binds the favourite list details screen: under a LinearLayout root it finds the swipe-to-refresh
 * layout, a notification frame and the favourites list, in that order. bind returns a binding only
 * when all three exist; otherwise it throws with the name of the first missing one, so the fields
 * are never null.
 */
package ru.dalvoza.feature_favorites.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_favorite_list_details: binds the views that its callers use. */
public final class FragmentFavoriteListDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlFavoriteListDetails;

    @NonNull
    public final FrameLayout vgNotificationRoot;

    @NonNull
    public final RecyclerView rvFavorites;

    private FragmentFavoriteListDetailsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlFavoriteListDetails, @NonNull FrameLayout vgNotificationRoot, @NonNull RecyclerView rvFavorites) {
        this.rootView = rootView;
        this.srlFavoriteListDetails = srlFavoriteListDetails;
        this.vgNotificationRoot = vgNotificationRoot;
        this.rvFavorites = rvFavorites;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteListDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so a break from this block leaves id at the view
        // that was not found.
        missingId: {
            id = R.id.srl_favorite_list_details;
            SwipeRefreshLayout srlFavoriteListDetails = ViewBindings.findChildViewById(rootView, id);
            if (srlFavoriteListDetails == null) {
                break missingId;
            }

            id = R.id.vg_notification_root;
            FrameLayout vgNotificationRoot = ViewBindings.findChildViewById(rootView, id);
            if (vgNotificationRoot == null) {
                break missingId;
            }

            // rv_favorites is also the id FragmentFavoriteListsBinding looks up. Each binding
            // searches only below its own root, so the shared id does not make one find the
            // other's view.
            id = R.id.rv_favorites;
            RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
            if (rvFavorites == null) {
                break missingId;
            }

            return new FragmentFavoriteListDetailsBinding((LinearLayout) rootView, srlFavoriteListDetails, vgNotificationRoot, rvFavorites);
        }
        // Example: if only vg_notification_root is absent, srl_favorite_list_details is found, id
        // becomes R.id.vg_notification_root, its lookup returns null, and that name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
