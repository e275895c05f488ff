/*
 * Renders a row of four 76 dp photo tiles from a list of Image2 and reports taps as the full list
 * plus the tapped slot index. ShopPhotosList picks the photo for each slot and supplies the
 * overlay content. PhotoView loads that photo through Glide at the tile's pixel size and draws the
 * overlay on top. Slots with no photo become empty boxes of the same size, so the SpaceBetween row
 * keeps four evenly spaced cells.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.dalvoza.shops.R

/**
 * Shows up to four photo slots; the last slot displays how many photos are left beyond the first four.
 */
@Composable
fun ShopPhotosList(
    photos: ImmutableList<Image2>,
    onPhotoClick: (photos: List<Image2>, position: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        (0..3).forEach { index ->
            val photo = photos.elementAtOrNull(index)

            // Slots 0 to 2 show an info icon only when their photo has a non-empty caption. A
            // missing photo yields a null caption, so no icon is drawn.
            if (index < 3) {
                // The callback receives the whole list, not just the first four, so the tapped
                // index maps directly onto it.
                PhotoView(photo, onClick = { onPhotoClick(photos, index) }, innerContent = {
                    val caption = photo?.caption
                    if (!caption.isNullOrEmpty()) {
                        // The SrcIn tint replaces the icon's own colours with colorF while keeping
                        // its shape.
                        val color = LocalQaNewColors.current.colorF
                        Image(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp),
                            colorFilter = ColorFilter.tint(color, BlendMode.SrcIn),
                        )
                    }
                })
            }

            // The fourth slot also shows how many photos are hidden. With 7 photos it passes 3 (7
            // − 4) to the format string. With 4 or fewer photos nothing is drawn over the image.
            if (index == 3) {
                PhotoView(photo, onClick = { onPhotoClick(photos, index) }, innerContent = {
                    if (photos.size > 4) {
                        Surface(
                            color = LocalQaNewColors.current.colorF,
                            shape = RoundedCornerShape(12.dp),
                        ) {
                            Text(
                                text = stringResource(
                                    R.string.shop_photo_list_more,
                                    photos.size - 4,
                                ),
                                style = LocalQaNewTypography.current.body2SemiBold,
                                color = LocalQaNewColors.current.colorM,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                            )
                        }
                    }
                })
            }
        }
    }
}

/**
 * The opt-in is needed for the clickable Surface overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhotoView(
    photo: Image2?,
    onClick: () -> Unit,
    innerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Density converts the 76 dp tile size to pixels, for example 152 px at density 2.0. Both the
    // URL width and Glide's override use this value, so the requested image matches the tile.
    val density = LocalDensity.current

    // A null photo, meaning the slot lies past the end of the list, gets an empty box with no
    // click handling. innerContent is never invoked for it.
    if (photo != null) {
        Surface(
            onClick = onClick,
            modifier = modifier.size(76.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                GlideImage(
                    imageModel = { photo.urlForWidth(with(density) { 76.dp.roundToPx() }) },
                    modifier = Modifier.fillMaxSize(),
                    requestOptions = {
                        val size = with(density) { 76.dp.roundToPx() }
                        RequestOptions()
                            .override(size, size)
                            .placeholder(R.drawable.photo_to_review_stub)
                    }
                )

                // The overlay is drawn after the image so it appears above it, centred by the Box.
                innerContent()
            }
        }
    } else {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier.size(76.dp)
        ) {}
    }
}
