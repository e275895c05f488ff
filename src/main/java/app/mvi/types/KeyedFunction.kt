package app.mvi.types

import kotlin.Function1 as l_2
import kotlin.reflect.KProperty as h_2

public interface KeyedFunction<T, V> : h_2<V>, l_2<T, V> {

    public fun get(receiver: T): V

    /**
     * What flush clears is left to implementations.
     */
    public fun flush()

}
