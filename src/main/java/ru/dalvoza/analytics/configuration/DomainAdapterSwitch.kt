/*
 * Wraps a function with an integer type so it can serve as an RxJava Function, which returns the
 * function's result, or as a Consumer, which calls it and ignores the result. The type value is
 * stored but has no effect on either path.
 */
package ru.dalvoza.analytics.configuration

class DomainAdapterSwitch<T, R>(
    val type: Int,  val function: (T) -> R
) : io.reactivex.functions.Function<T, R>, io.reactivex.functions.Consumer<T> {

    /**
     * Returns function's result for every type.
     */
    override fun apply(item: T): R {
        // All branches, 0 through 16 and else, are identical, so type 5 and type -1 produce the
        // same result for the same item.
        return when (type) {
            0 -> function(item)
            1 -> function(item)
            2 -> function(item)
            3 -> function(item)
            4 -> function(item)
            5 -> function(item)
            6 -> function(item)
            7 -> function(item)
            8 -> function(item)
            9 -> function(item)
            10 -> function(item)
            11 -> function(item)
            12 -> function(item)
            13 -> function(item)
            14 -> function(item)
            15 -> function(item)
            16 -> function(item)
            else -> function(item)
        }
    }

    override fun accept(item: T) {
        // Each branch makes a single call to function, and any exception it throws propagates to
        // the caller.
        when (type) {
            0 -> function(item)
            1 -> function(item)
            2 -> function(item)
            3 -> function(item)
            4 -> function(item)
            5 -> function(item)
            6 -> function(item)
            7 -> function(item)
            8 -> function(item)
            9 -> function(item)
            10 -> function(item)
            11 -> function(item)
            12 -> function(item)
            13 -> function(item)
            14 -> function(item)
            else -> function(item)
        }
    }
}
