package ru.dalvoza.domain.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A picture with its caption, an optional label (such as "location") and its scaled copies.
 * Parcelable by hand, since Product and SectionGroup read it through CREATOR.
 */
data class Image(
    val url: String,
    val caption: String?,
    val label: String?,
    val scaledImages: List<ScaledImage>
) : Parcelable {

    /**
     * The first scaled copy at least 90% as wide as asked for, else the main url.
     */
    fun urlForWidth(width: Int): String {
        return scaledImages.firstOrNull { it.scale >= width * 0.9f }?.url ?: url
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(caption)
        out.writeString(label)
        out.writeInt(scaledImages.size)
        scaledImages.forEach { out.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) {
                    parcel.readParcelable<ScaledImage>(ScaledImage::class.java.classLoader)!!
                }
            )

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
