package geo

/**
 * A point on the map, as the order screens name the customer's location.
 */
typealias Coordinates = GeoPoint
