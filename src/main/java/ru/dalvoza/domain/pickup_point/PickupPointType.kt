package ru.dalvoza.domain.pickup_point

/**
 * A staffed pickup point or a self-service parcel locker.
 */
enum class PickupPointType {
    PICKUP_POINT,
    PARCEL_LOCKER
}
