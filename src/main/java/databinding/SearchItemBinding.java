/*
 * Binds a search result row's product name and item sum text views. bind finds both under the
 * given root, in that order. It either returns the binding with the root cast to LinearLayout, or
 * throws NullPointerException naming the first missing one.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout search_item: binds the views that its callers use. */
public final class SearchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView itemSum;

    /**
     * Private: bind is the only way to create one, so both fields always hold views that were
     * found.
     */
    private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView productName, @NonNull TextView itemSum) {
        this.rootView = rootView;
        this.productName = productName;
        this.itemSum = itemSum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.item_sum;
            TextView itemSum = ViewBindings.findChildViewById(rootView, id);
            if (itemSum == null) {
                break missingId;
            }

            return new SearchItemBinding((LinearLayout) rootView, productName, itemSum);
        }
        // Converts the missing id to its resource name, for example item_sum when only that view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
