/*
 * Shows a cash-payment delivery row followed by an animated block with the saved address card and
 * an add-or-change address button. The row reports DeliverySelection.CashPayment through
 * onSelectedState, while the card and the button both call onButtonChangeAddress. The caller owns
 * the availability flag and the address, and the tab only reads them.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import delivery.DeliveryAddress
import id.DeliverySelection
import ru.dalvoza.order.R
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.widgets.AddressCard

@Composable
internal fun DeliveryTab(
    isDeliveryAvailable: Boolean,
    address: DeliveryAddress?,
    onSelectedState: (DeliverySelection) -> Unit,
    onButtonChangeAddress: () -> Unit
) {

    Column(modifier = Modifier.fillMaxWidth()) {
        // Both isActive and enabled follow isDeliveryAvailable, so the row is still drawn when
        // delivery is unavailable.
        DeliveryMethodRow(
            isActive = isDeliveryAvailable,
            title = stringResource(R.string.delivery_cash_payment),
            description = selectedLabel(isDeliveryAvailable),
            icon = painterResource(R.drawable.ic_price_list_18),
            onClick = { onSelectedState(DeliverySelection.CashPayment)},
            enabled = isDeliveryAvailable,
        )
        // The content reads currentAddress rather than address, so the outgoing content keeps its
        // old value while the animation runs, including null to non-null changes.
        AnimatedContent(
            targetState = address,
            label = "Address card visibility"
        ) { currentAddress ->
            Column {
                if (currentAddress != null) {
                    VSpacer(16)
                    AddressCard(
                        address = currentAddress.address,
                        details = currentAddress.details,
                        onButtonChangeAddress = onButtonChangeAddress
                    )
                }

                // The button is hidden when delivery is unavailable, even if an address card is
                // shown; otherwise a null address gives the add label and any address gives the
                // change label.
                if (isDeliveryAvailable) {
                    VSpacer(16)
                    SelectButton(
                        name = if (currentAddress == null) stringResource(R.string.delivery_add_address)
                        else stringResource(R.string.delivery_change_address),
                        onClick = onButtonChangeAddress
                    )
                }
            }
        }
    }

}
