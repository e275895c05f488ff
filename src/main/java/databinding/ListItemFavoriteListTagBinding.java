/*
 * Wraps a single TextView that is itself the root of list_item_favorite_list_tag. There are no
 * child views to find, so bind only checks the view for null and casts it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout list_item_favorite_list_tag: binds the views that its callers use. */
public final class ListItemFavoriteListTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ListItemFavoriteListTagBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFavoriteListTagBinding bind(@NonNull View rootView) {
        // Gives a null root a NullPointerException with the message "rootView", even though the
        // parameter is annotated @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed in is not a TextView, for example a
        // container around the tag.
        return new ListItemFavoriteListTagBinding((TextView) rootView);
    }
}
