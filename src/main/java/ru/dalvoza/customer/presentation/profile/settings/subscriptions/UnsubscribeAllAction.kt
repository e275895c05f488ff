/*
 * When the bulk unsubscribe succeeds, tells the view everything is unsubscribed and then hides
 * loading.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import io.reactivex.functions.Action as CompletionAction

class UnsubscribeAllAction(private val presenter: SubscriptionsPresenter): CompletionAction {
  override fun run() {
    presenter.view.showAllUnsubscribed()
    presenter.view.hideLoading()
  }
}
