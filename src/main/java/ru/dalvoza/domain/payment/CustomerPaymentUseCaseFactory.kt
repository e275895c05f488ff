/*
 * A Dagger factory that builds a new CustomerPaymentUseCase on each get(), taking the data source
 * and build info from their providers at that moment.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import dagger.internal.Factory
import ru.dalvoza.domain.order.OrderRemoteDataSource
import javax.inject.Provider

class CustomerPaymentUseCaseFactory(
    private val customerPaymentDataSource: Provider<OrderRemoteDataSource>,
    private val applicationInfo: Provider<BuildConfig>
) : Factory<CustomerPaymentUseCase> {

    override fun get(): CustomerPaymentUseCase =
        CustomerPaymentUseCase(
            customerPaymentDataSource = customerPaymentDataSource.get(),
            applicationInfo = applicationInfo.get()
        )
}
