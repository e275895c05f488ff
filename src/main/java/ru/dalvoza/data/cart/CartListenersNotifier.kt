/*
 * An RxJava Action that calls every registered cart update listener with the literal
 * "PRODUCT_NO_ID".
 */
package ru.dalvoza.data.cart

class CartListenersNotifier(
    val repository: CartRepository
) : io.reactivex.functions.Action {
    override fun run() {
        repository.updateListeners.forEach { it.invoke("PRODUCT_NO_ID") }
    }

}
