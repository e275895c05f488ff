/*
 * Draws a compact product card: a swipeable media pager with an optional promo badge and favourite
 * toggle over it, followed by a block with price, old price, discount and title. BaseItemCardShort
 * stacks ProductPreviewContent and BaseItemCardDetailsContent in a Column with 12dp gaps and
 * passes the same BaseItemCardState to both. The media list comes in as a separate argument rather
 * than from the state. Colors and typography come from composition locals. The only state held
 * here is a remembered interaction source for the favourite click.
 */
@file:JvmName("BaseItemCardShortKt")

package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.HSpacer
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseBadge
import ru.pridano.design.compose.designsystem.HorizontalPagerWithIndicator

/**
 * Layers everything in one Box: the pager comes first and the badge and favourite icon are emitted
 * after it, so they are drawn on top in the corners.
 */
@Composable
internal fun ProductPreviewContent(
    state: BaseItemCardState,
    mediaItems: kotlinx.collections.immutable.ImmutableList<BaseItemCardState.MediaItem>,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Page count is mediaItems.size, so an empty list gives no pages. Height follows
        // imageRatio as width divided by height: a ratio of 0.75 at 200dp width gives about
        // 266.67dp.
        HorizontalPagerWithIndicator(
            itemsCount = mediaItems.size,
            modifier = Modifier.fillMaxWidth().aspectRatio(state.imageRatio),
            content = { page: Int ->
                Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp))) {
                    // The page index runs over the same list that set itemsCount. Any MediaItem
                    // subtype other than image or video falls into else, which leaves only the
                    // overlay on that page.
                    when (val mediaItem = mediaItems[page]) {
                        is BaseItemCardState.MediaItem.ImageItem -> {
                            // The uri is passed as a lambda and resolved by Glide when it loads.
                            // The same drawable resource is used for the preview, while loading
                            // and on failure, always cropped to fill the clipped page.
                            GlideImage(
                                imageModel = { mediaItem.uri },
                                modifier = Modifier.fillMaxSize(),
                                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                                previewPlaceholder = painterResource(2131230897),
                                loading = {
                                    Image(
                                        painter = painterResource(2131230897),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop,
                                    )
                                },
                                failure = {
                                    Image(
                                        painter = painterResource(2131230897),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop,
                                    )
                                },
                            )
                        }

                        is BaseItemCardState.MediaItem.VideoItem -> {
                            // Video pages hand the uri to BaseItemCardVideoPlayer sized to the
                            // whole page.
                            BaseItemCardVideoPlayer(mediaItem.uri, Modifier.fillMaxSize())
                        }

                        else -> Unit
                    }

                    // Light shade drawn over the media
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = localNewColors.current.overlay.copy(alpha = 0.03f),
                    ) {}
                }
            },
        )

        // Copied into a local so the null check smart-casts it to a non-null String for the badge
        // text. Both null and an empty string hide the badge.
        val promoLabel = state.promoLabel
        if (!promoLabel.isNullOrEmpty()) {
            // An 8dp inset from the top-start corner keeps the badge inside the rounded clip of
            // the media.
            Box(modifier = Modifier.align(Alignment.TopStart).padding(horizontal = 8.dp, vertical = 8.dp)) {
                BaseBadge(
                    style = BadgeStyle.Soft,
                    colors = BadgeColors.Promo,
                    text = promoLabel,
                )
            }
        }

        // — FAVORITE ICON —
        if (state.favoriteIconVisible) {
            // Remembered so the same source survives recompositions while the icon stays visible.
            // The ripple is unbounded, so it can spread past the 20dp icon.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false),
                        onClick = state.onClickFavorite,
                    ),
            ) {
                // Only the state decides which of the two drawables is shown. The click just calls
                // onClickFavorite, and the icon changes only when a new state arrives with
                // isFavorite flipped.
                val iconRes = if (state.isFavorite) 2131231158 else 2131231157
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

/**
 * Shows price as a heading, then a row with the old price and discount, then the title. Each value
 * is turned into text through asString().
 */
@Composable
internal fun BaseItemCardDetailsContent(
    state: BaseItemCardState,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Price
        val priceText = state.price.asString()

        Text(
            text = priceText,
            color = localNewColors.current.textPrimary,
            style = localNewTypography.current.heading,
        )

        VSpacer(2)

        // Children are vertically centred so the smaller caption text lines up with the badge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Old Price
            val oldPrice = state.oldPrice
            if (oldPrice != null) {
                val oldPriceStr = oldPrice.asString()

                // The caption style is copied with a line-through decoration to mark the price as
                // superseded.
                val textStyle = localNewTypography.current.caption.copy(textDecoration = TextDecoration.LineThrough)

                Text(
                    text = oldPriceStr,
                    color = localNewColors.current.textSecondary,
                    style = textStyle,
                )
            }

            // The spacer is emitted even when oldPrice is null, so a lone discount badge still
            // starts 6dp in from the left edge.
            HSpacer(6)

            // Discount badge
            val discount = state.discount
            if (discount != null) {
                BaseBadge(
                    style = BadgeStyle.Soft,
                    colors = BadgeColors.Discount,
                    text = discount.asString(),
                )
            }
        }

        // Title
        VSpacer(4)

        // The title is capped at two lines. With Text's default overflow, anything longer is
        // clipped rather than ellipsized.
        Text(
            text = state.title,
            color = localNewColors.current.textPrimary,
            maxLines = 2,
            style = localNewTypography.current.body,
        )
    }
}

/**
 * Public entry point. The caller provides the state and the media list separately, and both must
 * describe the same item.
 */
@Composable
fun BaseItemCardShort(
    cardState: BaseItemCardState,
    mediaItems: kotlinx.collections.immutable.ImmutableList<BaseItemCardState.MediaItem>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // — CARD CONTENT —
        ProductPreviewContent(cardState, mediaItems)

        // Only the details block is given fillMaxWidth. The preview Box gets no modifier and takes
        // its width from the pager, which fills the available width itself.
        BaseItemCardDetailsContent(cardState, Modifier.fillMaxWidth())
    }
}
