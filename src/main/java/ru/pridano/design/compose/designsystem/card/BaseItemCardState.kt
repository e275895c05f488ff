package ru.pridano.design.compose.designsystem.card

import ru.dalvoza.domain.common.Image

/**
 * The click lambdas take part in data class equality by reference, so a new lambda makes otherwise
 * equal states unequal.
 */
data class BaseItemCardState(
    val id: String,
    val article: String,
    val title: String,
    val oldPrice: te.a_2?,
    val price: te.a_2,
    val favoriteIconVisible: Boolean,
    val mediaItems: kotlinx.collections.immutable.PersistentList<Image>,
    val cardFormat: CardFormat,
    val discount: te.a_2?,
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
