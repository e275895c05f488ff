package viewmapping

/**
 * A picture as the photo and promotion screens show it: the domain's image itself (url, caption,
 * label and scaled copies).
 */
typealias Photo = ru.dalvoza.domain.common.Image
