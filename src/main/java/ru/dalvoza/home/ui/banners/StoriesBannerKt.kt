/*
 * Renders a horizontally scrolling row of story circles built from banners, each an image inside a
 * ringed circle with a caption below. StoriesBanner keys each item by banner id, checks whether
 * that id is in bannerHistoryIds to choose the viewed or not-viewed ring, and passes the tapped
 * banner to onClick. StoriesItem keeps its own interaction source, which both takes the click and
 * drives the press shrink, so only presses on the circle scale it.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.home.R
import ru.dalvoza.presentation.base.extension.pressedScale
import ru.dalvoza.presentation.ui.QaNewTheme
import ru.pridano.design.compose.VSpacer

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun StoriesBanner(
    bannerList: ImmutableList<Banner>,
    bannerHistoryIds: ImmutableList<String>,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    // The snap fling uses the same state as the row, so a caller that hoists state also controls
    // the position snapping settles on. Content padding combines with each item's 8dp end padding:
    // the gap before the first circle is 16dp, and after the last it is 8 + 4 = 12dp.
    LazyRow(modifier, state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(state),
    ) {
        // Ids must be unique within bannerList because the lazy list rejects duplicate keys;
        // keying by id keeps each item's remembered state with its banner when the list reorders.
        items(bannerList, key = { banner -> banner.id }) { banner ->
            Box(modifier = Modifier.padding(end = 8.dp)) {
                // The viewed check is a linear search of the history list, repeated for each
                // visible item.
                StoriesItem(
                    name = banner.title,
                    image = banner.image.url,
                    isViewedItem = bannerHistoryIds.contains(banner.id),
                    onClick = { onClick(banner) }
                )
            }
        }
    }
}

@Composable
private fun StoriesItem(
    name: String,
    image: String,
    isViewedItem: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source survives recomposition and the pressed state is not lost
    // mid-press.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Shrinks the story circle while it is pressed
    val scale = interactionSource.pressedScale(0.9f)

    // The viewed brush repeats the start colour, so it draws a flat ring, while the not-viewed
    // ring blends from start to end colour.
    val borderBrush = if (isViewedItem) {
        Brush.linearGradient(listOf(QaNewTheme.colors.stories_viewed_item_border_start, QaNewTheme.colors.stories_viewed_item_border_start))
    } else {
        Brush.linearGradient(listOf(QaNewTheme.colors.stories_not_viewed_item_border_start, QaNewTheme.colors.stories_not_viewed_item_border_end))
    }
    Column(
        modifier = modifier.width(88.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The scale is applied first, so the ring shrinks with the image; indication is null, so
        // the shrink is the only press feedback.
        Box(
            modifier = Modifier
                .graphicsLayer(scaleX = scale, scaleY = scale)
                .size(80.dp)
                .clip(CircleShape)
                .border(
                    width = 2.dp,
                    brush = borderBrush,
                    shape = CircleShape
                )
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // At 76dp inside the 80dp circle the image leaves 2dp on each side, matching the 2dp
            // ring width, so the ring does not cover the image.
            GlideImage(
                imageModel = { image },
                modifier = Modifier
                    .size(76.dp)
                    .background(Color.Transparent)
                    .clip(CircleShape)
                    .border(
                        2.dp, Color.Transparent,
                        CircleShape
                    ),
                previewPlaceholder = painterResource(R.drawable.bg_banner_item_corners)
            )
        }
        VSpacer(4.dp)
        // Captions wrap to at most two lines within the 88dp column and are cut with an ellipsis
        // beyond that.
        Text(
            text = name,
            color = QaNewTheme.colors.mainText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = QaNewTheme.typography.caption01
        )
    }
}
