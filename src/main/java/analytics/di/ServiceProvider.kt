/*
 * Factory whose get() returns one of three services picked by switchId: a RandomProvider passed
 * through a provision check, a Gson-backed JSON serializer, or a store factory for the new
 * about-shop screen. The two-provider constructor fixes switchId at 2, so objects built that way
 * always produce the store factory.
 */
package analytics.di

import com.google.gson.Gson
import json.GsonJsonSerializer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import provision.ProvisionChecks
import random.RandomProvider
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.presentation.shops.about_new.domain.NewAboutShopStoreFactory

class ServiceProvider
constructor(
    private val argument: Any,
    provider: injection.Provider<*>,
    private val switchId: Int,
) : injection.Factory {
    private val provider: inject.Provider<*> = provider

    // The shops provider goes into argument and the store factory provider into provider; switchId 2
    // selects the else branch, which reads them that way round.
    constructor(
        pickupPointStateProvider: injection.Provider<*>,
        shopsDataSourceProvider: injection.Provider<*>,
    ) : this(
        shopsDataSourceProvider,
        pickupPointStateProvider,
        2,
    )

    // Only the else branch reads argument, and it must then hold an inject.Provider whose value is
    // a ShopsDataSource, or the casts throw.
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val randomProvider = provider.get() as RandomProvider
                ProvisionChecks.requireProvided(randomProvider)
                randomProvider
            }
            // Each call wraps the Gson from provider in a new serializer.
            1 -> GsonJsonSerializer(provider.get() as Gson)
            else -> NewAboutShopStoreFactory(
                provider.get() as StoreFactory,
                (argument as inject.Provider<*>).get() as ShopsDataSource,
            )
        }
}
