package decoration

/**
 * A blank space below the list items: ListDividerDecoration's (space, includeSides, skip) form
 * under the name the reclamations list uses.
 */
typealias SpacingItemDecoration = ListDividerDecoration
