/*
 * Holds the shop info dialog's providers and returns its view model factory. Each nested provider
 * reads the build config, the shops repository or the Rx bus from a parent graph on every get().
 */
package component

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.shops.dialogs.info.presentation.ShopInfoViewModelImpl

/**
 * The shop info dialog's graph; ShopInfoInjector assigns both providers before viewModelFactory()
 * is read.
 */
class ShopInfoComponent {
    lateinit var schedulersProvider: dagger.internal.Provider<StoreFactory>
    lateinit var viewModelFactory: javax.inject.Provider<ShopInfoViewModelImpl.Factory>

    /**
     * Resolves through the provider on every call; throws if the provider was never assigned.
     */
    fun viewModelFactory(): ShopInfoViewModelImpl.Factory = viewModelFactory.get()

    class ContextModule(private val component: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class AuthModule(private val component: AppComponent) : dagger.internal.Provider<ShopsDataSource> {
        /**
         * Calls shopsRepository() on each get(), so the app graph decides whether one instance is
         * shared.
         */
        override fun get(): ShopsDataSource = component.shopsRepository()
    }

    class PermissionModule(private val component: ApplicationComponent) : dagger.internal.Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }
}
