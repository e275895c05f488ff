package app.mvi.types

import kotlin.reflect.KProperty

/**
 * KProperty is already inherited through KeyedFunction; no members are added.
 */
public interface ValueFunction<T, V> : KeyedFunction<T, V>, KProperty<V> {

}
