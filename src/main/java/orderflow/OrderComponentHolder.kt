package orderflow

/**
 * The order component of the process, built by the first order flow that needs it and then kept.
 */
object OrderComponentHolder {
    @JvmField
    var INSTANCE: OrderComponentImpl? = null
}
