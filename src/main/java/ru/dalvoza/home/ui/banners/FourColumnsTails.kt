/*
 * Lays out a place's banners as a grid of tappable images: FourColumnsTails emits one BannerRow
 * per entry of bannerPlace.rows, and BannerRow turns each banner into a weighted BannerImage.
 * Images load through Glide from a URL chosen for the screen width, and a tap hands the original
 * Banner to the caller's onClick.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx

import kotlinx.collections.immutable.ImmutableList

@Composable
fun FourColumnsTails(
    bannerPlace: BannerPlace,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes before the 16dp horizontal padding, so any size the caller sets
    // wraps the padded content.
    Column(
        Modifier
        .then(modifier)
        .padding(horizontal = 16.dp),
    ) {
        bannerPlace.rows.forEachIndexed { index, item ->
            key(index) {
                BannerRow(item, bannerPlace, onClick)
            }
        }
    }
}

@Composable
fun BannerRow(
    row: ImmutableList<Banner>,
    bannerPlace: BannerPlace,
    onClick: (Banner) -> Unit,
) {
    val screenWidth = dpToPx(LocalConfiguration.current.screenWidthDp)
    Row(Modifier) {
        row.forEachIndexed { columnIndex, banner ->
            key(banner.id) {
                val url = banner
                    .image
                    .urlForWidth(screenWidth)
                // The grid entry is found by the banner's index in the whole bannerPlace.banners
                // list, not by columnIndex; a banner missing from that list gives index -1, so
                // getOrNull returns null.
                val position = bannerPlace.bannerData
                    ?.grid
                    ?.getOrNull(bannerPlace.banners.indexOf(banner))

                // Grid value 2 takes a full share of the row, 1 takes half a share.
                val weight: Float = when (position) {
                    1 -> 0.5f
                    2 -> 1f
                    // A missing or other value takes a full share, as BannerPlace.rows counts it.
                    else -> 1f
                }
                // With grid values 2 and 1 the weights are 1 and 0.5, so the two images split the
                // width left after the spacer two to one.
                BannerImage(
                    image = url,
                    onClick = {
                        onClick(banner)
                    },
                    modifier = Modifier.weight(weight),
                )
                // Gaps go only between columns, so a row of three banners gets two spacers.
                if (columnIndex != row.lastIndex){
                    Spacer(Modifier.width(12.dp))
                }
            }
        }
    }
}

@Composable
fun BannerImage(
    image: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember(image) keeps one model lambda until the URL changes; clip comes before clickable so
    // the click indication follows the rounded corners, and the vertical padding sits outside the
    // clip.
    GlideImage(
        imageModel = remember(image) { { image } },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        imageOptions = ImageOptions(contentScale = ContentScale.FillWidth),
    )
}
