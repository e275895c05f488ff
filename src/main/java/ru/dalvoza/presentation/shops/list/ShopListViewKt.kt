/*
 * Draws the shop list. With no items it shows a centred empty state made of a title and a message.
 * Otherwise it shows a lazily built column of shop cards below a top gap. A click passes the
 * card's Shop, not the whole ShopItem, to the caller. The preview feeds sample shops through the
 * same composable.
 */
package ru.dalvoza.presentation.shops.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.ShopListStrings
import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.widgets.ShopCard
import ru.pridano.design.compose.widgets.createSampleShop

@Composable
fun ShopsList(
    modifier: Modifier = Modifier,
    shops: List<ShopItem>,
    onShopClick: (Shop) -> Unit
) {
    // For an empty list, the column fills the space and is padded 40dp on every side. The caller's
    // modifier is chained after those.
    if(shops.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(40.dp).then(modifier),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VSpacer(48)
            Text(
                text = stringResource(ShopListStrings.emptyTitle),
                color = localNewColors.current.colorM,
                style = localNewTypography.current.title3Medium
            )
            VSpacer(18)
            Text(
                text = stringResource(ShopListStrings.emptyMessage),
                color = localNewColors.current.colorN,
                style = localNewTypography.current.body1,
                textAlign = TextAlign.Center
            )
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize().then(modifier)
        ) {
            // This fixed-key leading item gives the first card a 48dp gap that scrolls away with
            // the list.
            item(key = "spacer") {
                VSpacer(48)
            }
            // Rows are keyed by shop id, so Compose keeps each card's state and scroll position
            // when the list is refilled. Lazy list keys must be unique, so two items with the same
            // shop id would fail.
            items(
                items = shops,
                key = { it.shop.id },
                itemContent = { shopItem ->
                    ShopCard(
                        shop = shopItem.shop,
                        deliveryDate = shopItem.shopDeliveryDate,
                        isBordered = false,
                        onClick = {
                            onShopClick(shopItem.shop)
                        }
                    )
                }
            )
        }
    }
}

@Composable
fun PreviewShopList() {
    // Three sample shops, each given AnyDeliveryDate, give the edit-mode view something to render.
    val shops = listOf(
        createSampleShop(),
        createSampleShop(),
        createSampleShop(),
    )
    ShopsList(
        shops = shops.map {
            ShopItem(it, ShopDeliveryDate.AnyDeliveryDate)
        },
        onShopClick = {}
    )
}
