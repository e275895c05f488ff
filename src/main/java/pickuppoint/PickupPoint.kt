package pickuppoint

/**
 * The pickup point a result carries, under the name the pickup point screens import.
 */
typealias PickupPoint = pickup.PickupPoint
