package viewmapping

import ru.dalvoza.domain.common.Image

/**
 * Turns the domain's images into the media the photo viewer shows.
 */
object MediaMapper {

    fun map(image: Image): Photo = Photo(image.url, image.caption, image.label, image.scaledImages)

    fun toMediaItems(images: List<Image>): List<Photo> = images.map(::map)
}
