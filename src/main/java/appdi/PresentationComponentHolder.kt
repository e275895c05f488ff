package appdi

/**
 * Keeps the one presentation component of the process. The application sets it while it builds
 * its graph; reading it earlier throws.
 */
object PresentationComponentHolder {

    private var component: PresentationComponentImpl? = null

    val isInitialized: Boolean
        get() = component != null

    var INSTANCE: PresentationComponentImpl
        get() = checkNotNull(component) { "The presentation component is not built yet" }
        set(value) {
            component = value
        }
}
