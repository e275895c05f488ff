/*
 * Slide models for the stories screen: an image shown for a duration, or a video played from a
 * URL, each with an optional button label.
 */
package ru.dalvoza.stories.presentation

import ru.dalvoza.domain.common.Image as Image2

sealed interface Banner {

    val id: String
    val buttonName: String?

    data class Image(
        override val id: String,
        override val buttonName: String?,
        val image: Image2,
        val duration: Long
    ) : Banner

    data class Video(
        override val id: String,
        val url: String,
        override val buttonName: String?
    ) : Banner
}
