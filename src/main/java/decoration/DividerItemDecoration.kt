package decoration

/**
 * A divider below the list items: ListDividerDecoration under the name the order list uses.
 */
typealias DividerItemDecoration = ListDividerDecoration
