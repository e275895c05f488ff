/*
 * Composable lambda that shows the title_payment string resource as plain Text, resolving it with
 * stringResource during composition.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.order.payment.R

internal val SelectPaymentMethodScreenTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.title_payment))
}
