/*
 * Renders the pickup part of a delivery choice as two selectable rows, store pickup and pickup
 * point, above an animated detail area for the current pickupType. The rows do not change
 * pickupType themselves; they report a DeliverySelection through onSelectedState, and the caller
 * must pass a new pickupType back for the highlight and the detail area to change. The two
 * availability flags decide each row's enabled state and highlight, and whether the select button
 * is shown. Every card and button in the detail area calls onButtonChangeAddress, so choosing the
 * actual shop or point is left to the caller.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import delivery.DeliveryInfo as DeliveryData
import id.DeliverySelection
import ru.dalvoza.design.res.R
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.widgets.PickupPointCard
import ru.pridano.design.compose.widgets.ShopCard
import ru.dalvoza.design.res.R.string as OrderStrings

@Composable
fun PickupTab(
    isPickupAvailable: Boolean,
    isPickupPointAvailable: Boolean,
    pickupType: DeliveryData.Pickup.Type,
    onSelectedState: (DeliverySelection) -> Unit,
    onButtonChangeAddress: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(1f)
    ) {
        Column {
            // Active only when the Store type is current and store pickup is available, so this
            // row is not highlighted while disabled, even if pickupType is Store. Its click
            // reports DeliverySelection.OtherPayment.
            DeliveryMethodRow(
                isActive = pickupType is DeliveryData.Pickup.Type.Store && isPickupAvailable,
                title = stringResource(OrderStrings.oc_delivery_type_pickup_order_title),
                description = selectedLabel(isPickupAvailable),
                icon = painterResource(R.drawable.ic_pickup_store_filled),
                onClick = {
                    onSelectedState(DeliverySelection.OtherPayment)
                },
                enabled = isPickupAvailable
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Mirrors the store row for pickup points, using isPickupPointAvailable; its click
            // reports DeliverySelection.CardPayment.
            DeliveryMethodRow(
                isActive = pickupType is DeliveryData.Pickup.Type.Point && isPickupPointAvailable,
                title = stringResource(R.string.pickup_point_title),
                description = selectedLabel(isPickupPointAvailable),
                icon = painterResource(R.drawable.ic_pickup_point),
                onClick = { onSelectedState(DeliverySelection.CardPayment) },
                enabled = isPickupPointAvailable
            )
        }

        // The transition follows pickupType, but contentKey decides when content is swapped with
        // an animation. A Store with no shop keys as "empty-shop", and choosing shop X changes the
        // key to X's id, which animates. A new Store value with the same shop id keeps the key, so
        // the existing content updates in place. Null selections use fixed keys per type, so
        // switching between Store and Point still changes the key.
        updateTransition(
            targetState = pickupType,
            label = "Pickup point / shop visibility"
        ).AnimatedContent(
            // Content is keyed by the selected shop or pickup point
            contentKey = { state ->
                when (state) {
                    is DeliveryData.Pickup.Type.Point -> state.point?.point?.id ?: "no-pickup-point"
                    is DeliveryData.Pickup.Type.Store -> state.shop?.id ?: "empty-shop"
                }
            }
        ) { pickType ->
            Column {
                // Branches on pickType, the state given to this content slot, rather than on
                // pickupType, so an outgoing slot keeps drawing its own type while it animates
                // out.
                when (pickType) {
                    is DeliveryData.Pickup.Type.Store -> {
                        // The shop card appears only once a shop is set; tapping it opens the same
                        // change flow as the button below.
                        if (pickType.shop != null) {
                            VSpacer(16)
                            ShopCard(
                                shop = pickType.shop,
                                deliveryDate = pickType.deliveryDate,
                                isBordered = true,
                                onClick = onButtonChangeAddress
                            )
                        }

                        // Shown whenever store pickup is available: it reads as select when no
                        // shop is set and as refresh once one is. With a shop set, both the card
                        // and the button appear.
                        if (isPickupAvailable) {
                            VSpacer(16)
                            SelectButton(
                                name = if (pickType.shop == null)
                                    stringResource(OrderStrings.m_select_shop_title)
                                else
                                    stringResource(OrderStrings.m_select_shop_refresh_title),
                                onClick = onButtonChangeAddress
                            )
                        }
                    }

                    is DeliveryData.Pickup.Type.Point -> {
                        // The point is read once and used both for the card's null check and for
                        // choosing the button label.
                        val point = pickType.point
                        if (point != null) {
                            VSpacer(16)
                            PickupPointCard(
                                pickupPoint = point.point,
                                deliveryDateDetails = point.details,
                                isBordered = true,
                                isArrowVisible = true,
                                onPickupPointClick = onButtonChangeAddress
                            )
                        }
                        // Same rule as the store branch: the select label when no point is set,
                        // the update label once one is.
                        if (isPickupPointAvailable) {
                            VSpacer(16)
                            SelectButton(
                                name = if (point == null) stringResource(R.string.select_pickup_point_label)
                                else stringResource(R.string.c_pickup_point_update),
                                onClick = onButtonChangeAddress
                            )
                        }
                    }
                }
            }
        }
    }
}
