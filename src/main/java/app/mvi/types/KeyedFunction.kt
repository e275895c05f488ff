/*
 * A one-argument function that is also a property, with explicit get and flush.
 */
package app.mvi.types

import kotlin.Function1
import kotlin.reflect.KProperty

public interface KeyedFunction<T, V> : KProperty<V>, Function1<T, V> {

    public fun get(receiver: T): V

    public fun flush()

}
