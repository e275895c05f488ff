package basket

/**
 * The retail basket: products checked at the shop's counter before checkout.
 */
typealias BasketDataSource = app.checkout.CheckDataSource
