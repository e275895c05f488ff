/*
 * Binds a layout whose root is a LinearLayout holding a TextView with id seller_name: bind finds
 * that TextView and stores it next to the root, so callers set its text through sellerName.
 * Without that child, bind throws NullPointerException carrying the id's resource name.
 */
package ru.dalvoza.design_product.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout item_product_seller: binds the views that its callers use. */
public final class ItemProductSellerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sellerName;

    private ItemProductSellerBinding(@NonNull LinearLayout rootView, @NonNull TextView sellerName) {
        this.rootView = rootView;
        this.sellerName = sellerName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductSellerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.seller_name;
            // The lookup gives null when no view under the root has this id; the generic result
            // takes its type from this assignment, so a view of another type fails here with
            // ClassCastException.
            TextView sellerName = ViewBindings.findChildViewById(rootView, id);
            if (sellerName == null) {
                break missingId;
            }

            return new ItemProductSellerBinding((LinearLayout) rootView, sellerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
