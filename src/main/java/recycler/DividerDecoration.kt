package recycler

/**
 * The list divider, here used as blank space between items.
 */
typealias DividerDecoration = decoration.ListDividerDecoration
