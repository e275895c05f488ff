/*
 * Wraps a string callback so each invocation forwards its string unchanged.
 */
package spay.sdk.core

class ForwardingStringLambda(private val callback: (String) -> Unit) : (String) -> Unit {
  override fun invoke(it: String) = callback(it)
}
