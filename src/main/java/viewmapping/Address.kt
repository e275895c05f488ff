package viewmapping

/**
 * A chosen delivery address with the details typed in beside it, as the delivery screens pass it
 * around: the order address itself.
 */
typealias Address = address.OrderAddress
