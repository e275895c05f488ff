package collections

/**
 * The project's name for kotlinx.collections.immutable's read-only list.
 */
typealias ImmutableList<E> = kotlinx.collections.immutable.ImmutableList<E>
