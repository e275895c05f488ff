package viewmapping

/**
 * A video of the photo viewer, under the name its delegate uses.
 */
typealias Video = VideoPhotoItem
