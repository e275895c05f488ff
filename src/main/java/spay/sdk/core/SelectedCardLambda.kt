/*
 * Resolves the selected card index. An explicit index wins; otherwise it is the position of the
 * card matching selectedCardNumber, or null when nothing matches.
 */
package spay.sdk.core

import app.payment.Outcome
import spay.sdk.domain.model.response.ListOfCardsResponseBody

class SelectedCardLambda {
    operator fun invoke(cardSelectionState: Outcome, selectedIndex: Int?, cardsResponse: ListOfCardsResponseBody?): Int? {
        return if (selectedIndex != null) {
            selectedIndex
        } else {
            cardsResponse?.paymentToolInfo
                ?.indexOfFirst { it.cardNumber == cardSelectionState.selectedCardNumber }
                ?.takeIf { it != -1 }
        }
    }
}
