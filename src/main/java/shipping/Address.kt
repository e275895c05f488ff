package shipping

/**
 * A delivery address as one line of text.
 */
typealias Address = ru.dalvoza.domain.order.Address
