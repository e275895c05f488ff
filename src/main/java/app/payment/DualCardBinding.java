/*
 * View binding for a FrameLayout root holding two CardViews, leftCard and rightCard; the
 * constructor only stores the references.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class DualCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final CardView leftCard;
    @NonNull
    public final CardView rightCard;

    public DualCardBinding(@NonNull FrameLayout root, @NonNull CardView leftCard, @NonNull CardView rightCard) {
        this.root = root;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
    }

    /**
     * Returns the same FrameLayout that was passed to the constructor, since the ViewBinding
     * contract requires a root view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
