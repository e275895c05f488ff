package app.mvi.types

import kotlin.reflect.KProperty as h_2

/**
 * h_2 is already inherited through KeyedFunction; no members are added.
 */
public interface ValueFunction<T, V> : KeyedFunction<T, V>, h_2<V> {

}
