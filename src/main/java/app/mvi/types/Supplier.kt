package app.mvi.types

import kotlin.Function0 as a_2
import kotlin.reflect.KProperty as h_2

/**
 * Adds reset and a zero-argument get to its two supertypes.
 */
public interface Supplier<V> : h_2<V>, a_2<V> {
    public fun reset()
    public fun get(): V
}
