package ru.dalvoza.order.payment.new_payment.presentation;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.analytics.data.work.ComponentFactory;
import ru.dalvoza.order.payment.new_payment.domain.PaymentStoreFactory;

/**
 * Holds the sources the payment view model needs; the constructor only stores them, and nothing is
 * fetched until create calls get().
 */
public final class PaymentPresenterFactory {

  public final d9.a_2<PaymentStoreFactory.Factory> interactorFactory;

  public final d9.a_2<ResourceManager> router;

  public final d9.a_2<RxSchedulers> schedulers;

  public PaymentPresenterFactory(
      L8.d_2 interactorArg, ComponentFactory routerArg,
      L8.g_2 schedulersArg) {
    interactorFactory = interactorArg;
    // The field named router keeps a ComponentFactory and is typed as a source of ResourceManager.
    router = routerArg;
    schedulers = schedulersArg;
  }
}
