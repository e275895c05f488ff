package app.util

/**
 * The null check a component makes on what its dependencies return.
 */
typealias Preconditions2 = preconditions.Preconditions2
