package photoviewer

import ru.dalvoza.domain.common.Image2
import viewmapping.Photo

/**
 * Turns a shop photo into the photo the viewer shows; the viewer's label stays empty.
 */
object PhotoMapper {

    fun toViewerPhoto(photo: Image2): Photo = Photo(photo.url, photo.caption, null, photo.scaled)
}
