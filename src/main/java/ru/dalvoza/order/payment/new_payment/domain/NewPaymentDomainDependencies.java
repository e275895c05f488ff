/*
 * Collects the ten providers that NewPaymentInteractorFactory needs to assemble a
 * PaymentStoreFactory: the MVIKotlin StoreFactory, the payment and customer-payment use cases,
 * schedulers, payment-success waiting and checking, analytics, build configuration, payment-result
 * deeplink creation and payment-option filtering. Unlike the other holders, it uses
 * javax.inject.Provider, and its last dependency arrives as a concrete
 * PaymentOptionsFilterProvider. Nothing is resolved here; each get() happens later, inside the
 * factory's create.
 */
package ru.dalvoza.order.payment.new_payment.domain;

import app.buildvars.BuildConfig;

import javax.inject.Provider;


import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.analytics.AnalyticsTracker;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.payment.AwaitPaymentSuccess;
import ru.dalvoza.domain.payment.CustomerPaymentUseCase;
import ru.dalvoza.domain.payment.IsPaymentSuccess;
import ru.dalvoza.domain.payment.PaymentOptionsFilter;
import ru.dalvoza.domain.payment.PaymentOptionsFilterProvider;
import ru.dalvoza.domain.payment.PaymentUseCase;

import ru.dalvoza.presentation.referral.CreatePaymentResultDeeplink;

public final class NewPaymentDomainDependencies {
    public final Provider<StoreFactory> pickupPointState;
    public final Provider<PaymentUseCase> paymentUseCase;
    public final Provider<CustomerPaymentUseCase> customerPaymentUseCase;
    public final Provider<RxSchedulers> rxSchedulers;
    public final Provider<AwaitPaymentSuccess> awaitPaymentSuccess;
    public final Provider<IsPaymentSuccess> isPaymentSuccess;
    public final Provider<AnalyticsTracker> analyticsTracker;
    /**
     * Provides the BuildConfig under the name applicationInfo.
     */
    public final Provider<BuildConfig> applicationInfo;
    public final Provider<CreatePaymentResultDeeplink> paymentResultDeeplink;
    /**
     * Declared as a Provider of PaymentOptionsFilter but filled from a
     * PaymentOptionsFilterProvider, so that class has to implement javax.inject.Provider for the
     * filter.
     */
    public final Provider<PaymentOptionsFilter> paymentOptionsFilter;

    /**
     * The nine raw Provider parameters are assigned to the generic fields without checks; one
     * bound to the wrong type surfaces only as a ClassCastException when create() assigns its
     * get() result. The parameter order matches the field order and the order in which create
     * reads them.
     */
    public NewPaymentDomainDependencies(Provider pickupPointState, Provider paymentUseCase, Provider customerPaymentUseCase, Provider rxSchedulers, Provider awaitPaymentSuccess, Provider isPaymentSuccess, Provider analyticsTracker, Provider applicationInfo, Provider paymentResultDeeplink, PaymentOptionsFilterProvider paymentOptionsFilter) {
        this.pickupPointState = pickupPointState;
        this.paymentUseCase = paymentUseCase;
        this.customerPaymentUseCase = customerPaymentUseCase;
        this.rxSchedulers = rxSchedulers;
        this.awaitPaymentSuccess = awaitPaymentSuccess;
        this.isPaymentSuccess = isPaymentSuccess;
        this.analyticsTracker = analyticsTracker;
        this.applicationInfo = applicationInfo;
        this.paymentResultDeeplink = paymentResultDeeplink;
        this.paymentOptionsFilter = paymentOptionsFilter;
    }
}
