/*
 * Holds a badge layout's root FrameLayout with its CardView and text view; getRoot returns the
 * root.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class BadgeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * Arguments bind by position: the text view comes before the card view, unlike the field
     * order.
     */
    public BadgeBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView textView, @NonNull CardView cardView) {
        rootView = root;
        this.cardView = cardView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
