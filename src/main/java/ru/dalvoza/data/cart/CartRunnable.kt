package ru.dalvoza.data.cart

import io.reactivex.functions.Action as CompletionAction

import ru.dalvoza.presentation.push.ReadPushSender

/**
 * _parent must be a CartStore when discriminant is 0 and a ReadPushSender otherwise, or run
 * throws.
 */
class CartRunnable(
    private val _parent: Any,
    private val discriminant: Int,
) : CompletionAction {

    override fun run() {
        // 0 finishes a cart transaction, any other value resets the push sender
        when(discriminant) {
            0 -> (_parent as CartStore).clear()
            else -> (_parent as ReadPushSender).sent = false
        }
    }
}
