/*
 * Supplies one of two objects by type: 0 wraps the provider's NameSuggestionsRouter in a
 * DynatraceConfig, any other value creates IpServiceApi from the provider's Retrofit and checks it
 * is non-null.
 */
package app.payment

import app.support.MathUtils
import inject.Factory
import provision.ProvisionChecks
import retrofit2.Retrofit

class ServiceFactory3(
    val owner: Any,
    val provider: Factory,
    val type: Int,
) : Factory {
    override fun get(): Any = when (type) {
        0 -> {
            val owner = owner as MathUtils
            DynatraceConfig(provider.get() as NameSuggestionsRouter)
        }
        else -> {
            val owner = owner as NetworkClientFactory
            val retrofit = provider.get() as Retrofit
            val service = retrofit.create(IpServiceApi::class.java)
            ProvisionChecks.checkNotNull(service)
            service
        }
    }
}
