package app.payment

import app.errors.ErrorMapperProvider
import spay.sdk.core.ActionListener
import spay.sdk.core.PayDataContract
import spay.sdk.core.SPayRepositoryImpl
import app.support.ApiModule

class ServiceProvider(
    private val module: ApiModule,
    private val servicesProvider: SPayServicesProvider,
    private val dataContractProvider: L8.g_2<PayDataContract>,
    private val actionListenerProvider: L8.g_2<ActionListener>,
    private val errorMapperProvider: SaveClickListener,
    private val apiResponseErrorMapperProvider: ErrorMapperProvider
) : L8.c_2<Any> {

    /**
     * Builds a new SPayRepositoryImpl on every call. A provider yielding another type fails at
     * these casts.
     */
    override fun get(): Any {
        val dataSource = servicesProvider.get() as SpayApi
        val dataContract = dataContractProvider.get()
        val metricUtil = actionListenerProvider.get()
        val networkErrorHandler = errorMapperProvider.get() as ErrorMapper
        val apiResponseErrorHandler = apiResponseErrorMapperProvider.get() as ErrorMapper
        // Argument order matters: the network error mapper goes before the API response error
        // mapper.
        return SPayRepositoryImpl(
            dataSource,
            dataContract,
            metricUtil,
            networkErrorHandler,
            apiResponseErrorHandler
        )
    }
}
