/*
 * Shows promotional banners in an infinitely looping, auto-scrolling pager, one banner image per
 * page. SliderBanner turns the optional interval text into the pager's duration in milliseconds
 * and takes each page's banner by its index. Banner asks for an image URL sized to the screen
 * width. A tap on the image sends that banner back through onClick.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import ru.pridano.design.compose.designsystem.HorizontalInfiniteAutoScrollPager
import ru.pridano.design.compose.designsystem.rememberInfiniteAutoScrollPagerState
import y9.ReadOnlyList

@Composable
fun SliderBanner(
    bannerList: ReadOnlyList<Banner>,
    autoScrollInterval: String?,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pageCount = bannerList.size
    // Text that is null or not an integer, such as "3s", becomes 0, while "3000" becomes 3000.
    val interval = autoScrollInterval?.toIntOrNull() ?: 0
    HorizontalInfiniteAutoScrollPager(
        state = rememberInfiniteAutoScrollPagerState(
            pageCount = pageCount,
            durationMillis = interval,
        ),
        modifier = modifier,
        contentPaddingValues = PaddingValues(
            horizontal = 26.dp
            ),
        ){ page ->
        val banner = bannerList[page]
        Banner(
            banner = banner,
            onClick = onClick,
        )
    }
}

@Composable
fun Banner(
    banner: Banner,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The screen width in dp, for example 360, goes through dpToPx and is passed to urlForWidth.
    // That width covers the whole screen, even though the image is drawn narrower because of the
    // 26dp pager padding and the 6dp padding here on each side.
    val widthPx = dpToPx(LocalConfiguration.current.screenWidthDp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The modifiers apply in order: padding, then clip, then clickable. So the rounded corners
        // sit inside the padding, and the touch area and its ripple stay within the clipped shape.
        // FillWidth scales the image to the padded width, and the height follows the image's own
        // proportions.
        GlideImage(
            imageModel = { banner.image.urlForWidth(widthPx) },
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    onClick(banner)
                },
            imageOptions = ImageOptions(contentScale = ContentScale.FillWidth),
        )
    }
}
