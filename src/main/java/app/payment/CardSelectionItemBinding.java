/*
 * Holds direct references to the views of a card selection row under a CardView root, which
 * getRoot returns.
 */
package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import spay.sdk.view.CardLogoCompositeView;

public final class CardSelectionItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    /**
     * rootView and cardView are both CardView but arrive as separate constructor arguments.
     */
    @NonNull public final ConstraintLayout cardContainer; @NonNull public final CardView cardView; @NonNull public final CardLogoCompositeView logoView; @NonNull public final AppCompatImageView iconView; @NonNull public final AppCompatTextView titleView; @NonNull public final AppCompatTextView subtitleView;
    /**
     * Positions matter: root and cardView share a type, as do titleView and subtitleView, so
     * swapped arguments would compile unnoticed. logoView comes second here although it is
     * declared later among the fields.
     */
    public CardSelectionItemBinding(@NonNull CardView root, @NonNull CardLogoCompositeView logoView, @NonNull ConstraintLayout cardContainer, @NonNull CardView cardView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
        rootView = root;
        this.logoView = logoView;
        this.cardContainer = cardContainer;
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
