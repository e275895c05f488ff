/*
 * Dagger factory for two bindings, with id fixed by the secondary constructor that is used. For id
 * 0 it creates the SPayApi Retrofit service from the Retrofit instance in provider. For any other
 * id it builds a LoyaltyRepository from the SharedInstanceHolder in provider and the LoyaltyApi
 * pulled from dependency.
 */
package app.payment

import app.component.AppComponent
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.loyalty.LoyaltyApi
import ru.dalvoza.data.loyalty.LoyaltyRepository
import dagger.internal.Provider as DaggerProvider

// Serves two bindings; id picks which one get() builds
internal class SPayProvider private constructor(
    private val id: Int,
    private val dependency: Any,
    private val provider: Provider<*>,
) : Factory<Any> {

    constructor(module: SPayNetworkModule, retrofitProvider: SPayRetrofitFactory) :
        this(0, module, retrofitProvider)

    /**
     * The SharedInstanceHolder provider goes into provider and the LoyaltyApi provider into
     * dependency, matching the casts in get().
     */
    constructor(
        sharedInstanceHolderProvider: DaggerProvider<SharedInstanceHolder>,
        loyaltyApiProvider: AppComponent.LoyaltyApiProvider,
    ) : this(1, loyaltyApiProvider, sharedInstanceHolderProvider)

    override fun get(): Any {
        return when (id) {
            0 -> {
                val retrofit = provider.get() as Retrofit
                val sPayApi: SPayApi = retrofit.create(SPayApi::class.java)
                // Throws NullPointerException if the created service is null.
                Preconditions.checkNotNullFromProvides(sPayApi)
                sPayApi
            }
            else -> {
                val sharedInstanceHolder = provider.get() as SharedInstanceHolder
                val loyaltyApi = (dependency as Provider<*>).get() as LoyaltyApi
                LoyaltyRepository(sharedInstanceHolder, loyaltyApi)
            }
        }
    }
}
