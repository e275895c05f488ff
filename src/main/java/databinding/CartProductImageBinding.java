/*
 * Binds the cart_product_image layout. bind() looks up the image child by id and pairs it with the
 * root, which must be a LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout cart_product_image: binds the views that its callers use. */
public final class CartProductImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    private CartProductImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the binding if the image is found. Otherwise it leaves the labelled block and throws
     * NullPointerException with the resource name of the missing id. A root that is not a
     * LinearLayout fails instead with ClassCastException at the cast.
     */
    @NonNull
    public static CartProductImageBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup, so after the break it still holds the id that failed.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new CartProductImageBinding((LinearLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
