/*
 * Draws a horizontal row of banner cards that snaps to an item after a fling. Each card is an
 * image with an optional centered caption below it. The list state can come from the caller, who
 * then shares the scroll position. The same state drives the snap behavior.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import kotlinx.collections.immutable.ImmutableList

/**
 * The default state is remembered for this composition only, so the scroll position is kept across
 * recompositions but not shared with anyone else.
 */
@Composable
fun FourColumnsSlider(bannerList: ImmutableList<Banner>, onClick: (Banner) -> Unit, modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState()) {
    // Нужно получить ширину экрана пользователя
    val screenWidthPx = dpToPx(LocalConfiguration.current.screenWidthDp)
    // The end padding is smaller because every image carries 12dp of right padding. The last card
    // therefore ends 4 + 12 = 16dp from the edge, which matches the 16dp at the start.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 4.dp
        ),
        flingBehavior = rememberSnapFlingBehavior(state)
    ) {
        // Keys must be unique, because LazyRow throws on duplicate keys. Keying by id keeps each
        // card's state when banners are reordered.
        items(bannerList, key = { banner -> banner.id }) { banner ->
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is requested for the full screen width in pixels, not for the narrower
                // card. On a 360dp-wide row the card takes 270dp, and that width includes the
                // padding.
                GlideImage(
                    imageModel = { banner.image.urlForWidth(screenWidthPx) },
                    modifier = Modifier
                        .fillParentMaxWidth(0.75f)
                        .absolutePadding(right = 12.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable {
                            // Taps count only on the clipped image area, because clickable comes
                            // after the padding and the clip.
                            onClick(banner)
                        },
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Crop
                    )
                )
                // With an empty title there is no caption and no 12dp padding around it, so such
                // cards are shorter.
                if (banner.title.isNotEmpty()) {
                    Text(
                        text = banner.title,
                        style = LocalQaNewTypography.current.body2,
                        modifier = Modifier.padding(vertical = 12.dp),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
