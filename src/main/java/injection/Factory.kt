package injection

/**
 * A factory that serves one of several bindings, chosen when it is made.
 */
typealias Factory = di.Factory
