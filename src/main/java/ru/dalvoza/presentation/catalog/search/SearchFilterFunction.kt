/*
 * Wraps one Kotlin predicate as both an RxJava Function and a Consumer; apply returns its result,
 * while accept runs it and discards it.
 */
package ru.dalvoza.presentation.catalog.search

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class SearchFilterFunction(private val function: (Any?) -> Boolean) : Consumer<Any?>, Function<Any?, Boolean> {

    override fun apply(`val`: Any?): Boolean {
        return function(`val`)
    }

    override fun accept(t: Any?) {
        function(t)
    }
}
