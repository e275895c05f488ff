/*
 * Holds a promotion item's preview RecyclerView, date and title text, and an indicatorsAnchor
 * view, around a ConstraintLayout root. It has no bind or inflate method: the public constructor
 * takes views the caller has already found. It stores them with no checks, since NonNull is only
 * an annotation.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for layout promotion_item, built by its callers from the views they looked up. */
public final class PromotionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView preview;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView title;

    @NonNull
    public final View indicatorsAnchor;

    public PromotionItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView preview, @NonNull TextView date, @NonNull TextView title, @NonNull View indicatorsAnchor) {
        this.rootView = rootView;
        this.preview = preview;
        this.date = date;
        this.title = title;
        this.indicatorsAnchor = indicatorsAnchor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
