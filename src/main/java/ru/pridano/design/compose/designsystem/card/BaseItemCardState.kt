/*
 * Holds everything one product card draws: text, price badges, media, layout format and click
 * callbacks, plus a MediaItem type for URIs.
 */
package ru.pridano.design.compose.designsystem.card

import ru.dalvoza.domain.common.Image

/**
 * As a data class, equals also compares the two lambdas, so new callback instances make otherwise
 * equal states unequal.
 */
data class BaseItemCardState(
    val id: String,
    val article: String,
    val title: String,
    val oldPrice: text.Badge?,
    val price: text.Badge,
    val favoriteIconVisible: Boolean,
    val mediaItems: kotlinx.collections.immutable.PersistentList<Image>,
    val cardFormat: CardFormat,
    val discount: text.Badge?,
    val promoLabel: String?,
    val isFavorite: Boolean,
    val imageRatio: Float,
    val onClickItem: () -> Unit,
    val onClickFavorite: () -> Unit
) {
    sealed class MediaItem {
        abstract val uri: String

        data class ImageItem(override val uri: String) : MediaItem()
        data class VideoItem(override val uri: String) : MediaItem()
    }
}
