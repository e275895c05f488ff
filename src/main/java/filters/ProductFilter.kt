package filters

/**
 * A product filter group as the catalog API returns it.
 */
typealias ProductFilter = db.ProductFilterResponse
