/*
 * Finds the filter title text, the clear icon and the menu values text inside an item_filter root
 * and stores them with the root LinearLayout. The constructor is private, so bind is the only way
 * to build an instance. Callers then use the public fields directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout item_filter: binds the views that its callers use. */
public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFilterTitle;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvMenuValues;

    private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFilterTitle, @NonNull ImageView ivClear, @NonNull TextView tvMenuValues) {
        this.rootView = rootView;
        this.tvFilterTitle = tvFilterTitle;
        this.ivClear = ivClear;
        this.tvMenuValues = tvMenuValues;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups run in a fixed order and stop at the first view that is absent.
     * ViewBindings.findChildViewById searches only the root's descendants, so the root's own ID
     * never matches.
     */
    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block works as an early exit. id always holds the ID searched last, and a
        // null result breaks out to the code after the block, which reports exactly that ID. When
        // all three views are found, the return inside the block means that code never runs.
        missingId: {
            id = R.id.tv_filter_title;
            TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTitle == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tv_menu_values;
            TextView tvMenuValues = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuValues == null) {
                break missingId;
            }

            return new ItemFilterBinding((LinearLayout) rootView, tvFilterTitle, ivClear, tvMenuValues);
        }
        // Example: if tv_filter_title is found but iv_clear is not, id equals R.id.iv_clear and
        // the message is "Missing required view with ID: " followed by the full resource name of
        // iv_clear. tv_menu_values is then never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
