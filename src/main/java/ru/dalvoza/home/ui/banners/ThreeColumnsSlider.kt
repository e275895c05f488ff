/*
 * Shows banners as a horizontal row of rounded, tappable image cards that snap into place after a
 * fling. One LazyListState drives both the row and the snapping, so a caller passing its own state
 * controls both.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThreeColumnsSlider(
    bannerList: ImmutableList<Banner>,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    // Image URLs are sized for the full screen width even though a card fills 85% of it; this is
    // read again when the configuration changes.
    val screenWidthPx = dpToPx(LocalConfiguration.current.screenWidthDp)
    // An end content padding of 4dp plus each card's 12dp end padding leaves 16dp after the last
    // card, matching the 16dp start padding.
    LazyRow(
        modifier,
        state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(
            lazyListState = state
        )
    ) {
        // Keys are banner ids, so ids must be unique within the list because LazyRow rejects
        // duplicate keys; a null content type puts every card in one reuse group.
        items(
            count = bannerList.size,
            key = { idx -> bannerList[idx].id },
            contentType = { null }
        ) { idx ->
            val item = bannerList[idx]
            // Each card takes 85% of the row width, so the next card shows at the edge; clip comes
            // before clickable so the touch ripple keeps the rounded corners.
            GlideImage(
                imageModel = { item.image.urlForWidth(screenWidthPx) },
                modifier = Modifier
                    .fillParentMaxWidth(0.85f)
                    .padding(end = 12.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        onClick.invoke(item)
                    },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.FillWidth
                )
            )
        }
    }
}
