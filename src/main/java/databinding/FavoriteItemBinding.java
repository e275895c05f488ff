/*
 * Holds the views of favorite_item: a ConstraintLayout root with an owner-name text and a save
 * text. The caller looks these views up and passes them to the public constructor, since there is
 * no bind().
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for layout favorite_item, built by its callers from the views they looked up. */
public final class FavoriteItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvOwnerName;

    @NonNull
    public final TextView tvSave;

    public FavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOwnerName, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.tvOwnerName = tvOwnerName;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
