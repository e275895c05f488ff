/*
 * Draws the delivery-confirmation block as a warning message over a filled primary button that
 * calls onConfirmClick. Both flags only choose which string resources appear. Neither flag changes
 * the click handler or passes any enabled state, so the button gets onConfirmClick in every
 * combination.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.customer.R
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.AttentionMessage as attentionMessage
import ru.pridano.design.compose.designsystem.BaseButton

@Composable()
public fun ConfirmDeliveryContent(
  onConfirmClick: () -> Unit,
  hasMultipleDeliveries: Boolean,
  isDeliveryConfirmed: Boolean,
) {
  Box(Modifier, Alignment.TopStart) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      VSpacer(8.dp)
      // One flag picks the warning text: true gives the multiple-delivery warning and false gives
      // the single-delivery warning.
      attentionMessage(modifier = Modifier.padding(horizontal = 16.dp), message = stringResource(if (hasMultipleDeliveries) R.string.order_details_confirm_delivery_multiple_warning_label else R.string.order_details_confirm_delivery_warning_label))
      VSpacer(8.dp)
      // The disabled-button label appears only when delivery is unconfirmed and there is a single
      // delivery. For example, isDeliveryConfirmed=false with hasMultipleDeliveries=true still
      // shows the regular confirm label.
      BaseButton(ButtonVariants.FilledButtonVariant, ButtonStyles.PrimaryButtonStyle, onConfirmClick, text = stringResource(if ((!isDeliveryConfirmed && !hasMultipleDeliveries)) R.string.order_details_confirm_delivery_disabled_button_label else R.string.order_details_confirm_delivery_button_label))
    }
  }
}
