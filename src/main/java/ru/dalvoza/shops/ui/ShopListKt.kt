package ru.dalvoza.shops.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.ShopsViewType
import ru.dalvoza.shops.presentation.ShopsState
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.VSpacer

@Composable
fun ShopList(
	state: ShopsState.Ready,
	modifier: Modifier = Modifier,
) {
	LazyColumn(
		modifier = modifier.fillMaxSize(),
		// Scrolling is only enabled while the list view type is selected
		userScrollEnabled = state.selectedViewType == ShopsViewType.LIST,
	) {
		// The filters bar is the first list item, so it scrolls away with the cards.
		item {
			ShopsFiltersBar(state)
			VSpacer(12.dp)
		}
		// Keying by shop id keeps each card's state with its shop when the list changes.
		itemsIndexed(
			items = state.listShops,
			key = ShopIdKey,
		) { index, shop ->
			ShopCard(
				shop = shop,
				onShopClicked = state.onShopCard,
				onPhotoClicked = state.onShopPhotos,
				// The full card: photos and both route buttons.
				needShowPhotos = true,
				needShowLocationButtons = true,
				needShowLocationIcon = false,
				onMakeRoute = state.onMakeRoute,
				onHowToGetThere = state.onHowToGetThere,
			)
			// Divider between cards, not after the last one
			if (index < state.listShops.lastIndex) {
				// For three shops, separators follow indices 0 and 1 only.
				VSpacer(20.dp)
				QaDivider(horizontal = true)
				VSpacer(20.dp)
			}
		}
	}
}
