/*
 * Passes each time value to onTimeout on owner, cast to SessionHolder.
 */
package spay.sdk.core

class SessionTimeoutLambda(
    val owner: ProductQuantity
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        (owner as SessionHolder).onTimeout(time)
    }
}
