/*
 * Renders a horizontally scrolling row of rounded chips, one per banner, each showing a small
 * image and the banner title. TagsBanner reads the screen width once, uses it to pick each
 * banner's image URL, and passes title, URL and a click callback to TagBannerItem, which draws the
 * chip. Colors and typography come from composition locals.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.skydoves.landscapist.glide.GlideImage

import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.HSpacer as HorizontalSpacer

import collections.ReadOnlyList

/**
 * A caller can pass its own state to control or observe the scroll position.
 */
@Composable
fun TagsBanner(
    bannerList: ReadOnlyList<Banner>,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // Reading LocalConfiguration makes this recompose when the configuration changes, so images
    // are re-picked for the new width.
    val screenWidthPx = dpToPx(LocalConfiguration.current.screenWidthDp)
    // Start padding is 16dp, and the last chip ends with 4dp of row padding plus its own 8dp end
    // padding, giving 12dp. The snap fling behavior makes flings settle on item edges.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(state),
    ) {
        // Keying by id keeps each item's state with its banner when the list changes. LazyRow
        // requires these keys to be unique.
        items(bannerList, key = { banner -> banner.id }) { banner ->
            Box(modifier = Modifier.padding(end = 8.dp)) {
                TagBannerItem(
                    name = banner.title,
                    // Image URL picked for the current screen width
                    image = banner.image.urlForWidth(screenWidthPx),
                    onClick = { onClick(banner) },
                )
            }
        }
    }
}

@Composable
fun TagBannerItem(
    name: String,
    image: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable so the click ripple stays inside the rounded shape. padding
    // comes last so the padded area is clickable too.
    Row(
        modifier = modifier
            .border(BorderStroke(1.dp, LocalQaNewColors.current.stroke), RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // remember(image) gives GlideImage the same model lambda on each recomposition until the
        // URL changes.
        GlideImage(
            imageModel = remember(image) { { image } },
            modifier = Modifier.size(24.dp),
        )
        HorizontalSpacer(4.dp)
        Text(
            text = name,
            color = LocalQaNewColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalQaNewTypography.current.label,
        )
    }
}
