package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for layout review_section, built by its callers from the views they looked up. */
public final class ReviewSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvProductReviewsTitle;

    public ReviewSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvProductReviewsTitle) {
        this.rootView = rootView;
        this.tvProductReviewsTitle = tvProductReviewsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
