/*
 * The callbacks that the presenter and its completion tasks use to show the list, loading state,
 * errors, and single or bulk unsubscribe results.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import ru.dalvoza.presentation.base.BaseView
import viewmapping.SubscriptionItem

interface SubscriptionsView : BaseView {
  fun showSubscriptions(subscriptions: List<SubscriptionItem>)
  fun updateSubscription(subscriptionId: String, subscribed: Boolean)
  fun showError(throwable: Throwable)
  fun hideLoading()
  fun showLoading()
  fun showAllUnsubscribed()
}
