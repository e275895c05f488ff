/*
 * Drives the subscriptions screen: it loads the list for subscriptionType, flips a single
 * subscription or unsubscribes from all. Each action shows loading, runs a use case on the io
 * scheduler, delivers the result on the main thread and registers the disposable in the
 * presenter's disposables. Results and errors go back to the view, some through
 * SubscriptionToggleTask, UnsubscribeAllAction and the two error functions.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType
import ru.dalvoza.presentation.base.AbstractPresenter
import subscriptions.GetSubscriptionsUseCase
import subscriptions.SubscribeUseCase
import subscriptions.Subscription
import subscriptions.UnsubscribeAllUseCase
import subscriptions.UnsubscribeUseCase
import viewmapping.asViews

class SubscriptionsPresenter(
  private val rxSchedulers: RxSchedulers,
  private val getSubscriptions: GetSubscriptionsUseCase,
  private val subscribe: SubscribeUseCase,
  private val unsubscribe: UnsubscribeUseCase,
  private val unsubscribeAll: UnsubscribeAllUseCase
) : AbstractPresenter<SubscriptionsView>() {

  /**
   * Must be assigned before start() or any action runs, because every use case call reads it.
   */
  lateinit var subscriptionType: SubscriptionType


  internal fun loadSubscriptions() {
    view.showLoading()

    // Loading is hidden in doOnSuccess, before showSubscriptions receives the mapped views; a
    // failure goes only to showError.
    disposables.addDisposable(getSubscriptions.run(GetSubscriptionsUseCase.Params(subscriptionType))
        .map { it.asViews() }
        .subscribeOn(rxSchedulers.ioScheduler())
        .observeOn(rxSchedulers.mainThreadScheduler())
        .doOnSuccess { view.hideLoading() }
        .subscribe(view::showSubscriptions, view::showError))
  }

  /**
   * Flips one subscription: [isSubscribed] is its state before the tap, so an active one is
   * dropped and an inactive one is taken. The view learns the new state on success.
   */
  internal fun setSubscription(id: String, isSubscribed: Boolean) {
    view.showLoading()
    val change = if (isSubscribed) {
      unsubscribe.run(UnsubscribeUseCase.Params(subscriptionType, id))
    } else {
      subscribe.run(SubscribeUseCase.Params(subscriptionType, id))
    }
    // The task gets the pre-tap isSubscribed and shows its negation, so true here ends as
    // updateSubscription(id, false).
    disposables.addDisposable(change
        .subscribeOn(rxSchedulers.ioScheduler())
        .observeOn(rxSchedulers.mainThreadScheduler())
        .subscribe(SubscriptionToggleTask(this, id, isSubscribed), SetSubscriptionErrorFunction(view)))
  }

  internal fun unsubscribeAll() {
    view.showLoading()
    disposables.addDisposable(unsubscribeAll.run(UnsubscribeAllUseCase.Params(subscriptionType))
        .subscribeOn(rxSchedulers.ioScheduler())
        .observeOn(rxSchedulers.mainThreadScheduler())
        .subscribe(UnsubscribeAllAction(this), UnsubscribeAllErrorFunction(view)))
  }

  override fun start() {
    loadSubscriptions()
  }
}
