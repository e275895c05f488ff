package referral

/**
 * A text value of a shared link's query content.
 */
data class StringValue(val value: String) {
    override fun toString(): String = value
}
