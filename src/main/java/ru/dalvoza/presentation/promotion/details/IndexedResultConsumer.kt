package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Consumer as e_2

/**
 * Passes each received value to the wrapped function unchanged.
 */
class IndexedResultConsumer<T>(
    private val index : Int,
    private val function: (T) -> Unit): e_2<T> {
    override fun accept(t: T) {
        if (index == 0){
            function(t)
        } else{
            function(t);

        }
    }
}
