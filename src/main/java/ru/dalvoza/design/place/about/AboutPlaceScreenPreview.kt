/*
 * Renders AboutPlaceScreen in a preview with a Ready state built from fixed sample values.
 */
package ru.dalvoza.design.place.about

import androidx.compose.runtime.Composable
import geo.GeoPoint
import ru.dalvoza.domain.common.Image
import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.widgets.createSampleShop
import text.badgeOf as uiText

@Suppress("unused", "TestFunctionName")
@Composable
internal fun AboutPlaceScreenPreview(): Unit {
    // Builds three Image entries from empty strings with no extra data, so the photo list has
    // three items to lay out.
    val photos: List<Image> = listOf("", "", "").map { Image(it, "", null, emptyList()) }

    // Both showMap and showPickThereButton are true and every click handler does nothing, so
    // invoking any of them has no effect.
    AboutPlaceScreen(state = AboutPlaceState.Ready(
        id = "sfasf",
        title = "Тестовый магазин",
        description = "г. Примерск, ул. Тестовая, д. 1",
        workingTime = "Ежедневно 10:00-22:00",
        distance = uiText("500 м"),
        badge = AboutPlaceState.Badge(text = "Сейчас ", colors = BadgeColors.Success),
        location = GeoPoint(76.916691, 43.235678),
        metro = createSampleShop().metro,
        photos = photos,
        showMap = true,
        showPickThereButton = true,
        onMapClick = {},
        onPickThereClick = {}
    ))
}
