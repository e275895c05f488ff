/*
 * Renders a pickup point as the shared BaseCard. Title, address and working hours come straight
 * from the PickupPoint, and metro stations become metro card models. A delivery-date badge is
 * added only when the details carry a date. Border, arrow visibility and click handling are left
 * to the caller.
 */
package ru.pridano.design.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import address.DeliveryDetails
import delivery.DeliveryDateFormatter
import pickup.PickupPoint
import ru.pridano.design.compose.designsystem.Badge
import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardItem
import ru.pridano.design.compose.designsystem.toMetroCard

@Composable
fun PickupPointCard(
    modifier: Modifier = Modifier,
    pickupPoint: PickupPoint,
    deliveryDateDetails: DeliveryDetails?,
    isBordered: Boolean,
    isArrowVisible: Boolean,
    onPickupPointClick: (() -> Unit)?
) {
    val service = pickupPoint.title
    val address = pickupPoint.address
    val schedule = pickupPoint.workingTime

    // Формируем бейдж только если deliveryDateDetails и deliveryDateDetails.date существуют
    val badge = deliveryDateDetails?.date?.let { date ->
        Badge(
            text = stringResource(R.string.pickup_delivery_date, DeliveryDateFormatter.format(date)),
            colors = BadgeColors.AccentStyle,
        )
    }

    // One metro card per station, in the point's own order; a point with no stations gives an
    // empty list.
    val list = pickupPoint.metro.map { it.toMetroCard() }

    // The click handler is passed on as given, null included.
    BaseCard(
        modifier = modifier,
        model = CardItem(
            title = service,
            address = address,
            schedule = schedule,
            isBordered = isBordered,
            badge = badge,
            isArrowVisible = isArrowVisible,
            onPickupPointClick = onPickupPointClick,
            metroList = list
        ),
    )
}
