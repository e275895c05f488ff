/*
 * Iterates the values of a PersistentOrderedMap by wrapping an entry iterator over it and
 * returning each entry's value.
 */
package app.mapview

import kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMap

internal class MapValueIterator<K, V>(map: PersistentOrderedMap<K, V>) : Iterator<V> {

    private val iterator = PersistentOrderedMapIterator(map.c, map.a)

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): V {
        return iterator.next().value
    }
}
