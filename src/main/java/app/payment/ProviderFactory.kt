/*
 * Dagger factory for two bindings; which secondary constructor is used fixes id and decides which
 * provider sits in which field. get() pulls its dependencies anew on each call, then wraps a
 * PayDataContract in SPayContractHolder, or combines an AuthRegionsRepository and a ReverseGeocode
 * into a UserRegionInitialAddressFactory.
 */
package app.payment

import app.support.ApiModule
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.address.choose.addressfactory.UserRegionInitialAddressFactory
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.domain.auth.AuthRegionsRepositoryFactory
import ru.dalvoza.geocoder.domain.ReverseGeocode
import spay.sdk.core.PayDataContract
import dagger.internal.Provider as DaggerProvider

// Serves two bindings; id picks which one get() builds
internal class ProviderFactory private constructor(
    private val id: Int,
    private val dependency: Any,
    private val provider: Provider<*>,
) : Factory<Any> {

    /**
     * For id 0 the PayDataContract provider is stored as provider.
     */
    constructor(module: ApiModule, sPayDataContractProvider: DaggerProvider<PayDataContract>) :
        this(0, module, sPayDataContractProvider)

    /**
     * The fields are filled in the reverse of the parameter order: the repository factory goes
     * into provider and the geocode provider into dependency, which is what get() casts for id 1.
     */
    constructor(
        repositoryProvider: AuthRegionsRepositoryFactory,
        reverseGeocodeProvider: DaggerProvider<ReverseGeocode>,
    ) : this(1, reverseGeocodeProvider, repositoryProvider)

    /**
     * id 0 builds SPayContractHolder from provider. Any other id builds
     * UserRegionInitialAddressFactory, unwrapping dependency as a second provider.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val sPayDataContract = provider.get() as PayDataContract
                SPayContractHolder(sPayDataContract)
            }
            else -> {
                val repository = provider.get() as AuthRegionsRepository
                // A provider that yields the wrong type fails here with ClassCastException.
                val reverseGeocode = (dependency as Provider<*>).get() as ReverseGeocode
                UserRegionInitialAddressFactory(repository, reverseGeocode)
            }
        }
    }
}
