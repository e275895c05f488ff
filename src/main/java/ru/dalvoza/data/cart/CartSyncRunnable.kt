/*
 * An RxJava Action that only delegates to the repository's clearSavedData.
 */
package ru.dalvoza.data.cart

class CartSyncRunnable(val repository: CartRepository) : io.reactivex.functions.Action {
    override fun run() {
        repository.clearSavedData()
    }
}
