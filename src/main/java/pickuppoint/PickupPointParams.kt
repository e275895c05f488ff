package pickuppoint

/**
 * The pickup point the about sheet opens with, under the name its view model imports.
 */
typealias PickupPointParams = ru.dalvoza.domain.pickup_point.ShortPickupPoint
