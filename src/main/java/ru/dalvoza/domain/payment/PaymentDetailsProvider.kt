/*
 * Dagger factory that builds an IsPaymentSuccess from four providers, asking each one for its
 * instance on every get() call.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig

import deliveries.GetDelivery as Delivery2

import dagger.internal.Factory
import dagger.internal.Provider

import javax.inject.Provider as InstanceProvider

import issuingorder.GetIssuingOrder as IssuingOrder

import ru.dalvoza.domain.order.GetOrderById
import ru.dalvoza.domain.order.GetOrderByIdFactory

class PaymentDetailsProvider(
    getDelivery: Provider<Delivery2>,
    getIssuingOrder: Provider<IssuingOrder>,
    getOrder: GetOrderByIdFactory,
    applicationInfo: Provider<BuildConfig>
) : Factory<IsPaymentSuccess> {
    /**
     * Each constructor argument is kept as a javax.inject.Provider, and get() unwraps them in the
     * order IsPaymentSuccess takes them: delivery, issuing order, order, build config.
     */
    private val getDelivery: InstanceProvider<Delivery2> = getDelivery
    private val getIssuingOrder: InstanceProvider<IssuingOrder> = getIssuingOrder
    private val getOrder: InstanceProvider<GetOrderById> = getOrder
    private val applicationInfo: InstanceProvider<BuildConfig> = applicationInfo

    override fun get(): IsPaymentSuccess =
        IsPaymentSuccess(
            getDelivery.get(),
            getIssuingOrder.get(),
            getOrder.get(),
            applicationInfo.get()
        )
}
