/*
 * Binds the delivery_item layout: bind() looks up a confirm button and three text views by id
 * under a LinearLayout root. Only when all four are found does it build the binding. Otherwise it
 * throws, naming the first id that was not found.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout delivery_item: binds the views that its callers use. */
public final class DeliveryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvDeliveryTitle;

    @NonNull
    public final TextView tvDeliveryState;

    @NonNull
    public final TextView tvDeliveryDate;

    /**
     * Private: instances come only from bind(), which has found all four child views before
     * calling this.
     */
    private DeliveryItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull TextView tvDeliveryTitle, @NonNull TextView tvDeliveryState, @NonNull TextView tvDeliveryDate) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvDeliveryTitle = tvDeliveryTitle;
        this.tvDeliveryState = tvDeliveryState;
        this.tvDeliveryDate = tvDeliveryDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the ids up in a fixed order: btn_confirm, tv_delivery_title, tv_delivery_state,
     * tv_delivery_date. The first missing one stops the search. For example, if both the title and
     * the date are absent, the message names only tv_delivery_title, because the date is never
     * looked up.
     */
    @NonNull
    public static DeliveryItemBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it holds exactly the id that failed, and
        // the message names that one.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_delivery_title;
            TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTitle == null) {
                break missingId;
            }

            id = R.id.tv_delivery_state;
            TextView tvDeliveryState = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryState == null) {
                break missingId;
            }

            id = R.id.tv_delivery_date;
            TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDate == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new DeliveryItemBinding((LinearLayout) rootView, btnConfirm, tvDeliveryTitle, tvDeliveryState, tvDeliveryDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
