/*
 * A Dagger factory that builds a new PaymentUseCase on every get(). It resolves the employee and
 * customer data sources and the build info from their providers at call time, so each instance
 * gets whatever those providers return at that moment.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import dagger.internal.Factory
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.OrderRemoteDataSource
import javax.inject.Provider

class PaymentUseCaseFactory(
    private val employeePaymentDataSource: Provider<OrderApi>,
    private val customerPaymentDataSource: Provider<OrderRemoteDataSource>,
    private val applicationInfo: Provider<BuildConfig>
) : Factory<PaymentUseCase> {

    override fun get(): PaymentUseCase =
        PaymentUseCase(
            employeePaymentDataSource = employeePaymentDataSource.get(),
            customerPaymentDataSource = customerPaymentDataSource.get(),
            applicationInfo = applicationInfo.get()
        )
}
