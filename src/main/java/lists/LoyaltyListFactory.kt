package lists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds lists that cannot be changed afterwards.
 */
object LoyaltyListFactory {
    fun <E> of(vararg elements: E): ImmutableList<E> = persistentListOf(*elements)

    fun <E> copyOf(elements: Iterable<E>): ImmutableList<E> = elements.toImmutableList()
}
