package component

import android.content.Context
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.data.syrinix.ImportantDateRepositoryHolder
import ru.dalvoza.syrinix.choose.presentation.ChooseImportantDateTypeResources
import ru.dalvoza.syrinix.choose.presentation.ChooseImportantDateTypeViewModelImpl
import syrinix.ImportantDateRepository

/**
 * The graph of the screen that chooses an important date's type, wired by
 * ChooseImportantDateTypeInjector.
 */
class ChooseComponent {
    /**
     * The screen's MVIKotlin store factory.
     */
    lateinit var repositoryProvider: dagger.internal.Provider<StoreFactory>
    internal lateinit var dependencyResolverProvider2: dagger.internal.Provider<ChooseImportantDateTypeViewModelImpl.Factory>

    internal fun viewModelFactory(): ChooseImportantDateTypeViewModelImpl.Factory = dependencyResolverProvider2.get()

    class ApplicationContextProvider(private val component: ApplicationComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = component.context
    }

    /**
     * The shared repository of important dates.
     */
    class ResolverProvider(private val component: AppComponent) : dagger.internal.Provider<ImportantDateRepository> {
        override fun get(): ImportantDateRepository = ImportantDateRepositoryHolder.repository
    }

    /**
     * The screen's texts, read through the application context.
     */
    class ExecutorProvider(private val component: ApplicationComponent) : dagger.internal.Provider<ChooseImportantDateTypeResources> {
        override fun get(): ChooseImportantDateTypeResources = ChooseImportantDateTypeResources(component.context)
    }
}
