/*
 * Maps any Throwable to an empty string as an Rx function; the secondary constructor discards both
 * of its arguments.
 */
package raltatro

class ErrorToEmptyMapper() : io.reactivex.functions.Function<Throwable, String>, g1.k_2.a_2<Any> {
    constructor(eventTime: m1.b_2.a_2, parameters: d1.E_2) : this()

    override fun invoke(listener: Any) {
            listener.javaClass
    }

    override fun apply(it: Throwable) = ""

}
