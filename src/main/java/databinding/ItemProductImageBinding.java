package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for layout item_product_image, built by its callers from the views they looked up. */
public final class ItemProductImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageView;

    public ItemProductImageBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }
}
