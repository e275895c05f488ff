/*
 * Pairs an icon and a text view with their CardView root for the order_number layout. Callers find
 * the views and pass them to the public constructor, which only stores them.
 * FragmentOrderDetailsBinding keeps a built instance of it as its orderNumber field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding for layout order_number, built by its callers from the views they looked up. */
public final class OrderNumberBinding implements ViewBinding {
    /**
     * The card root, returned by getRoot as a CardView so callers can change card properties
     * without a cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView orderDetailsOrderNumberIcon;

    @NonNull
    public final TextView orderDetailsOrderNumber;

    /**
     * Stores the two arguments without checking them; callers must pass non-null views in this
     * order.
     */
    public OrderNumberBinding(@NonNull CardView rootView, @NonNull ImageView orderDetailsOrderNumberIcon, @NonNull TextView orderDetailsOrderNumber) {
        this.rootView = rootView;
        this.orderDetailsOrderNumberIcon = orderDetailsOrderNumberIcon;
        this.orderDetailsOrderNumber = orderDetailsOrderNumber;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
