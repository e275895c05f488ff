package provision

/**
 * The null check a module makes on what its provider method returns.
 */
object ProvisionChecks {
    @JvmStatic
    fun <T> requireProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
