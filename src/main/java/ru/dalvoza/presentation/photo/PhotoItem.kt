package ru.dalvoza.presentation.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A photo attached on a problem screen, by the uri it was taken or picked under.
 */
@Parcelize
data class PhotoItem(val uri: String) : Parcelable {

    companion object {
        fun fromUri(uri: String): PhotoItem = PhotoItem(uri)

        /** The one new photo as a list, to be put in front of the attached ones. */
        fun create(uri: String): List<PhotoItem> = listOf(PhotoItem(uri))

        fun from(uri: String): List<PhotoItem> = create(uri)

        fun asList(uri: String): List<PhotoItem> = create(uri)

        fun toPhotoItems(uris: List<String>): List<PhotoItem> = uris.map(::PhotoItem)

        /** The attached photos as the screen hands them back. */
        fun toRequestList(photos: List<PhotoItem>): List<PhotoItem> = photos.toList()

        fun toUris(photos: List<PhotoItem>): List<PhotoItem> = toRequestList(photos)

        fun toRequestPhotos(photos: List<PhotoItem>): List<PhotoItem> = toRequestList(photos)

        fun toUploadList(photos: List<PhotoItem>): List<PhotoItem> = toRequestList(photos)

        fun toArrayList(photos: List<PhotoItem>): ArrayList<PhotoItem> = ArrayList(photos)
    }

    object Converter {
        fun wrap(uri: String): List<PhotoItem> = create(uri)

        fun unwrap(photos: List<PhotoItem>): List<PhotoItem> = toRequestList(photos)
    }
}
