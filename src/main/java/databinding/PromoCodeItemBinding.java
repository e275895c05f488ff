/*
 * Binds the title and validity text views of a promo code list item, found by id under the root
 * passed to bind. If either is absent, bind throws NullPointerException naming it; otherwise it
 * casts the root to LinearLayout and returns the binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout promo_code_item: binds the views that its callers use. */
public final class PromoCodeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView validity;

    private PromoCodeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView validity) {
        this.rootView = rootView;
        this.title = title;
        this.validity = validity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoCodeItemBinding bind(@NonNull View rootView) {
        int id;
        // title is looked up first, so when both views are missing the message names title, not
        // validity.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.validity;
            TextView validity = ViewBindings.findChildViewById(rootView, id);
            if (validity == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new PromoCodeItemBinding((LinearLayout) rootView, title, validity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
