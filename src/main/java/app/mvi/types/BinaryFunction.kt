package app.mvi.types

import kotlin.Function2 as p_2
import kotlin.reflect.KProperty as h_2

public interface BinaryFunction<D, E, V> : p_2<D, E, V>, h_2<V> {


    /**
     * Cleanup here goes through dispose, not flush or reset.
     */
    public fun dispose()
}
