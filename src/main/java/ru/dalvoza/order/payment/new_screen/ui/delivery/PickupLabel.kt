/*
 * Returns one of two localized strings for a pickup row's description, chosen by whether that kind
 * of pickup is available.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.design.res.R

@Composable
fun selectedLabel(isPickupAvailable: Boolean): String {
    return (
            if (isPickupAvailable) stringResource(R.string.select_pickup_label)
            else stringResource(R.string.not_selected_pickup)
            )
}
