/*
 * Shows the add-to-cart dialog body by choosing one of four state views from the given
 * ScreenState, inside a full-width box padded 24dp on the sides and the bottom.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.ScreenState
import ru.pridano.design.compose.QaErrorScreenState

@Composable
fun AddProductToCartDialogContent(
    state: ScreenState
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(bottom = 24.dp)
    ) {
        // The Error case passes the error and its retry callback to the shared error view, so a
        // retry is handled by the state object and not by this composable.
        when (state) {
            is ScreenState.Unavailable -> UnavailableStateContent(state)
            is ScreenState.Available -> AvailableStateContent(state)
            is ScreenState.Error -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick,
            )
            is ScreenState.Success -> SuccessStateContent(state)
        }
    }
}
