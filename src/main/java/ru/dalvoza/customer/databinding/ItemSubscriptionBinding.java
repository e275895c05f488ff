/*
 * Gives typed access to one subscription row: its title text and its check box. inflate builds a
 * row from the item layout and then delegates to bind. bind looks up both children under the row's
 * root, in a fixed order, and throws on the first one that is missing, so a binding that is
 * returned always holds both views.
 */
package ru.dalvoza.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout item_subscription: binds the views that its callers use. */
public final class ItemSubscriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final CheckBox checkBox;

    private ItemSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.title = title;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the row itself rather than the
        // parent, which is the view bind needs. Passing parent still gives the row its layout
        // params, and the row is then added to the parent by hand when the caller asks for that.
        View root = inflater.inflate(R.layout.item_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run title first, then check box. If the title is found but the check box is
        // not, id has already been set to R.id.subscription_check_box, so the exception names the
        // check box.
        missingId: {
            id = R.id.subscription_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subscription_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a row root that is not a LinearLayout throws
            // ClassCastException.
            return new ItemSubscriptionBinding((LinearLayout) rootView, title, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
