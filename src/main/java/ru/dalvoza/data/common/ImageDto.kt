package ru.dalvoza.data.common

import json.JsonField

/**
 * An image as the API sends it.
 */
class ImageDto(
    @JsonField("url")
    val url: String,
    @JsonField("caption")
    val caption: String?
)
