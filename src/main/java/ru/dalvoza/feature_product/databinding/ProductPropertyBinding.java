/*
 * Binds one product property row: a LinearLayout root with a name TextView and a values TextView
 * below it. bind finds name_view, then values_view, and builds the holder only when both exist;
 * otherwise it reports the first missing id.
 */
package ru.dalvoza.feature_product.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout product_property: binds the views that its callers use. */
public final class ProductPropertyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView valuesView;

    private ProductPropertyBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull TextView valuesView) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.valuesView = valuesView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPropertyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // Reached only after name_view was found, so an error naming values_view means the
            // name view exists but the values view does not.
            id = R.id.values_view;
            TextView valuesView = ViewBindings.findChildViewById(rootView, id);
            if (valuesView == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout fails with
            // ClassCastException only after both children were found.
            return new ProductPropertyBinding((LinearLayout) rootView, nameView, valuesView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
