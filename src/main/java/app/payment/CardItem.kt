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
}
