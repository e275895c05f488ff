@file:JvmName("ImmutableLists")

package immutable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList as toKotlinxImmutableList

/**
 * The elements in an immutable list, in the same order.
 */
fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> = toKotlinxImmutableList()
