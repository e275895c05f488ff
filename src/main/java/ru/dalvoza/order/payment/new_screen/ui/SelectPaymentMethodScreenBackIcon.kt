/*
 * Composable lambda that renders the ic_arrow_left24 drawable through Icon, loading the painter
 * with painterResource from this module's resources.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.order.payment.R

internal val SelectPaymentMethodScreenBackIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_arrow_left24), contentDescription = "")
}
