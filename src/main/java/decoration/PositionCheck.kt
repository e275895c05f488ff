package decoration

/**
 * Tells a divider decoration whether the item at a position is the last one, which gets no divider
 * below it.
 */
fun interface PositionCheck {
    fun isLastPosition(position: Int): Boolean
}
