/*
 * Holds three providers that PaymentPresenterFactoryImpl reads each time it builds a
 * PaymentViewModelImpl: the store factory's factory, a ContextHolder and RxSchedulers.
 */
package ru.dalvoza.order.payment.new_payment.presentation;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.analytics.data.work.ComponentFactory;
import ru.dalvoza.order.payment.new_payment.domain.PaymentStoreFactory;

public final class PaymentPresenterFactory {

  public final javax.inject.Provider<PaymentStoreFactory.Factory> interactorFactory;

  public final javax.inject.Provider<app.payment.ContextHolder> router;

  public final javax.inject.Provider<RxSchedulers> schedulers;

  public PaymentPresenterFactory(
      dagger.internal.Factory interactorArg, ComponentFactory routerArg,
      dagger.internal.Provider schedulersArg) {
    interactorFactory = interactorArg;
    // The ComponentFactory is cast to a raw Provider, so its ContextHolder type is not checked
    // here; a mismatch shows up only when a get() result is used as a ContextHolder.
    router = (javax.inject.Provider) routerArg;
    schedulers = schedulersArg;
  }
}
