package ru.dalvoza.pickup_point.ui

import androidx.compose.runtime.Composable
import ru.dalvoza.domain.order.FullAddressInfo

/**
 * Stand-in for ru.dalvoza.address.autocomplete.ui.AddressAutocompleteScreen while that file (address/, another part)
 * is out of the build: it shows nothing, so the map's search opens no address list. When the real screen is in,
 * restore its import in PickupPointScreenKt and delete this file.
 */
@Composable
internal fun AddressAutocompleteScreen(
    visible: Boolean,
    onAddressChosen: (FullAddressInfo) -> Unit,
    onDismissRequest: () -> Unit,
) {
}
