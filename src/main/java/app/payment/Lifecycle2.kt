package app.payment

/**
 * Something that is started, stopped and reset with the payment flow.
 */
interface Lifecycle2 {
    fun start()

    fun stop()

    fun isActive(): Boolean

    fun reset()
}
