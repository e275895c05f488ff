/*
 * Hands its value to a block only on the first consumeOnce call; every later call does nothing.
 */
package app.payment

class OneShot<T>(val value: T) {
    private var consumed: Boolean = false

    fun consumeOnce(block: (T) -> Unit) {
        if (!consumed) {
            consumed = true
            block(value)
        }
    }
}
