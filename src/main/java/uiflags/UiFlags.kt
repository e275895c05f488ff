package uiflags

/**
 * Process-wide UI switch; the application turns it on once its features are registered.
 */
object UiFlags {
    @JvmStatic
    var enabled: Boolean = false
}
