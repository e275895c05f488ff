package preconditions

/**
 * The null check a component makes on what its dependencies return.
 */
object Preconditions2 {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
}
