/*
 * Wraps a layout that is just a RecyclerView root; nothing below it is bound. bind checks the
 * argument for null and casts it, and the holder hands the same instance back from getRoot.
 */
package ru.dalvoza.feature_product.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout product_property_row: binds the views that its callers use. */
public final class ProductPropertyRowBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private ProductPropertyRowBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPropertyRowBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so without this check a null root would be stored
        // and later returned by getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProductPropertyRowBinding((RecyclerView) rootView);
    }
}
