package app.payment

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * One card of the card selection list: how it is drawn (background and selection icon) and the
 * text parts of its number line. pluralStringId and countAdditionalCards are set only for a
 * wallet that holds more cards.
 */
data class CardItem(
    val paymentId: Int,
    @ColorRes val cardItemBack: Int,
    @DrawableRes val cardItemSelectIcon: Int,
    @StringRes val cardNumberPattern: Int,
    @PluralsRes val pluralStringId: Int?,
    val cardNumber: String,
    val countAdditionalCards: Int?,
    val cardType: String,
    val cardLogoUrl: String?,
) {
    val id: Int get() = paymentId

    val backgroundColor: Int get() = cardItemBack

    val statusImage: Int get() = cardItemSelectIcon

    /** What a card row (CardItemViewHolder) shows: the selection icon, the card's type, its number line and logo. */
    val iconRes: Int get() = cardItemSelectIcon

    val title: String get() = cardType

    val subtitleRes: Int get() = cardNumberPattern

    val subtitleArg: String get() = cardNumber

    val pluralRes: Int? get() = pluralStringId

    val quantity: Int? get() = countAdditionalCards

    val logo: String? get() = cardLogoUrl
}

/** The card row's model under the name the row's holder gives it. */
typealias CardItemModel = CardItem

/** Told the card the client tapped in the card selection list. */
typealias CardPositionListener = (CardItemModel) -> Unit
