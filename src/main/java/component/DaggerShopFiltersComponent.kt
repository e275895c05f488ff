/*
 * Holds the shop filters dialog's providers and gives out its view model factory. The nested
 * classes turn the app graph's build config and Rx bus into providers that read them again on
 * every get().
 */
package component

import app.buildvars.BuildConfig
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.shops.dialogs.filters.presentation.ShopFiltersViewModelImpl

/**
 * The shop filters dialog's graph; ShopFiltersInjector assigns both providers before factory() is
 * read.
 */
class DaggerShopFiltersComponent {
    lateinit var storeFactoryProvider: dagger.internal.Provider<StoreFactory>
    lateinit var presenterFactoryProvider: javax.inject.Provider<ShopFiltersViewModelImpl.Factory>

    /**
     * Calls get() on each read, so how long the factory lives depends on the assigned provider.
     * Throws if the provider was never assigned.
     */
    fun factory(): ShopFiltersViewModelImpl.Factory = presenterFactoryProvider.get()

    class StoreDependencyProvider(private val component: AppComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class PresenterDependencyProvider(private val component: AppComponent) : dagger.internal.Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }
}
