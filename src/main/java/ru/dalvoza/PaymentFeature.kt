package ru.dalvoza

import ru.dalvoza.customer.presentation.CustomerOrderFlowStarterFactoryImpl
import ru.dalvoza.customer.presentation.OrderFlowCoordinator
import ru.dalvoza.twocan.TwoCanPaymentRouter
import twocan.CustomerTwoCanPaymentRouter

/**
 * The payment feature of the customer app: it serves the payment screens (payment method choice,
 * payment flow and result listener) through its navigator, and the 2can router the checkout looks
 * up, both found in the feature registry.
 */
class PaymentFeature(
    navigator: PaymentScreenFactory = PaymentNavigatorImpl(CustomerOrderFlowStarterFactoryImpl(), OrderFlowCoordinator()),
    twoCanRouter: TwoCanPaymentRouter = CustomerTwoCanPaymentRouter(),
) : PaymentScreenFactory by navigator, TwoCanPaymentRouter by twoCanRouter
