package resources

/**
 * Application-wide access to the app's resources for code that has no context of its own; set
 * once while the application starts.
 */
class ResourceManager(val source: AndroidResourceSource) {
    companion object {
        lateinit var instance: ResourceManager
    }
}
