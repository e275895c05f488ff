/*
 * Shows a list of photos as a horizontal pager with an indicator, one page per photo. Each page is
 * a rounded, 246 dp tall clickable card that loads its image with Glide. A tap reports the whole
 * list plus the page index, so the caller can open the same photos at the tapped position.
 */
package ru.dalvoza.shops.dialogs.route.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.common.Photo
import ru.dalvoza.shops.R
import ru.pridano.design.compose.designsystem.HorizontalPagerWithIndicator

@Composable
fun PhotosPagerWithIndicator(
    photos: ImmutableList<Photo>,
    onPhotoClicked: (List<Photo>, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    HorizontalPagerWithIndicator(
        photos.size,
        { page: Int ->
            val photo = photos[page]
            // Converts 250 dp to pixels for the current screen density before asking for a
            // width-specific URL; at density 2.0 that is 500 px.
            val scaledPhotoUrl = photo.urlForWidth(with(LocalDensity.current) { 250.dp.roundToPx() })
            Surface(
                onClick = { onPhotoClicked(photos, page) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(246.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                GlideImage(
                    imageModel = { scaledPhotoUrl },
                    previewPlaceholder = painterResource(R.drawable.card_placeholder)
                )
            }
        },
        modifier.fillMaxWidth().height(246.dp),
        3,
        16.dp
    )
}
