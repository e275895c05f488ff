/*
 * Builds a PickupPointComponent once and fills its provider fields from the two application-wide
 * component holders. The presenter provider and pickup graph are assigned first because
 * FavoritesRepository reads both back from the component. The repository then feeds the use case
 * factory, which, with the Rx scheduler provider, makes the presenter deps that end up in the
 * component's module.
 */
package ru.dalvoza.pickup_point.di

import app.di.ApplicationComponent
import app.di4.AppComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import modules.ProvidesFactory
import pickup.di.PickupPointComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.auth.AuthRegionsRepositoryFactory
import ru.dalvoza.favorites.FavoritesRepository
import ru.dalvoza.pickup_point.domain.PickupPointComponentFactory
import ru.dalvoza.pickup_point.presentation.PickupPointPresenterDeps
import ru.dalvoza.pickup_point.presentation.PickupPointPresenterFactory

object PickupPointInjector {
    // Wires the pickup point graph from the application-level components on first access.
    val component by lazy {
        val applicationComponent =
            ApplicationComponent.ComponentHolder.INSTANCE
        val appComponent =
            AppComponent.ComponentHolder.INSTANCE
        // A single ChangedFlags instance is made per initialization and handed only to the
        // presenter provider factory.
        val changedFlags = ChangedFlags()
        val pickupPointComponent = PickupPointComponent().apply {
            // DoubleCheck.provider memoizes the factory's result, so every get on
            // presenterProvider returns the same instance.
            presenterProvider =
                DoubleCheck.provider(
                    ProvidesFactory.create(
                        changedFlags,
                        PickupPointComponent.PresenterProvider(applicationComponent)
                    )
                )
            pickupGraph =
                PickupPointComponent.PickupRepositoryProvider(appComponent)
        }
        val authRegionsRepository = AuthRegionsRepositoryFactory.create(
            PickupPointComponent.AuthRepositoryProvider(appComponent)
        )
        // Must come after the apply block, since it reads presenterProvider and pickupGraph from
        // the component.
        val favoritesRepository = FavoritesRepository(
            pickupPointComponent.presenterProvider,
            pickupPointComponent.pickupGraph,
            authRegionsRepository
        )
        val useCaseProvider = InstanceFactory.create(
            PickupPointComponentFactory(
                favoritesRepository
            )
        )
        val rxSchedulerProvider =
            PickupPointComponent.RxSchedulerProvider(applicationComponent)
        val presentationDeps = PickupPointPresenterDeps(
            useCaseProvider, rxSchedulerProvider
        )
        // Assigned last because it depends on presentationDeps, which depends on every earlier
        // step.
        pickupPointComponent.module = InstanceFactory.create(
            PickupPointPresenterFactory(
                presentationDeps,
            )
        )
        // This fully wired component becomes the cached value of component.
        pickupPointComponent
    }
}
