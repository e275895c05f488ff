package viewmapping

/**
 * The module the analytics graph is built with; [variant] names the set of bindings it stands for.
 */
class SubscriptionMapper(val variant: Int)
