package collections

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * A persistent list of the given elements, in order.
 */
fun <E> loyaltyListOf(vararg elements: E): PersistentList<E> = persistentListOf(*elements)
