/*
 * Holds a preview image, a media3 PlayerView and a preview FrameLayout for an item_product_video
 * root. Callers find these views and pass them to the public constructor, which only stores them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/** View binding for layout item_product_video, built by its callers from the views they looked up. */
public final class ItemProductVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Shows video only after a caller attaches a Player with setPlayer; this class attaches none
     * and never releases one.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final FrameLayout previewLayout;

    public ItemProductVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull PlayerView playerView, @NonNull FrameLayout previewLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.playerView = playerView;
        this.previewLayout = previewLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
