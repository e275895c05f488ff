package diagnostics

/**
 * The log the analytics upload writes its progress to.
 */
typealias SessionStore = logging.Logger
