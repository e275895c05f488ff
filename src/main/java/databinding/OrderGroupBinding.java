/*
 * Holds the views of an order_group layout: a chip container, placed date, status, subtitle and a
 * title. Callers find these views and pass them to the public constructor, which only stores them.
 * FragmentOrderDetailsBinding keeps a built instance of it as its orderGroup field.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;

/** View binding for layout order_group, built by its callers from the views they looked up. */
public final class OrderGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Material ChipGroup, so callers add a Chip per entry with addView and remove old ones with
     * removeAllViews before refilling it.
     */
    @NonNull
    public final ChipGroup orderGroupItemsContainer;

    @NonNull
    public final TextView orderGroupPlacedDate;

    @NonNull
    public final TextView orderGroupStatus;

    @NonNull
    public final TextView orderGroupSubtitle;

    /**
     * Typed as a plain View, unlike the TextView fields beside it, so setting text on it needs a
     * cast to the real view type.
     */
    @NonNull
    public final View orderGroupTitle;

    /**
     * Stores each argument in the field of the same name without checking it. Three neighbouring
     * parameters are TextViews, so swapping them compiles but shows values in the wrong places.
     */
    public OrderGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup orderGroupItemsContainer, @NonNull TextView orderGroupPlacedDate, @NonNull TextView orderGroupStatus, @NonNull TextView orderGroupSubtitle, @NonNull View orderGroupTitle) {
        this.rootView = rootView;
        this.orderGroupItemsContainer = orderGroupItemsContainer;
        this.orderGroupPlacedDate = orderGroupPlacedDate;
        this.orderGroupStatus = orderGroupStatus;
        this.orderGroupSubtitle = orderGroupSubtitle;
        this.orderGroupTitle = orderGroupTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
