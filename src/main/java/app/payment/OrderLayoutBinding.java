/*
 * Holds direct references to the order screen's views. The constructor copies each argument into
 * the field of the same name, and getRoot hands back the scroll view that wraps the layout.
 */
package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import spay.sdk.view.BnplButtonCompositeView;
import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.MerchantLogoCompositeView;
import spay.sdk.view.SpayUserDataCompositeView;

/**
 * View binding of the SDK's order screen (spay_layout_order): the selected card or the wallet, the
 * client and merchant, the amount, and the pay, cancel, card selection and instalment buttons.
 */
public final class OrderLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot.
     */
    @NonNull public final NestedScrollView root;
    /**
     * cardLogoCompositeView and walletLogo share a type, so passing them in swapped order still
     * compiles and binds each name to the other view.
     */
    @NonNull public final CardLogoCompositeView cardLogoCompositeView;
    /**
     * compoundWallet and selectedCard are both ConstraintLayout, so only argument position tells
     * them apart.
     */
    @NonNull public final ConstraintLayout compoundWallet;
    @NonNull public final ConstraintLayout selectedCard;
    @NonNull public final BnplButtonCompositeView bnplButton;
    /**
     * compoundWalletMoreCards and moreCards are both AppCompatImageView, with the same
     * position-only distinction.
     */
    @NonNull public final AppCompatImageView compoundWalletMoreCards;
    /**
     * cancelButton, cardSelectionButton and btnPay are all CardView; swapping any of their
     * arguments compiles but wires the wrong button.
     */
    @NonNull public final CardView cancelButton;
    @NonNull public final CardView cardSelectionButton;
    @NonNull public final AppCompatImageView moreCards;
    @NonNull public final MerchantLogoCompositeView merchantLogo;
    @NonNull public final SpayUserDataCompositeView userData;
    /**
     * These eight fields, through walletCardInfo, are all AppCompatTextView, so the constructor's
     * order for them must match the field order exactly.
     */
    @NonNull public final AppCompatTextView amount;
    @NonNull public final AppCompatTextView amountBnplTotal;
    @NonNull public final AppCompatTextView cardName;
    @NonNull public final AppCompatTextView cardNumberTextView;
    @NonNull public final AppCompatTextView clientName;
    @NonNull public final AppCompatTextView pay;
    @NonNull public final AppCompatTextView walletAmount;
    @NonNull public final AppCompatTextView walletCardInfo;
    @NonNull public final CardView btnPay;
    @NonNull public final CardLogoCompositeView walletLogo;

    public OrderLayoutBinding(@NonNull NestedScrollView root, @NonNull CardLogoCompositeView cardLogoCompositeView,
            @NonNull ConstraintLayout compoundWallet, @NonNull ConstraintLayout selectedCard,
            @NonNull BnplButtonCompositeView bnplButton, @NonNull AppCompatImageView compoundWalletMoreCards,
            @NonNull CardView cancelButton, @NonNull CardView cardSelectionButton, @NonNull AppCompatImageView moreCards,
            @NonNull MerchantLogoCompositeView merchantLogo, @NonNull SpayUserDataCompositeView userData,
            @NonNull AppCompatTextView amount, @NonNull AppCompatTextView amountBnplTotal,
            @NonNull AppCompatTextView cardName, @NonNull AppCompatTextView cardNumberTextView,
            @NonNull AppCompatTextView clientName, @NonNull AppCompatTextView pay, @NonNull AppCompatTextView walletAmount,
            @NonNull AppCompatTextView walletCardInfo, @NonNull CardView btnPay, @NonNull CardLogoCompositeView walletLogo) {
        // These are plain assignments with no other work, so building a binding changes nothing on
        // the views themselves.
        this.root = root;
        this.cardLogoCompositeView = cardLogoCompositeView;
        this.compoundWallet = compoundWallet;
        this.selectedCard = selectedCard;
        this.bnplButton = bnplButton;
        this.compoundWalletMoreCards = compoundWalletMoreCards;
        this.cancelButton = cancelButton;
        this.cardSelectionButton = cardSelectionButton;
        this.moreCards = moreCards;
        this.merchantLogo = merchantLogo;
        this.userData = userData;
        this.amount = amount;
        this.amountBnplTotal = amountBnplTotal;
        this.cardName = cardName;
        this.cardNumberTextView = cardNumberTextView;
        this.clientName = clientName;
        this.pay = pay;
        this.walletAmount = walletAmount;
        this.walletCardInfo = walletCardInfo;
        this.btnPay = btnPay;
        this.walletLogo = walletLogo;
    }

    /**
     * Returns the stored root as a plain View, as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
