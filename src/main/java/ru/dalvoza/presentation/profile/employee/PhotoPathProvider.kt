/*
 * Supplies each label by asking the wrapped Image for its URL at the requested width.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.common.Image
import ru.dalvoza.navgroup.LabelProvider

class PhotoPathProvider(private val photoSource: Image) : LabelProvider {

    override fun labelFor(width: Int): String {
        return photoSource.urlForWidth(width)
    }
}
