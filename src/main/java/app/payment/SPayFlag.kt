package app.payment

/**
 * Acts as a flag that is active after start or stop and inactive after reset; start also clears
 * the session store.
 */
class SPayFlag(private val sPayStorage: SessionStore) : Lifecycle2 {

    private var pending: Boolean = true

    override fun start() {
        sPayStorage.clear()
        pending = true
    }

    override fun stop() { pending = true }

    override fun isActive(): Boolean = pending

    override fun reset() { pending = false }
}
