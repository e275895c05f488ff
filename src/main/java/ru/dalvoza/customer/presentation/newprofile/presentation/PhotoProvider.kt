/*
 * Adapts an Image to LabelProvider: the label for a width is the image's URL for that width.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import ru.dalvoza.domain.common.Image
import ru.dalvoza.navgroup.LabelProvider

class PhotoProvider(private val photo: Image) : LabelProvider {
    override fun labelFor(width: Int): String {
        return photo.urlForWidth(width)
    }
}
