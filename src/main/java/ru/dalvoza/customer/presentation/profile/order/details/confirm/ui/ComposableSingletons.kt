/*
 * Exposes the confirm-delivery title composable through a single object field.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.ui

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val confirmDeliveryTextLambda: @Composable () -> Unit = ConfirmDeliveryScreenTextLambda
}
