/*
 * Holds typed references to the views of a card item layout, whose constraint layout root is what
 * getRoot returns.
 */
package app.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView badgeCard;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Argument order decides the wiring: the second argument becomes cardView and the last becomes
     * badgeCard, while the fifth and sixth become titleText and subtitleText, so callers must pass
     * views in exactly this order.
     */
    public CardItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView2, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull CardView cardView3) {
        this.rootLayout = constraintLayout;
        this.cardView = cardView2;
        this.imageView = shapeableImageView;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.badgeCard = cardView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
