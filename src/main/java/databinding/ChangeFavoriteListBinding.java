/*
 * Holds the views of change_favorite_list. Unlike the bindings with bind(), this class has a
 * public constructor and does no lookup of its own. The caller finds the coordinator root, the
 * name input, the recycler, the title and the content layout and passes them in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.design.InputFieldView;

/** View binding for layout change_favorite_list, built by its callers from the views they looked up. */
public final class ChangeFavoriteListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final InputFieldView viewNameInput;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    public ChangeFavoriteListBinding(@NonNull CoordinatorLayout rootView, @NonNull InputFieldView viewNameInput, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.viewNameInput = viewNameInput;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the root given to the constructor, typed as CoordinatorLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
