package regioncomponent

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.region.presentation.DefaultRegionSelectorViewModel

/**
 * The region selector dialog's graph: RegionSelectorInjector fills these once, the dialog then asks
 * it for the view model factory. The nested providers read the application's component on every get().
 */
class RegionComponentImpl {

    lateinit var authDataSourceProvider: Provider<StoreFactory>
    lateinit var viewModelFactoryProvider: Provider<out DefaultRegionSelectorViewModel.Factory>

    fun factory(): DefaultRegionSelectorViewModel.Factory = viewModelFactoryProvider.get()

    /** The build's values, which the store factory's module is built from. */
    class DataSourceDependencyProvider(private val component: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class SharedInstanceHolderProvider(private val component: ApplicationComponent) : Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }
}
