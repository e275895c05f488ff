/*
 * Builds a PaymentViewModelImpl for one host and order summary, calling get() on each of the three
 * providers on every create call.
 */
package ru.dalvoza.order.payment.new_payment.presentation;

import ru.dalvoza.domain.order.OrderSummary;

import app.component.ComponentHost;

public final class PaymentPresenterFactoryImpl implements
    PaymentViewModelImpl.Factory {

  private final PaymentPresenterFactory dependencies;

  public PaymentPresenterFactoryImpl(PaymentPresenterFactory dependenciesArg) {
    dependencies = dependenciesArg;
  }

  @Override
  public PaymentViewModelImpl create(
      ComponentHost componentContextArg,
      OrderSummary orderSummaryArg) {
    // Provider values come first, in the order interactor, router, schedulers; the caller's host
    // and OrderSummary go last.
    return new PaymentViewModelImpl(dependencies.interactorFactory.get(),
        dependencies.router.get(), dependencies.schedulers.get(), componentContextArg,
        orderSummaryArg);
  }
}
