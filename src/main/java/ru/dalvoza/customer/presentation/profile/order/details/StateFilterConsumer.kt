/*
 * Wraps a lambda as an Rx Consumer; for any kind, accept calls action and ignores what it returns.
 */
package ru.dalvoza.customer.presentation.profile.order.details

public class StateFilterConsumer(
    public val kind: Int,
    public val action: (Any?) -> Any?
) : io.reactivex.functions.Consumer<Any?> {

    public override fun accept(value: Any?) {
        when(kind) {
          0 -> action.invoke(value)
          else -> action.invoke(value)
        }
    }
}
