package points

/**
 * A pickup point as the map list shows it, under the name the map's store uses.
 */
typealias PickupPointParams = pickup.PickupPointParams
