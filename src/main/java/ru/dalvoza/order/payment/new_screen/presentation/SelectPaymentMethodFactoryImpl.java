/*
 * Builds a SelectPaymentMethodViewModelImpl for one host and DeliveryChoice, calling get() on all
 * five providers of its SelectPaymentMethodFactory each time.
 */
package ru.dalvoza.order.payment.new_screen.presentation;

import ru.dalvoza.domain.order.DeliveryChoice;

import app.component.DefaultComponentHost;

public final class SelectPaymentMethodFactoryImpl implements
    SelectPaymentMethodViewModelImpl.Factory {

  private final SelectPaymentMethodFactory dependencies;

  public SelectPaymentMethodFactoryImpl(SelectPaymentMethodFactory dependenciesArg) {
    dependencies = dependenciesArg;
  }

  @Override
  public SelectPaymentMethodViewModelImpl create(DefaultComponentHost componentContextArg,
      DeliveryChoice orderSummaryArg) {
    // The five provider values go first, in the order interactor, router, schedulers, analytics,
    // employee checker; the caller's host and DeliveryChoice follow.
    return new SelectPaymentMethodViewModelImpl(dependencies.interactorFactory.get(),
        dependencies.router.get(), dependencies.schedulers.get(), dependencies.analytics.get(),
        dependencies.employeeProvider.get(), componentContextArg, orderSummaryArg);
  }
}
