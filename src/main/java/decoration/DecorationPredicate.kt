package decoration

/**
 * Tells a list decoration whether the item at a position is the last one, which gets no divider
 * after it.
 */
interface DecorationPredicate {
    fun isLastItem(position: Int): Boolean
}
