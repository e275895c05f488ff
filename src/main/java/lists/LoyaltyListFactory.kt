/*
 * Wraps kotlinx immutable collections. of and copyOf are typed as read-only ImmutableList. Both
 * create overloads return PersistentList, whose add and remove give new lists and leave the
 * original unchanged.
 */
package lists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Builds lists that cannot be changed afterwards.
 */
object LoyaltyListFactory {
    fun <E> of(vararg elements: E): ImmutableList<E> = persistentListOf(*elements)

    fun <E> copyOf(elements: Iterable<E>): ImmutableList<E> = elements.toImmutableList()

    fun <E> create(element: E): PersistentList<E> = persistentListOf(element)

    fun <E> create(elements: Iterable<E>): PersistentList<E> = elements.toPersistentList()
}
