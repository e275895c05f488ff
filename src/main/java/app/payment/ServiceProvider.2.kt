/*
 * A Dagger factory that builds a new SPayRepositoryImpl on each get(). It pulls a SpayApi data
 * source, the data contract, an action listener and two error mappers from its providers, then
 * passes them to the repository in that order.
 */
package app.payment

import app.errors.ErrorMapperProvider
import spay.sdk.core.ActionListener
import spay.sdk.core.PayDataContract
import spay.sdk.core.SPayRepositoryImpl
import app.support.ApiModule

class ServiceProvider(
    private val module: ApiModule,
    private val servicesProvider: SPayServicesProvider,
    private val dataContractProvider: dagger.internal.Provider<PayDataContract>,
    private val actionListenerProvider: dagger.internal.Provider<ActionListener>,
    private val errorMapperProvider: SaveClickListener,
    private val apiResponseErrorMapperProvider: ErrorMapperProvider
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val dataSource = servicesProvider.get() as SpayApi
        val dataContract = dataContractProvider.get()
        val metricUtil = actionListenerProvider.get()
        // Each mapper provider's result is cast to ErrorMapper, so a provider that returns another
        // type throws ClassCastException here.
        val networkErrorHandler = errorMapperProvider.get() as ErrorMapper
        val apiResponseErrorHandler = apiResponseErrorMapperProvider.get() as ErrorMapper
        return SPayRepositoryImpl(
            dataSource,
            dataContract,
            metricUtil,
            networkErrorHandler,
            apiResponseErrorHandler
        )
    }
}
