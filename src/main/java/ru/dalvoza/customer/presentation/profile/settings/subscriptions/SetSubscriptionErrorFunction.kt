/*
 * Forwards the throwable from a failed subscription toggle to the view's showError.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

class SetSubscriptionErrorFunction(private val view: SubscriptionsView) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    view.showError(throwable)
  }
}
