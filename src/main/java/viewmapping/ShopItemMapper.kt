/*
 * Builds a ShopItem from a Shop, where isOpen is true only for State.OPENED.
 */
package viewmapping

import ru.dalvoza.domain.shop.Shop
import shops.ShopItem

fun Shop.toItem(onClick: () -> Unit) = ShopItem(
    id = id,
    location = location,
    isOpen = state == Shop.State.OPENED,
    onClick = onClick
)
