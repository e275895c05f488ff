package ru.dalvoza.customer.presentation.profile.order.details.confirm.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.customer.R

// Title text of the delivery confirmation screen
internal val ConfirmDeliveryScreenTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.confirm_delivery))
}
