package addresses

import orders.OrderLoader

/**
 * Address search, under the name the address chooser uses: the contract AddressesRepository
 * implements.
 */
typealias AddressesDataSource = OrderLoader
