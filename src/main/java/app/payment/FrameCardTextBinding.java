/*
 * View binding over a FrameLayout root, a CardView and an AppCompatTextView; the constructor
 * stores them and getRoot returns the root.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class FrameCardTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * Takes textView before cardView, the reverse of the field order; swapping the two arguments
     * does not compile because their types differ.
     */
    public FrameCardTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView textView,
            @NonNull CardView cardView) {
        this.root = root;
        this.cardView = cardView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
