package app.functions

/**
 * A callback that takes one untyped value; its result, if any, is dropped by the callers.
 */
typealias ValueHandler = (Any?) -> Any?
