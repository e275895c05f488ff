package component

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongComponentImpl
import ru.dalvoza.domain.order.OrderDataSource

/**
 * The prolong sheet's graph: ProlongInjector assigns the providers once, the sheet then asks it for
 * the component factory.
 */
class ProlongComponent {

    /** The order source the prolong store reads and posts the prolongation through. */
    lateinit var appModule: Provider<OrderDataSource>

    /** The MVI store factory of the prolong store. */
    lateinit var repositoryProvider: Provider<StoreFactory>

    /** The factory of the prolong component. */
    lateinit var presenterProvider: javax.inject.Provider<ProlongComponentImpl.Factory>

    val prolongDetailsComponent: ProlongComponentImpl.Factory
        get() = presenterProvider.get()

    /**
     * The app's order source, read from the app component on every get().
     */
    class AppModule(private val component: AppComponent) : Provider<OrderDataSource> {
        override fun get(): OrderDataSource = component.orderDataSource
    }

    /**
     * The application's build config, read from the application component on every get().
     */
    class ApplicationModule(private val component: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }
}
