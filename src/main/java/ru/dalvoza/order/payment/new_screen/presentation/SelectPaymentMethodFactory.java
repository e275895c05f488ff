package ru.dalvoza.order.payment.new_screen.presentation;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.order.employee.SoftposRegistrationChecker;
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore;

import tracking.AnalyticsTracker;

/**
 * Holds the sources for SelectPaymentMethodViewModelImpl. The constructor stores them without
 * calling get().
 */
public final class SelectPaymentMethodFactory {

  public final d9.a_2<AnalyticsTracker> analytics;

  public final d9.a_2<SoftposRegistrationChecker> employeeProvider;

  public final d9.a_2<SelectPaymentMethodStore.Factory> interactorFactory;

  public final d9.a_2<PaymentMethodResources> router;

  public final d9.a_2<RxSchedulers> schedulers;

  /**
   * The parameter order matches the order in which SelectPaymentMethodFactoryImpl passes the
   * fields on.
   */
  public SelectPaymentMethodFactory(L8.d_2 interactorArg, L8.g_2 routerArg,
      L8.g_2 schedulersArg, L8.g_2 analyticsArg,
      L8.g_2 employeeProviderArg) {
    interactorFactory = interactorArg;
    router = routerArg;
    schedulers = schedulersArg;
    analytics = analyticsArg;
    employeeProvider = employeeProviderArg;
  }
}
