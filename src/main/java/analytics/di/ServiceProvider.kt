package analytics.di

import com.google.gson.Gson
import json.GsonJsonSerializer
import pickup.PickupPointState
import provision.ProvisionChecks
import random.RandomProvider
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.presentation.shops.about_new.domain.NewAboutShopStoreFactory
import shopcomponent.ShopsComponent

class ServiceProvider
constructor(
    private val argument: Any,
    provider: injection.Provider<*>,
    private val switchId: Int,
) : injection.Factory {
    private val provider: inject.Provider<*> = provider

    // The shops provider goes into argument and the pickup provider into provider; switchId 2
    // selects the else branch, which reads them that way round.
    constructor(
        pickupPointStateProvider: injection.Provider<*>,
        shopsDataSourceProvider: ShopsComponent.ShopsDataSourceProvider,
    ) : this(
        shopsDataSourceProvider,
        pickupPointStateProvider,
        2,
    )

    override fun get(): Any =
        when (switchId) {
            // Branches 0 and 1 expect provider to yield RandomProvider and Gson; any other type
            // fails the cast in get().
            0 -> {
                val randomProvider = provider.get() as RandomProvider
                ProvisionChecks.requireProvided(randomProvider)
                randomProvider
            }
            1 -> GsonJsonSerializer(provider.get() as Gson)
            else -> NewAboutShopStoreFactory(
                provider.get() as PickupPointState,
                (argument as inject.Provider<*>).get() as ShopsDataSource,
            )
        }
}
