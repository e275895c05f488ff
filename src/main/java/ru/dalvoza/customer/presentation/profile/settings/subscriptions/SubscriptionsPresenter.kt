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
   * Must be assigned before start(). Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var subscriptionType: SubscriptionType


  internal fun loadSubscriptions() {
    view.showLoading()

    // hideLoading runs on the main thread, just before showSubscriptions, and only on success. A
    // failure reaches showError alone.
    disposables.addDisposable(getSubscriptions.run(GetSubscriptionsUseCase.Params(subscriptionType))
        .map { it.asViews() }
        .subscribeOn(rxSchedulers.ioScheduler())
        .observeOn(rxSchedulers.mainThreadScheduler())
        .doOnSuccess { view.hideLoading() }
        .subscribe(view::showSubscriptions, view::showError))
  }

  override fun start() {
    loadSubscriptions()
  }
}
