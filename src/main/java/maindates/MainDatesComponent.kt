package maindates

import android.content.Context
import app.di.ApplicationComponent
import ru.dalvoza.data.syrinix.ImportantDateRepositoryHolder
import ru.dalvoza.syrinix.main.presentation.ImportantDateListViewModelImpl
import syrinix.ImportantDateRepository

/**
 * The important dates list's graph: the view model factory that ImportantDateListInjector wires, and the
 * providers it is built from.
 */
class MainDatesComponent {
    internal lateinit var viewModelFactoryProvider: dagger.internal.Provider<ImportantDateListViewModelImpl.Factory>

    internal fun viewModelFactory(): ImportantDateListViewModelImpl.Factory = viewModelFactoryProvider.get()

    /**
     * The application context, for the list's resources.
     */
    class ContextProvider(private val component: ApplicationComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = component.context
    }

    /**
     * The shared repository of important dates, so the list hears of dates created elsewhere.
     */
    class RepositoryProvider : dagger.internal.Provider<ImportantDateRepository> {
        override fun get(): ImportantDateRepository = ImportantDateRepositoryHolder.repository
    }
}
