package ru.dalvoza.data.common

import json.JsonField
import ru.dalvoza.domain.common.ScaledImage

/**
 * An image as the API sends it, with its label and its scaled copies (url and width).
 */
class ImageDto(
    @JsonField("url")
    val url: String,
    @JsonField("caption")
    val caption: String?,
    @JsonField("label")
    val label: String? = null,
    @JsonField("scaled_images")
    val scaledImages: List<ScaledImage>? = null
)
