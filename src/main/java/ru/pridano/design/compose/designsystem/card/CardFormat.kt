/*
 * Selects the card layout: Long carries cart button and rating state, while Short has no extra
 * data.
 */
package ru.pridano.design.compose.designsystem.card

import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.RatingState

/**
 * Определяет формат отображения карточки товара.
 */
sealed interface CardFormat {
  data class Long(
    val cartBtnState: QaItemCartBtnState,
    val reviewState: RatingState
  ) : CardFormat

  data object Short : CardFormat
}
