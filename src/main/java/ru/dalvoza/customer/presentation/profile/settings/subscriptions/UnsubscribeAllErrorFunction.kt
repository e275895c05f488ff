/*
 * Forwards the throwable from a failed unsubscribe-all request to the view's showError.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

class UnsubscribeAllErrorFunction (private val view: SubscriptionsView) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    view.showError(throwable)
  }
}
