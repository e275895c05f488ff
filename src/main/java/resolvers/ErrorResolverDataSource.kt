package resolvers

/**
 * Resolves the errors a user can fix from the screen, e.g. location turned off.
 */
typealias ErrorResolverDataSource = orders.ErrorResolver
