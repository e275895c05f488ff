/*
 * Completion action that, when run, calls every listener then registered in the repository with
 * its product id.
 */
package ru.dalvoza.data.cart

import io.reactivex.functions.Action as CompletionAction

class ProductChangeNotifier(
    private val repository: CartRepository,
    private val productId: String,
) : CompletionAction {

    override fun run() {
        repository.updateListeners.forEach { listener ->
            listener.invoke(productId)
        }
    }
}
