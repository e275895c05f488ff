package optional

/**
 * Wraps values into optional values.
 */
object CheckOrderStateMapper {
    fun <T : Any> map(value: T): CheckOrderStateValue<T> = CheckOrderStateValue.Some(value)

    /**
     * Null gives the empty value.
     */
    fun <T : Any> of(value: T?): CheckOrderStateValue<T> =
        if (value == null) CheckOrderStateValue.None else CheckOrderStateValue.Some(value)
}
