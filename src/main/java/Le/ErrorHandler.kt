package Le

/**
 * Turns a value into the result of handling it.
 */
fun interface ErrorHandler {
    fun handle(value: Any): Any
}
