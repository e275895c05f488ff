package decoration

/**
 * A drawable divider below the list items: ListDividerDecoration's (context, skip) form under the
 * name the reason list uses.
 */
typealias DrawableDividerDecoration = ListDividerDecoration
