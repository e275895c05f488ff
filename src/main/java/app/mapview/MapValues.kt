/*
 * A read-only collection view of a PersistentOrderedMap's values: size and contains delegate to
 * the map, and iteration goes through MapValueIterator.
 */
package app.mapview

import kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMap

class MapValues<K, V>(private val map: PersistentOrderedMap<K, V>) : AbstractCollection<V>() {

    override val size: Int
        get() = map.size

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun iterator(): Iterator<V> = MapValueIterator(map)
}
