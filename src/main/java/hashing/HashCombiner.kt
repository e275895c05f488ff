package hashing

/**
 * Steps of a field-by-field hash code.
 */
object HashCombiner {
    /**
     * Adds [value]'s hash (0 for null) to [hash] and multiplies by [multiplier], ready for the next field.
     */
    fun combine(value: Any?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
