package common

/**
 * The result of a UI request that only completes: the user finished what was asked.
 */
object Done
