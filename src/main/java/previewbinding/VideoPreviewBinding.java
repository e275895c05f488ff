/*
 * Gives typed access to one video preview's views: a preview image, a media3 PlayerView and a
 * FrameLayout, all under a ConstraintLayout root. Callers build it from views they already found,
 * and getRoot returns that root.
 */
package previewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/** View binding for layout video_preview, built by its callers from the views they looked up. */
public final class VideoPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final FrameLayout previewLayout;

    /**
     * Only stores the four references. Nothing is inflated or checked here.
     */
    public VideoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPreview, @NonNull PlayerView playerView, @NonNull FrameLayout previewLayout) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.playerView = playerView;
        this.previewLayout = previewLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
