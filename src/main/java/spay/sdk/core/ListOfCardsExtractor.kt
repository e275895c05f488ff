/*
 * Returns the cards body only when the outcome state is CardsLoaded; any other state gives null.
 */
package spay.sdk.core

import app.payment.Outcome
import spay.sdk.domain.model.response.ListOfCardsResponseBody

internal class ListOfCardsExtractor(
    private val input: Outcome
) {
    fun extract(): ListOfCardsResponseBody? {
        return (input.state as? OutcomeState.CardsLoaded)?.body
    }
}
