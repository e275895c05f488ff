/*
 * Finds the nine views of an order_item row inside a FrameLayout root: two product lists, several
 * status and text fields, and a click overlay. The constructor is private, so bind is the only way
 * to build an instance. bind checks the IDs in a fixed order and throws a NullPointerException
 * that names the first one absent. Otherwise it returns a binding whose public fields callers fill
 * directly.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout order_item: binds the views that its callers use. */
public final class OrderItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * rvProducts and recyclerView are two separate lists, each needing its own adapter and layout
     * manager from the caller. Neither is set up here.
     */
    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final TextView tvExpired;

    @NonNull
    public final TextView tvHasIssuingCode;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvStatus;

    /**
     * Typed as a plain View, so only View methods such as click listeners apply to it without a
     * cast.
     */
    @NonNull
    public final View vClickOverlay;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final RecyclerView recyclerView;

    private OrderItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvProducts, @NonNull TextView tvExpired, @NonNull TextView tvHasIssuingCode, @NonNull TextView tvTitle, @NonNull TextView tvPay, @NonNull TextView tvStatus, @NonNull View vClickOverlay, @NonNull TextView tvDate, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.rvProducts = rvProducts;
        this.tvExpired = tvExpired;
        this.tvHasIssuingCode = tvHasIssuingCode;
        this.tvTitle = tvTitle;
        this.tvPay = tvPay;
        this.tvStatus = tvStatus;
        this.vClickOverlay = vClickOverlay;
        this.tvDate = tvDate;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups follow the field order, rvProducts first and recyclerView last. Reordering them
     * changes which ID is reported when several views are missing.
     */
    @NonNull
    public static OrderItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a lookup fails and breaks out, it names the
        // view that failed.
        missingId: {
            id = R.id.rvProducts;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.tvExpired;
            TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
            if (tvExpired == null) {
                break missingId;
            }

            id = R.id.tv_has_issuing_code;
            TextView tvHasIssuingCode = ViewBindings.findChildViewById(rootView, id);
            if (tvHasIssuingCode == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.vClickOverlay;
            View vClickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vClickOverlay == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all nine views are found. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new OrderItemBinding((FrameLayout) rootView, rvProducts, tvExpired, tvHasIssuingCode, tvTitle, tvPay, tvStatus, vClickOverlay, tvDate, recyclerView);
        }
        // Example: if tvStatus is absent while the five views before it are present, id equals
        // R.id.tvStatus. The exception names it, and vClickOverlay, tvDate and recyclerView are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
