package y9

/**
 * A list that cannot be changed, as the banners and product sliders take their items.
 */
typealias ReadOnlyList<E> = kotlinx.collections.immutable.ImmutableList<E>
