package reclamation

object ComponentHolder {
    /**
     * Volatile makes an assignment from one thread visible to readers on others. Null until
     * assigned.
     */
    @Volatile
    var instance: ReclamationComponent? = null

    /** The same component, under the name some screens use. */
    var INSTANCE: ReclamationComponent?
        get() = instance
        set(value) {
            instance = value
        }

    val isInitialized: Boolean get() = instance != null
}
