package delivery

/**
 * A saved delivery address as the change-address screen lists and returns it: the order address
 * itself (address line and the details typed in beside it).
 */
typealias Address = address.OrderAddress
