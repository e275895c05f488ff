/*
 * An RxJava Consumer that passes each item to the wrapped function, whatever the stored index.
 * Both branches make the same call.
 */
package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Consumer

class IndexedResultConsumer<T>(
    private val index : Int,
    private val function: (T) -> Unit): Consumer<T> {
    override fun accept(t: T) {
        if (index == 0){
            function(t)
        } else{
            function(t);

        }
    }
}
