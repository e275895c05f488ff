/*
 * Produces a PaymentStoreFactory for one OrderSummary. On each create call it resolves all ten
 * providers in NewPaymentDomainDependencies, in declaration order, and passes their results,
 * followed by the order summary, to the PaymentStoreFactory constructor. The factory keeps no
 * state beyond the dependency holder, so calling create twice yields two separate
 * PaymentStoreFactory objects, each built from what the providers return at that call.
 */
package ru.dalvoza.order.payment.new_payment.domain;

import app.buildvars.BuildConfig;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.analytics.AnalyticsTracker;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.order.OrderSummary;

import ru.dalvoza.domain.payment.AwaitPaymentSuccess;
import ru.dalvoza.domain.payment.CustomerPaymentUseCase;
import ru.dalvoza.domain.payment.IsPaymentSuccess;
import ru.dalvoza.domain.payment.PaymentOptionsFilter;
import ru.dalvoza.domain.payment.PaymentUseCase;

import ru.dalvoza.presentation.referral.CreatePaymentResultDeeplink;

public final class NewPaymentInteractorFactory implements PaymentStoreFactory.Factory {
    public final NewPaymentDomainDependencies dependencies;

    public NewPaymentInteractorFactory(NewPaymentDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final PaymentStoreFactory create(OrderSummary orderSummary) {
        NewPaymentDomainDependencies deps = dependencies;
        // All values are gathered before the constructor call, so a get() that throws aborts
        // create before any PaymentStoreFactory exists.
        StoreFactory pickupPointState = deps.pickupPointState.get();
        PaymentUseCase paymentUseCase = deps.paymentUseCase.get();
        CustomerPaymentUseCase customerPaymentUseCase = deps.customerPaymentUseCase.get();
        RxSchedulers rxSchedulers = deps.rxSchedulers.get();
        AwaitPaymentSuccess awaitPaymentSuccess = deps.awaitPaymentSuccess.get();
        IsPaymentSuccess isPaymentSuccess = deps.isPaymentSuccess.get();
        AnalyticsTracker analyticsTracker = deps.analyticsTracker.get();
        BuildConfig applicationInfo = deps.applicationInfo.get();
        CreatePaymentResultDeeplink paymentResultDeeplink = deps.paymentResultDeeplink.get();
        PaymentOptionsFilter paymentOptionsFilter = deps.paymentOptionsFilter.get();
        // orderSummary is the only per-call input and comes last; the ten injected values keep the
        // order of the dependency holder's fields.
        return new PaymentStoreFactory(pickupPointState, paymentUseCase, customerPaymentUseCase, rxSchedulers, awaitPaymentSuccess, isPaymentSuccess, analyticsTracker, applicationInfo, paymentResultDeeplink, paymentOptionsFilter, orderSummary);
    }
}
