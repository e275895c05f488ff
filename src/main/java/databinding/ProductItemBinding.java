/*
 * Wraps a product_item layout so callers reach its cl_root frame, preview image and count text
 * through typed fields. The static bind method finds the three children by id in that order. Only
 * when all three exist does it pass them, with the root cast to LinearLayout, to the private
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout product_item: binds the views that its callers use. */
public final class ProductItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout clRoot;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final TextView tvCount;

    private ProductItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clRoot, @NonNull ImageView ivPreview, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivPreview = ivPreview;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still naming the missing
        // view. For example, if tv_count is absent, id is R.id.tv_count at the break and the
        // message names it.
        missingId: {
            id = R.id.cl_root;
            FrameLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new ProductItemBinding((LinearLayout) rootView, clRoot, ivPreview, tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
