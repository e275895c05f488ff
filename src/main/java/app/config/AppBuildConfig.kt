package app.config

/**
 * Flavor values of the build.
 */
object AppBuildConfig {

    /**
     * Hosts whose links the app opens itself (deep links).
     */
    class TitleProvider(val allowedHosts: List<String>)
}
