/*
 * View binding for a FrameLayout root with two CardViews, bottomBar and rightPlayer; the final
 * fields fix the references at construction.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class DualCardTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final CardView bottomBar;
    @NonNull
    public final CardView rightPlayer;

    /**
     * Parameter order matches field order: root first, then bottomBar, then rightPlayer, so
     * callers must pass the cards in that order.
     */
    public DualCardTextBinding(@NonNull FrameLayout root, @NonNull CardView bottomBar,
            @NonNull CardView rightPlayer) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.rightPlayer = rightPlayer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
