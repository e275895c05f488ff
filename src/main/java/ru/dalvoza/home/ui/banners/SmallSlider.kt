/*
 * Shows banners as a horizontal row that snaps to an item after a fling. Each tile's width is a
 * share of the row's width set by the layout size. Each image loads through Glide, and a tap hands
 * its banner to onClick.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerPlaceLayout
import ru.dalvoza.home.R
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import kotlinx.collections.immutable.ImmutableList

/**
 * A hoisted state lets the caller read or restore the scroll position, and the same state drives
 * the snapping.
 */
@Composable
fun SmallSlider(
    bannerList: ImmutableList<Banner>,
    onClick: (Banner) -> Unit,
    mobileSize: BannerPlaceLayout?,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // Every tile asks for an image URL sized to the full screen width, though a tile fills only a
    // quarter or a third of it.
    val screenWidthPx = dpToPx(LocalConfiguration.current.screenWidthDp)
    val fillMaxWidth = when (mobileSize) {
        // A missing layout counts as Narrow. On a 360dp row a tile is about 88dp wide, so roughly
        // four fit; Wide gives about 119dp, roughly three.
        null, BannerPlaceLayout.Narrow -> 0.245f
        BannerPlaceLayout.Wide -> 0.33f
    }
    LazyRow(modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(lazyListState = state)) {
        // Keying by id keeps each tile tied to its banner when the list changes, so ids must be
        // unique.
        items(bannerList, { bannerItem -> bannerItem.id }) { item ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The padding comes before clip and clickable, so the 12dp gap stays square and
                // does not react to taps.
                GlideImage(
                    imageModel = { item.image.urlForWidth(screenWidthPx) },
                    modifier = Modifier
                        .fillParentMaxWidth(fillMaxWidth)
                        .padding(end = 12.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(onClick = { onClick(item) }),
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                    previewPlaceholder = painterResource(id = R.drawable.img_banner_placeholder),
                )
            }
        }
    }
}
