/*
 * Holds the screen state and selected card; the secondary constructor starts at Initial, with no
 * card and the default screen type.
 */
package app.payment

import spay.sdk.core.OutcomeState as ViewState
import spay.sdk.core.ScreenType

data class Outcome(
    val state: ViewState,
    val selectedCardNumber: String?,
    val currentScreenType: ScreenType
) {
    constructor(initialState: ViewState.Initial) : this(initialState, null, ScreenType.DEFAULT)
}
