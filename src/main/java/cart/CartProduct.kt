package cart

/**
 * A product line of the cart, as the domain layer defines it.
 */
typealias CartProduct = ru.dalvoza.domain.cart.CartProduct
