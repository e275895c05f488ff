package ru.dalvoza.feature_product.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout product_property_row: binds the views that its callers use. */
public final class ProductPropertyRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ProductPropertyRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPropertyRowBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProductPropertyRowBinding((LinearLayout) rootView);
    }
}
