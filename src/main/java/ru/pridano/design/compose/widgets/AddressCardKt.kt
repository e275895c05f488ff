package ru.pridano.design.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import delivery.Address
import delivery.DeliveryDateFormatter
import address.DeliveryDetails
import address.AddressDetails
import ru.pridano.design.compose.designsystem.Badge
import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardItem

@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    address: Address,
    details: DeliveryDetails?,
    onButtonChangeAddress: (() -> Unit)
) {
    // The address line (street and house) is the title; flat and entrance are joined into a
    // single line shown under it.
    val addressLines = formatAddress(address.details)
    val service = address.address.name

    // The badge is shown only when the delivery date could be formatted
    val badge = details?.date?.let { DeliveryDateFormatter.format(it) }?.let { date ->
        Badge(
            text = stringResource(
                R.string.example_delivery_date,
                date,
            ),
            colors = BadgeColors.AccentStyle,
        )
    }

    // Address cards never show a schedule or metro stations, and the arrow is always visible.
    BaseCard(
        modifier = modifier,
        model = CardItem(
            title = service,
            address = addressLines,
            schedule = null,
            isBordered = true,
            badge = badge,
            metroList = emptyList(),
            isArrowVisible = true,
            onPickupPointClick = onButtonChangeAddress
        )
    )
}

/**
 * Only non-blank parts are added. The flat gets a label and a trailing ", ". The entrance is
 * appended bare, without a label. Street and house are in the address line, not in the details.
 */
@Composable
fun formatAddress(details: AddressDetails): String {
    val address = StringBuilder()
    // Добавляем квартиру, если она есть
    if (details.flat.isNotBlank()) {
        address.append(stringResource(id = R.string.flat_title) + " ${details.flat}, ")
    }
    // Добавляем подъезд, если он есть
    if (details.entrance.isNotBlank()) {
        address.append(details.entrance)
    }
    // The last labelled part leaves a trailing ", ", which is stripped here. If every part is
    // blank, the result is "".
    return address.toString().trimEnd(',', ' ')
}
