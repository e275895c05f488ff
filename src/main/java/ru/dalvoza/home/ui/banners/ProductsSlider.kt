/*
 * Shows products as a horizontal row of fixed-width cards that snap into place after a fling. The
 * caller may pass its own LazyListState to keep or control the scroll position. The row and its
 * snap fling both use that same state, so the snapping follows the row's actual scroll.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.pridano.design.compose.designsystem.card.BaseItemCardState
import ru.pridano.design.compose.designsystem.card.BaseItemCard
import y9.ReadOnlyList

@Composable
fun ProductsSlider(
    productList: ReadOnlyList<BaseItemCardState>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    ) {
    // The 16dp start padding lines up the first card, and the smaller 4dp end padding adds to the
    // 12dp gap after the last card.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = state,
        contentPadding =  PaddingValues(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.Top,
        flingBehavior = rememberSnapFlingBehavior(
            lazyListState = state
        )
    ) {
        // Each item is keyed by the card's id, so a card keeps its item state when the list
        // changes. Compose's lazy layouts reject duplicate keys, so every id in productList must
        // be unique.
        items(
            count = productList.size,
            key = { index -> productList[index].id }
        ){ index ->
            val card = productList[index]
            Box(
                modifier = Modifier.padding(end = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The width is set before the padding, so the padding falls inside the 180dp. That
                // leaves 164dp for the card content, and the Box's 12dp end padding makes each
                // slot 192dp wide.
                BaseItemCard(
                    cardState = card,
                    modifier = Modifier
                        .width(180.dp)
                        .padding(horizontal = 8.dp, vertical = 10.dp)
                )
            }
        }
    }
}
