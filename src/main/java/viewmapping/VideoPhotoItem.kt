package viewmapping

import ru.dalvoza.domain.common.Image2

/**
 * A video in a photo list: the url it plays and the preview image shown until it loads.
 */
data class VideoPhotoItem(
    val url: String,
    val preview: Image2,
)
