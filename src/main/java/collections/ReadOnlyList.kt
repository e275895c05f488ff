package collections

/**
 * A list that cannot change, as the screens' states hold them.
 */
typealias ReadOnlyList<E> = kotlinx.collections.immutable.ImmutableList<E>
