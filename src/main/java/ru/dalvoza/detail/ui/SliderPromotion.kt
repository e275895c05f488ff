/*
 * Shows promotion banners in a horizontal carousel that keeps scrolling by itself. PromotionSlider
 * gives the pager state one page per promotion and draws a PromotionCard for the promotion at each
 * page index. Each card shows its promotion's first image through Glide at the largest available
 * scale, cropped to rounded corners. Taps pass the whole promotion to the shared onClick callback.
 */
package ru.dalvoza.detail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.promotion.Promotion
import ru.pridano.design.compose.designsystem.HorizontalInfiniteAutoScrollPager
import ru.pridano.design.compose.designsystem.rememberInfiniteAutoScrollPagerState

/**
Карточка рекламного баннера.

@param promotion Параметры рекламного баннера
@param onClick Действие, выполняемое при нажати на баннер.
 */
@Composable
internal fun PromotionCard(
    promotion: Promotion,
    onClick: (Promotion) -> Unit,
    modifier: Modifier = Modifier
) {
    // The promotion must have at least one image, because first() throws on an empty list.
    val image = promotion.images.first()

    Column(modifier = modifier) {
        // The model lambda passes the largest scale to urlForWidth, so scales 320 and 640 request
        // the 640 URL, and maxOf throws if scaledImages is empty. Padding comes before clip and
        // clickable, so the 6dp margin is neither rounded nor tappable.
        GlideImage(
            imageModel = {
                image.scaledImages.maxOf { it.scale }
                    .let { maxWidth ->
                        image.urlForWidth(maxWidth)
                    }
            },
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable { onClick(promotion) },
            imageOptions = ImageOptions(contentScale = ContentScale.Crop)
        )
    }
}

/**
 * Красельб с рекламными баннерами
 *
 * @param promotions Рекламные баннеры
 * @param onClick Действие, выполняемое при нажати на баннер.
 */
@Composable
fun PromotionSlider(
    promotions: ImmutableList<Promotion>,
    onClick: (Promotion) -> Unit,
    modifier: Modifier = Modifier
) {
    HorizontalInfiniteAutoScrollPager(
        rememberInfiniteAutoScrollPagerState(promotions.size, 5000),
        modifier = modifier,
        contentPaddingValues = PaddingValues(horizontal = 8.dp)
    ) {
        // Indexing relies on the pager handing out indices below promotions.size, the page count
        // given to its state.
        PromotionCard(promotion = promotions[it], onClick = onClick)
    }
}
