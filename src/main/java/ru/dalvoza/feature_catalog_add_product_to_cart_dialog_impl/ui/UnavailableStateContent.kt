/*
 * Renders the unavailable screen state as a column holding a fixed title, a warning message and
 * the product row drawn almost fully transparent. Unlike the success content it shows no buttons,
 * and it reads only state.product.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.ScreenState
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningState
import ru.dalvoza.presentation.ui.LocalNewTypography

@Composable
fun UnavailableStateContent(
    state: ScreenState.Unavailable,
    modifier: Modifier = Modifier
) {
    // The warning is fixed to WarningMessage, so nothing in the incoming state changes which
    // warning is shown.
    val warningState: WarningState = WarningState.WarningMessage
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        val text = stringResource(R.string.dialog_regular_unavailable_title)

        Text(
            text = text,
            style = LocalNewTypography.current.title3SemiBold,
        )

        AnimatedWarningMessage(
            warning = warningState
        )

        // alpha(0.1f) draws the row at 10% opacity, so it stays in place but is visually dimmed
        // beneath the title and the warning.
        ProductRow(
            vm = state.product,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.1f)
        )
    }
}
