/*
 * Renders a product card whose layout follows cardState.cardFormat, sliding horizontally over 700
 * ms when the format class changes. Inside a width-aware box it turns each media entry into an
 * image or video item by looking up a MIME type from the url's extension, and passes that list to
 * BaseItemCardShort. Long places the short card and BaseItemCardAdditionalContent in a column of
 * computed height; Short shows the short card alone.
 */
package ru.pridano.design.compose.designsystem.card

import android.webkit.MimeTypeMap

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.toPersistentList

import ru.dalvoza.presentation.base.extension.animateScale

@Composable
fun BaseItemCard(
    cardState: BaseItemCardState,
    modifier: Modifier = Modifier,
) {
    // Remembered so it survives recomposition, and shared by clickable and animateScale, so
    // presses on either branch drive the scale value applied through graphicsLayer.
    val interactionSource = remember { MutableInteractionSource() }
    val scale = interactionSource.animateScale(0.95f)
    // contentKey is the format's class, so a switch between Short and Long slides, while a new
    // Long with different review or cart state recomposes in place without animating.
    updateTransition(targetState = cardState.cardFormat, label = "card format").AnimatedContent(
        transitionSpec = {
            slideInHorizontally(animationSpec = tween(700)) togetherWith
                slideOutHorizontally(animationSpec = tween(700))
        },
        contentKey = { it::class },
        modifier = modifier,
    ) { targetState ->
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Each media url becomes an image or a video item depending on its MIME type
            val convertedMediaItems = cardState.mediaItems.map {
                // An explicit url wins; only when it is null is a width-specific url requested,
                // using the box's maxWidth in pixels.
                val imageUrl = it.url ?: it.urlForWidth(
                    width = constraints.maxWidth,
                )
                // If no MIME type is known for the extension, the url itself is compared against
                // the lists instead; a url ending in .mp4, for example, maps to video/mp4 and
                // becomes a VideoItem if videoMimeTypes contains that type.
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(imageUrl),
                ) ?: imageUrl
                if (imageMimeTypes.contains(mime)) {
                    BaseItemCardState.MediaItem.ImageItem(
                        uri = imageUrl,
                    )
                } else if (videoMimeTypes.contains(mime)) {
                    BaseItemCardState.MediaItem.VideoItem(
                        uri = imageUrl,
                    )
                } else {
                    // Anything not matched as video falls back to an image item.
                    BaseItemCardState.MediaItem.ImageItem(
                        uri = imageUrl,
                    )
                }
            }.toPersistentList()
            // Formats other than Long and Short draw nothing here.
            if (targetState is CardFormat.Long) {
                // Height is 126.dp plus the image height implied by imageRatio, so maxWidth 300.dp
                // at ratio 1.5 gives 126 + 200 = 326.dp; indication is null, so the scale is the
                // only press feedback.
                Column(
                    modifier = Modifier
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = cardState.onClickItem,
                        )
                        .height(126.dp + maxWidth / cardState.imageRatio),
                ) {
                    BaseItemCardShort(
                        cardState = cardState,
                        mediaItems = convertedMediaItems,
                    )
                    BaseItemCardAdditionalContent(
                        reviewState = targetState.reviewState,
                        cartBtnState = targetState.cartBtnState,
                    )
                }
            } else if (targetState == CardFormat.Short) {
                BaseItemCardShort(
                    cardState = cardState,
                    mediaItems = convertedMediaItems,
                    modifier = Modifier
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = cardState.onClickItem,
                        ),
                )
            }
        }
    }
}
