/*
 * Stacks every banner as a rounded image card in a plain Column, which composes all of them at
 * once and does not scroll or load lazily itself; tapping a card passes its Banner to onClick.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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

@Composable
fun ThreeColumnsTailsBanner(
    bannerList: ImmutableList<Banner>,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is the screen width in dp converted by dpToPx, so each image URL is sized for the whole
    // screen rather than for the padded card.
    val screenWidthPx = dpToPx(LocalConfiguration.current.screenWidthDp)
    Column(
        modifier = modifier.padding(horizontal = 16.dp)
    ) {
        // Cards follow list order and have no keys; each gets 8dp above and below, which leaves
        // 16dp between neighbours, and an empty list leaves an empty padded Column.
        bannerList.forEach { item ->
            GlideImage(
                imageModel = { item.image.urlForWidth(screenWidthPx) },
                modifier = Modifier
                    .padding(vertical = 8.dp)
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
