package app.codescanner.presentation

/**
 * The bound of a scanner's view and view container types: any type.
 */
typealias AuthDataSource = Any
