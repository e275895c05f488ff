package syrinix

import android.content.Context
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.data.addresses.ServiceProvider
import ru.dalvoza.data.syrinix.ImportantDateRepositoryHolder
import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeViewModelImpl

/**
 * The graph of the screen that creates an important date, wired by CreateImportantDateTypeInjector.
 */
class CreateImportantDateTypeComponent : ImportantDateCreateComponent {
    lateinit var storeFactoryProvider: dagger.internal.Provider<StoreFactory>
    lateinit var resourceManagerProvider: ServiceProvider
    lateinit var presenterFactoryProvider: dagger.internal.Provider<CreateImportantDateTypeViewModelImpl.Factory>

    override val createState: CreateImportantDateTypeViewModelImpl.Factory
        get() = presenterFactoryProvider.get()

    /**
     * The application context the store factory module is given.
     */
    class StoreFactoryDependency(private val component: AppComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = ApplicationComponent.INSTANCE.context
    }

    /**
     * The application context the screen's texts are read through.
     */
    class ResourceDependency(private val component: AppComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = ApplicationComponent.INSTANCE.context
    }

    /**
     * The shared repository of important dates, so the list hears of the date created here.
     */
    class DataSourceDependency(private val component: ApplicationComponent) : dagger.internal.Provider<ImportantDateRepository> {
        override fun get(): ImportantDateRepository = ImportantDateRepositoryHolder.repository
    }
}
