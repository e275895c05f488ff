package optional

/**
 * A value that may be absent, in a form Rx streams can carry (they cannot carry null).
 */
sealed class CheckOrderStateValue<out T : Any> {

    data class Some<out T : Any>(val value: T) : CheckOrderStateValue<T>()

    object None : CheckOrderStateValue<Nothing>()

    fun orNull(): T? = (this as? Some<T>)?.value
}
