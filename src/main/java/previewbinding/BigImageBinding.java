package previewbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.github.piasy.biv.view.BigImageView;

/** View binding for layout big_image, built by its callers from the views they looked up. */
public final class BigImageBinding implements ViewBinding {
    @NonNull
    private final BigImageView rootView;

    @NonNull
    public final BigImageView bigImage;

    public BigImageBinding(@NonNull BigImageView rootView, @NonNull BigImageView bigImage) {
        this.rootView = rootView;
        this.bigImage = bigImage;
    }

    @Override
    @NonNull
    public BigImageView getRoot() {
        return rootView;
    }
}
