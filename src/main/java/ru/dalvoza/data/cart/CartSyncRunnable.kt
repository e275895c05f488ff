package ru.dalvoza.data.cart

/**
 * Runs clearSavedData on the given repository and keeps no state of its own.
 */
class CartSyncRunnable(val repository: CartRepository) : T8.a_2 {
    override fun run() {
        repository.clearSavedData()
    }
}
