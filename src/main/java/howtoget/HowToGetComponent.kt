/*
 * Wires the how-to-get dialog's view model factory: nested providers adapt the application
 * components into build settings, the shops data source and coroutine defaults for the graph.
 */
package howtoget

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.shops.dialogs.route.presentation.HowToGetViewModelImpl

/**
 * The how-to-get dialog's graph; HowToGetInjector assigns both providers before factory() is read.
 */
internal class HowToGetComponent {
    lateinit var storeFactoryProvider: dagger.internal.Provider<StoreFactory>
    lateinit var presenterCreatorProvider: dagger.internal.Provider<HowToGetViewModelImpl.Factory>

    /**
     * The provider is read on each call; an unassigned property throws
     * UninitializedPropertyAccessException.
     */
    fun factory(): HowToGetViewModelImpl.Factory = presenterCreatorProvider.get()

    class ContextModule(private val parent: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = parent.buildConfig
    }

    class AppDependencies(private val component: AppComponent) : dagger.internal.Provider<ShopsDataSource> {
        /**
         * Looked up through the component on every get(), not held.
         */
        override fun get(): ShopsDataSource = component.shopsRepository()
    }

    class PlatformModule(private val component: ApplicationComponent) : dagger.internal.Provider<CoroutineDefaults> {
        /**
         * Ignores the component and always returns the shared CoroutineDefaults object.
         */
        override fun get(): CoroutineDefaults = CoroutineDefaults
    }
}
