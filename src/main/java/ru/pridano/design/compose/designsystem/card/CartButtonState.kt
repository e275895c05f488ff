/*
 * Cart button state for a card: either empty, or Long with the product ids in the cart and a click
 * handler.
 */
package ru.pridano.design.compose.designsystem.card

import ru.pridano.design.compose.QaItemCartBtnState

/**
 * Определяет состояние кнопки корзины в карточке товара.
 */
sealed interface CartButtonState {
  object CartButtonEmptyState : CartButtonState

  data class Long(
    val cartProductIds: Set<String>,
    val onCartButtonClick: (QaItemCartBtnState.State) -> Unit
  ) : CartButtonState
}
