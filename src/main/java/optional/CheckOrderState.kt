package optional

/**
 * The empty value, for streams that give no value.
 */
object CheckOrderState {
    val Default: CheckOrderStateValue<Nothing> = CheckOrderStateValue.None
}
