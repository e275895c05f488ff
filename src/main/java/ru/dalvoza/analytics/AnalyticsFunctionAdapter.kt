package ru.dalvoza.analytics

import io.reactivex.functions.Consumer as e_2
import io.reactivex.functions.Function as f_2

/**
 * Both interfaces call the same function; c discards its result.
 */
class AnalyticsFunctionAdapter<P, R>(
    private val kind: Int,
    private val function: (P) -> R
) : f_2<P, R>, e_2<P> {

    override fun apply(t: P): R {
        return function(t)
    }

    override fun accept(t: P) {
        function(t)
    }
}
