/*
 * A two-argument function that is also a property and can be disposed.
 */
package app.mvi.types

import kotlin.Function2
import kotlin.reflect.KProperty

public interface BinaryFunction<D, E, V> : Function2<D, E, V>, KProperty<V> {


    public fun dispose()
}
