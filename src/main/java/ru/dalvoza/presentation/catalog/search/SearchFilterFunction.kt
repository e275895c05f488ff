package ru.dalvoza.presentation.catalog.search

import io.reactivex.functions.Consumer as e_2
import io.reactivex.functions.Function as f_2

class SearchFilterFunction(private val function: (Any?) -> Boolean) : e_2<Any?>, f_2<Any?, Boolean> {

    override fun apply(`val`: Any?): Boolean {
        return function(`val`)
    }

    /**
     * Runs the same function but discards its Boolean result.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
