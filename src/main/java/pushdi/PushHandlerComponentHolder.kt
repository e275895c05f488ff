package pushdi

/**
 * Keeps the one push handler component of the process. The application sets it while it builds
 * its graph; reading it earlier throws.
 */
object PushHandlerComponentHolder {

    private var component: PushHandlerComponent? = null

    val isInitialized: Boolean
        get() = component != null

    var INSTANCE: PushHandlerComponent
        get() = checkNotNull(component) { "The push handler component is not built yet" }
        set(value) {
            component = value
        }
}
