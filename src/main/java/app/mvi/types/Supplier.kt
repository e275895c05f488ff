/*
 * A no-argument function that is also a property, with explicit get and reset.
 */
package app.mvi.types

import kotlin.Function0
import kotlin.reflect.KProperty

public interface Supplier<V> : KProperty<V>, Function0<V> {
    public fun reset()
    public fun get(): V
}
