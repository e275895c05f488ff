/*
 * Takes a SharedInstanceHolder and a ShopStorage, keeping only the storage as a property.
 */
package ru.dalvoza.data.order

import ru.dalvoza.core.rx.SharedInstanceHolder
import shops.ShopStorage

class OrderShopsHolder(
    dispatchers: SharedInstanceHolder,
    private val shopsDataSource: ShopStorage
)
