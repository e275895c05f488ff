/*
 * Turns a cards response into the card rows for the card selection screen, together with the
 * selected position. For each card, the background and selection icon depend on whether the card's
 * index in the view model's current cards list equals the requested position. The number pattern
 * depends on whether the card carries additional cards. It reads viewModel.cardsState but never
 * writes to it.
 */
package spay.sdk.core

import app.payment.CardItem
import app.payment.unboxOrZero
import spay.sdk.R
import spay.sdk.domain.model.response.ListOfCardsResponseBody

internal class CardsListBuilder(
    private val viewModel: CardSelectionFragmentViewModel
) {
    fun build(
        cardsBody: ListOfCardsResponseBody?,
        selectedCardPosition: Int?
    ): CardSelectionFragmentViewModel.CardSelectionState {
        // A null response or a null card list gives an empty item list, but the selected position
        // is still returned.
        val items = cardsBody?.paymentToolInfo?.map { card ->
            val paymentId = card.paymentId

            val selectedPosition = selectedCardPosition.unboxOrZero()
            val currentCardsList =
                viewModel.cardsState.listOfCards.value

            // The index is looked up in the view model's current list, not in cardsBody, so the
            // two must hold the same cards in the same order. With list [A, B, C] and position 1,
            // only B gets the selected background. A null current list, or a card missing from it,
            // never matches.
            val cardItemBack: Int =
                if (currentCardsList?.paymentToolInfo?.indexOf(
                        card
                    ) == selectedPosition
                ) {
                    R.color.spay_card_selected_background_12
                } else {
                    R.color.spay_card_selection_background
                }

            // This uses the same index test as the background, so the icon and the background
            // always agree.
            val cardItemSelectIcon: Int =
                if (currentCardsList?.paymentToolInfo?.indexOf(
                        card
                    ) == selectedPosition
                ) {
                    R.drawable.spay_ic_selected
                } else {
                    R.drawable.spay_ic_unselected
                }

            val cardTypeDrawable: String = card.paymentSystemType ?: ""
            val cardIcon: String? = card.cardLogoUrl

            val cardNumber = card.cardNumber ?: ""

            val walletCountAdditionalCards = card.countAdditionalCards
            // Only a positive count gives the compound wallet pattern with a plural. For example,
            // 2 additional cards takes this branch, while null, 0 or a negative count falls to the
            // plain number pattern with no plural.
            if (walletCountAdditionalCards != null && walletCountAdditionalCards > 0) {
                CardItem(
                    paymentId = paymentId,
                    cardItemBack = cardItemBack,
                    cardItemSelectIcon = cardItemSelectIcon,
                    cardNumberPattern = R.string.spay_card_compound_wallet_number_pattern,
                    pluralStringId = R.plurals.spay_order_compound_wallet_f,
                    cardNumber = cardNumber,
                    countAdditionalCards = walletCountAdditionalCards,
                    cardType = cardTypeDrawable,
                    cardLogoUrl = cardIcon
                )
            } else {
                CardItem(
                    paymentId = paymentId,
                    cardItemBack = cardItemBack,
                    cardItemSelectIcon = cardItemSelectIcon,
                    cardNumberPattern = R.string.spay_card_number_pattern,
                    pluralStringId = null,
                    cardNumber = cardNumber,
                    countAdditionalCards = null,
                    cardType = cardTypeDrawable,
                    cardLogoUrl = cardIcon
                )
            }
        } ?: emptyList()
        return CardSelectionFragmentViewModel.CardSelectionState(
            cardSelectedPosition = selectedCardPosition.unboxOrZero(),
            items = items
        )
    }
}
