package ru.dalvoza.domain.order

/**
 * A delivery address the user has ordered to before.
 */
typealias UserAddress = delivery.Address

/**
 * The address of a courier-delivery order; null for pickup orders.
 */
val Order.deliveryAddress: UserAddress?
    get() = address.takeIf { deliveryType == OrderDeliveryType.DELIVERY }
