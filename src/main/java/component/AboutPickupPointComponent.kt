package component

import analytics.di.AppDependencies
import app.di.ApplicationComponent
import app.di4.AppComponent
import javax.inject.Provider
import pickup.PickupPointsDataSource
import pickupdi.PickupProviders
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.pickup_point.PickupPointsRepository
import ru.dalvoza.pickup_point.about.presentation.AboutPickupPointViewModelImpl

/**
 * The pickup point about sheet's component: AboutPickupPointInjector sets its providers; factory() makes the
 * sheet's view model.
 */
class AboutPickupPointComponent {

    lateinit var storeFactoryProvider: Provider<*>
    lateinit var pickupAboutFactoryProvider: Provider<out AboutPickupPointViewModelImpl.Factory>

    fun factory(): AboutPickupPointViewModelImpl.Factory = pickupAboutFactoryProvider.get()

    /** What the store factory provider depends on: the application component. */
    class StoreDependencyProvider(private val component: ApplicationComponent) : Provider<ApplicationComponent> {
        override fun get(): ApplicationComponent = component
    }

    /** The backend's pickup points (one point and the delivery to it), built on every get(). */
    class PickupPointsDataSourceProvider(private val component: AppComponent) : Provider<PickupPointsDataSource> {
        override fun get(): PickupPointsDataSource = PickupPointsRepository(
            component.rxBus,
            AppDependencies.INSTANCE.retrofit().create(PickupPointApi::class.java)
        )
    }

    class PresenterDependencyProvider(component: ApplicationComponent) : PickupProviders.ContextProvider(component)

    class PresenterAdditionalDependencyProvider(component: ApplicationComponent) :
        PickupProviders.RxSchedulersProvider(component)
}
