package points

/**
 * The pickup points the map loads (getPickupPoints): the data layer's repository under the name the map's store uses.
 */
typealias PickupPointDataSource = ru.dalvoza.data.pickup_point.PickupPointsRepository
