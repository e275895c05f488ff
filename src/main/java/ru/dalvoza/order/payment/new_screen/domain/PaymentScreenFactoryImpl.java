package ru.dalvoza.order.payment.new_screen.domain;

import ru.dalvoza.domain.order.DeliveryChoice;

/**
 * Creates a SelectPaymentMethodStoreFactory for one order, fetching all sources at call time.
 */
public final class PaymentScreenFactoryImpl implements SelectPaymentMethodStoreFactory.Factory {

  private final PaymentScreenDependencies dependencies;

  public PaymentScreenFactoryImpl(PaymentScreenDependencies dependenciesArg) {
    dependencies = dependenciesArg;
  }

  @Override
  public SelectPaymentMethodStoreFactory create(DeliveryChoice orderSummaryArg) {
    // This positional list must line up with the SelectPaymentMethodStoreFactory constructor. Arguments
    // of the same type can be swapped without a compile error, and the OrderInfo goes last.
    return new SelectPaymentMethodStoreFactory(dependencies.rxFacade.get(),
        dependencies.schedulers.get(), dependencies.analyticsProvider.get(),
        dependencies.promotionProvider.get(), dependencies.profileProvider.get(),
        dependencies.counterProvider.get(), dependencies.sessionProvider.get(),
        dependencies.screenPresenter.get(), dependencies.shopProvider.get(),
        dependencies.cartProvider.get(), dependencies.authProvider.get(),
        dependencies.assistantCodeProvider.get(), dependencies.assistantOrderProvider.get(),
        dependencies.assistantProvider.get(), dependencies.locationProvider.get(),
        dependencies.orderProvider.get(), dependencies.paymentProvider.get(),
        dependencies.cartRepository.get(), dependencies.userType.get(),
        dependencies.authResult.get(), orderSummaryArg);
  }
}
