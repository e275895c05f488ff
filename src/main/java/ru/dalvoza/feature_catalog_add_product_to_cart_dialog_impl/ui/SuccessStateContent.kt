/*
 * Renders the success screen state as a vertical column holding a heading, the product row and two
 * full-width buttons. One isCheck flag chooses both the heading text and the first button's label,
 * so the two always describe the same mode. Both button clicks go straight to the callbacks
 * carried in ScreenState.Success. The composable keeps no state of its own and only reads from the
 * state it is given.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun SuccessStateContent(
    state: ScreenState.Success,
    modifier: Modifier = Modifier,
) {
    // The outer column spaces the heading, product row and button group 16dp apart; the caller's
    // modifier applies only to this column.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // isCheck picks one of two quantity headings. The choice is re-evaluated on every
        // recomposition, so changing the flag in the state swaps the text.
        val text = if (state.isCheck) {
            stringResource(R.string.quantity_check)
        } else {
            stringResource(R.string.quantity_on_order)
        }

        Text(
            text = text,
            style = LocalNewTypography.current.title3SemiBold,
        )

        ProductRow(
            vm = state.product,
            modifier = Modifier.fillMaxWidth()
        )

        // The inner column groups the two buttons with a tighter 8dp gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This filled primary button takes its label from the same isCheck branch as the
            // heading above.
            BaseButton(
                variant = ButtonVariants.FilledButtonVariant,
                style = ButtonStyles.PrimaryButtonStyle,
                onClick = state.onGoToCartClick,
                text = if (state.isCheck) {
                    stringResource(R.string.dialog_regular_success_button_go_to_cart_check)
                } else {
                    stringResource(R.string.dialog_regular_success_button_go_to_cart_on_order)
                } ,
                modifier = Modifier.fillMaxWidth()
            )

            // The label of this outlined button does not depend on isCheck.
            BaseButton(
                variant = ButtonVariants.OutlinedButtonVariant,
                style = ButtonStyles.PrimaryButtonStyle,
                onClick = state.onContinueClick,
                text = stringResource(R.string.dialog_regular_success_button_continue),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
