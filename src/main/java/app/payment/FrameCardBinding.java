/*
 * View binding over a FrameLayout root and one CardView, paymentOrderCard; getRoot returns the
 * root given at construction.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class FrameCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final CardView paymentOrderCard;

    /**
     * Stores both views in final fields; nothing is inflated or looked up here.
     */
    public FrameCardBinding(@NonNull FrameLayout root, @NonNull CardView paymentOrderCard) {
        this.root = root;
        this.paymentOrderCard = paymentOrderCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
