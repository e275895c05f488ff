package listeners

/**
 * Told the id of a product whose cart quantity changed.
 */
typealias ProductUpdateListener = (productId: String) -> Unit
