/*
 * Holds the five providers that SelectPaymentMethodFactoryImpl reads on each create call: the
 * store factory's factory, PaymentMethodResources, RxSchedulers, ClearCheckUseCase and
 * SoftposRegistrationChecker. All five arrive as raw providers, so their element types are checked
 * only where the values are used.
 */
package ru.dalvoza.order.payment.new_screen.presentation;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.order.employee.SoftposRegistrationChecker;
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStoreFactory;

import app.checkout.ClearCheckUseCase;

public final class SelectPaymentMethodFactory {

  public final javax.inject.Provider<ClearCheckUseCase> analytics;

  public final javax.inject.Provider<SoftposRegistrationChecker> employeeProvider;

  public final javax.inject.Provider<SelectPaymentMethodStoreFactory.Factory> interactorFactory;

  public final javax.inject.Provider<PaymentMethodResources> router;

  public final javax.inject.Provider<RxSchedulers> schedulers;

  /**
   * Parameter order differs from the field order; match each source by the assignments below.
   */
  public SelectPaymentMethodFactory(dagger.internal.Provider interactorArg, dagger.internal.Provider routerArg,
      dagger.internal.Provider schedulersArg, dagger.internal.Provider analyticsArg,
      dagger.internal.Provider employeeProviderArg) {
    interactorFactory = interactorArg;
    router = routerArg;
    schedulers = schedulersArg;
    analytics = analyticsArg;
    employeeProvider = employeeProviderArg;
  }
}
