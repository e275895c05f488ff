/*
 * Finds the click overlay, share icon, title, origin text and product list inside a
 * layout_item_order root and stores them with the root LinearLayout. bind searches the five IDs in
 * a fixed order and stops at the first missing one, throwing a NullPointerException that names it.
 * Otherwise it returns a binding whose public fields callers use directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout layout_item_order: binds the views that its callers use. */
public final class LayoutItemOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so only View methods such as click listeners are available on it
     * without a cast.
     */
    @NonNull
    public final View vClickOverlay;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvFrom;

    /**
     * Gets no adapter or layout manager here; a caller must set both before any products are
     * shown.
     */
    @NonNull
    public final RecyclerView rvProducts;

    private LayoutItemOrderBinding(@NonNull LinearLayout rootView, @NonNull View vClickOverlay, @NonNull ImageView ivShare, @NonNull TextView tvTitle, @NonNull TextView tvFrom, @NonNull RecyclerView rvProducts) {
        this.rootView = rootView;
        this.vClickOverlay = vClickOverlay;
        this.ivShare = ivShare;
        this.tvTitle = tvTitle;
        this.tvFrom = tvFrom;
        this.rvProducts = rvProducts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemOrderBinding bind(@NonNull View rootView) {
        int id;
        // The IDs mix naming styles, for example vClickOverlay and iv_share. Each one must exist
        // below this root in the inflated layout, or its lookup returns null and bind throws.
        missingId: {
            id = R.id.vClickOverlay;
            View vClickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vClickOverlay == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            // Runs only after all five views are found. The cast then throws ClassCastException if
            // the root is not a LinearLayout.
            return new LayoutItemOrderBinding((LinearLayout) rootView, vClickOverlay, ivShare, tvTitle, tvFrom, rvProducts);
        }
        // id still holds the ID that failed. For example, if only rvProducts is absent, the
        // message names rvProducts after the first four lookups have succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
