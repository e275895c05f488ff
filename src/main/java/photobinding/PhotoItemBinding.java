/*
 * Holds one photo item's views as typed fields: a photo image, remove and retry images and a
 * progress bar under a ConstraintLayout root. getRoot returns that root.
 */
package photobinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for layout photo_item, built by its callers from the views they looked up. */
public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivRemove;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final ProgressBar pbProgress;

    /**
     * Does no lookup or null check. Each argument is kept as given, so callers must pass views
     * already found in the inflated layout.
     */
    public PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto, @NonNull ImageView ivRemove, @NonNull ImageView ivRetry, @NonNull ProgressBar pbProgress) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivRemove = ivRemove;
        this.ivRetry = ivRetry;
        this.pbProgress = pbProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
