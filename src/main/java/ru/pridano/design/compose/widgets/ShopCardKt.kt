/*
 * Renders a shop as the shared BaseCard. It picks the title and address line from the shop's
 * names, turns the optional delivery date into a badge, and maps metro stations to card models. It
 * also builds a sample Shop with fixed test values.
 */
package ru.pridano.design.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import geo.GeoPoint
import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.shop.MetroLine
import ru.dalvoza.domain.shop.MetroStation
import ru.dalvoza.domain.shop.Shop
import ru.pridano.design.compose.designsystem.Badge
import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardItem
import ru.pridano.design.compose.designsystem.toMetroCard

@Composable
fun ShopCard(
    modifier: Modifier = Modifier,
    shop: Shop,
    deliveryDate: ShopDeliveryDate?,
    isBordered: Boolean,
    onClick: (() -> Unit)
) {
    // Both vals are assigned exactly once in the if/else below. With a non-blank displayName, that
    // name is the title and the address goes under it. Otherwise the address itself becomes the
    // title and the address line is null. For example, displayName " " with address "ул. Тестовая"
    // gives the title "ул. Тестовая" and no address line.
    val name: String
    val address: String?
    if (shop.displayName.isNotBlank()) {
        name = shop.displayName
        address = shop.address
    }
    else {
        name = shop.address
        address = null
    }

    // The when has no else branch. AnyDeliveryDate gets a fixed string in app-theme colours,
    // DeliveryDate shows its own text in accent colours, and null gives no badge.
    val badge = when (deliveryDate) {
        ShopDeliveryDate.AnyDeliveryDate -> Badge(
            text = stringResource(R.string.example_date),
            colors = BadgeColors.AppTheme,
        )
        is ShopDeliveryDate.DeliveryDate -> Badge(
            text = deliveryDate.deliveryDate,
            colors = BadgeColors.AccentStyle,
        )
        null -> null
    }

    val metroList = shop.metro.map { it.toMetroCard() }

    // Unlike the other cards, the arrow is always visible here.
    BaseCard(
        modifier = modifier,
        model = CardItem(
            title = name,
            address = address,
            schedule = shop.schedule,
            isBordered = isBordered,
            badge = badge,
            metroList = metroList,
            isArrowVisible = true,
            onPickupPointClick = onClick
        ),
    )
}

/**
 * Each call gets a fresh random id from Math.random; every other field is fixed.
 */
fun createSampleShop() = Shop(
    id = Math.random().toString(),
    nativeIn = "11",
    title = "sfas",
    address = "г. Примерск, ул. Тестовая, д. 1",
    schedule = "Ежедневно 10:00-22:00",
    location = GeoPoint(59.915694, 30.37348),
    metro = listOf(
        MetroStation(
            line = MetroLine(
                id = "000000",
                title = "Звенигородская линия",
            ),
            station = "Московская",
            distance = 500.0,
        ),
    ),
    workHolidays = emptyList(),
    workWeekdays = emptyList(),
    customerId = "sgagsa",
    state = Shop.State.OPENED,
    displayName = "Пример, Магазин*Тест",
    type = null,
    carriers = null,
    services = null,
    description = "qweqweqweqweq",
    images = listOf(),
    imageId = ""
)
