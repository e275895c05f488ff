package app.base

/**
 * Base of the SDK's request actions; kind tells the action apart where one factory builds several.
 */
abstract class BaseAction(val kind: Int)
