package geo

/**
 * A rectangle on the map given by its south-west and north-east corners.
 */
data class Bounds(
    val bottomLeft: GeoPoint,
    val topRight: GeoPoint,
)
