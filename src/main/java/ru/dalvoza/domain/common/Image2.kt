package ru.dalvoza.domain.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Image2(
    val url: String,
    val caption: String?,
    val credit: String?,
    val scaled: List<ScaledImage>
) : Parcelable {

    /**
     * Example: width 100 accepts scale 90 or more; the first match in scaled order wins.
     */
    fun urlForWidth(width: Int): String {
        // Первое изображение, ширина которого не меньше 90% требуемой, иначе основной url.
        return scaled.firstOrNull { it.scale >= width * 0.9f }?.url ?: url
    }
}
