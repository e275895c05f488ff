package viewmapping

/**
 * The address line the delivery screen shows for the chosen address.
 */
typealias DeliveryAddress = address.ChosenAddress
