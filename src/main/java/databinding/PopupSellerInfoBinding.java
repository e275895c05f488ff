/*
 * Inflates or binds popup_seller_info, whose root LinearLayout holds a seller type text and a
 * details text. Both inflate overloads end in bind, and bind looks up the two children in order
 * and throws a NullPointerException naming the first one absent. The constructor is private, so
 * these static methods are the only way to build an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout popup_seller_info: binds the views that its callers use. */
public final class PopupSellerInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sellerType;

    @NonNull
    public final TextView details;

    private PopupSellerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView sellerType, @NonNull TextView details) {
        this.rootView = rootView;
        this.sellerType = sellerType;
        this.details = details;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout's root layout parameters are
     * not resolved against any container.
     */
    @NonNull
    public static PopupSellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSellerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. LayoutInflater then returns the popup's own
        // root rather than the parent, which is the view bind expects. Attaching happens
        // separately on the next step.
        View root = inflater.inflate(R.layout.popup_seller_info, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException. The popup root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is seller_type, then details. When both are found, the cast to LinearLayout
     * throws ClassCastException if the root has another type.
     */
    @NonNull
    public static PopupSellerInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.seller_type;
            TextView sellerType = ViewBindings.findChildViewById(rootView, id);
            if (sellerType == null) {
                break missingId;
            }

            id = R.id.details;
            TextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            return new PopupSellerInfoBinding((LinearLayout) rootView, sellerType, details);
        }
        // id still holds the failed ID. For example, if seller_type is found but details is not,
        // the message names details.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
