/*
 * Lays out one row for a long card, with a rating on the left that fills the free width and, on
 * the right, a cart button chosen from the button state, spaced 4.dp apart and centred vertically.
 */
package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.pridano.design.compose.QaAddToCartButton
import ru.pridano.design.compose.QaAddToCartLoadingButton
import ru.pridano.design.compose.QaAddedToCartButton
import ru.pridano.design.compose.QaDisabledCartButton
import ru.pridano.design.compose.QaGoToCartButton
import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.RatingView
import ru.pridano.design.compose.designsystem.RatingState

@Composable
fun BaseItemCardAdditionalContent(
    reviewState: RatingState,
    cartBtnState: QaItemCartBtnState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the rating take whatever width the cart button leaves.
        // BaseItemReviewContent is compiled Compose output, so the stars of RatingView stand in for it.
        Box(modifier = Modifier.weight(1f)) {
            // The rating string may use a comma as the decimal separator, so "4,5" becomes 4.5f,
            // and text that still fails to parse shows as 0f out of 5. Without HasRating the empty
            // weighted box still keeps the button pushed to the right.
            if (reviewState is RatingState.HasRating) {
                RatingView(rating = reviewState.rating.replace(',', '.').toFloatOrNull() ?: 0f, maxRating = 5)
            }
        }
        // Each state picks its own button; Failure shows a disabled button with no click handler,
        // and any other state shows no button at all.
        when (cartBtnState.state) {
            QaItemCartBtnState.State.Idle -> QaAddToCartButton(onClick = cartBtnState.onClick)
            QaItemCartBtnState.State.Success -> QaAddedToCartButton(onClick = cartBtnState.onClick)
            QaItemCartBtnState.State.Failure -> QaDisabledCartButton()
            QaItemCartBtnState.State.Loading ->
                QaAddToCartLoadingButton(onClick = cartBtnState.onClick)

            QaItemCartBtnState.State.Empty -> QaGoToCartButton(onClick = cartBtnState.onClick)
            else -> Unit
        }
    }
}
