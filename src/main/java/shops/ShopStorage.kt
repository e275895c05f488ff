package shops

/**
 * Where the employee app's order shops are looked up.
 */
typealias ShopStorage = ShopsDataSource
