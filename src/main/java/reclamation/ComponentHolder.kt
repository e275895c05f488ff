package reclamation

object ComponentHolder {
    /**
     * Volatile makes an assignment from one thread visible to readers on others. Null until
     * assigned.
     */
    @Volatile
    var instance: AbilityDelegate? = null
}
