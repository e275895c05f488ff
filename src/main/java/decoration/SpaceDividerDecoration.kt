package decoration

/**
 * A blank-space divider: ListDividerDecoration's (space, includeSides, skip) form.
 */
typealias SpaceDividerDecoration = ListDividerDecoration
