/*
 * Adapts a Kotlin function to an RxJava Consumer and calls it once for each item received.
 */
package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Consumer

class SubscribeConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
