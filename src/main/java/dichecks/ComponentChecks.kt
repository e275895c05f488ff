package dichecks

object ComponentChecks {

    /**
     * Fails when a component handed out null for a dependency it must provide.
     */
    fun <T : Any> checkProvided(value: T?): T =
        checkNotNull(value) { "Cannot return null from a non-@Nullable component method" }
}
