package views

/**
 * The order details binding's name for finding child views by id.
 */
typealias ViewFinder = ViewLookup
