package maindates

import android.content.Context
import app.di.ApplicationComponent
import ru.dalvoza.data.syrinix.SyriNixRepositoryHolder
import ru.dalvoza.syrinix.main.presentation.SyriNixListViewModelImpl
import syrinix.ImportantDateRepository

/**
 * The important dates list's graph: the view model factory that SyriNixListInjector wires, and the
 * providers it is built from.
 */
class MainDatesComponent {
    internal lateinit var viewModelFactoryProvider: dagger.internal.Provider<SyriNixListViewModelImpl.Factory>

    internal fun viewModelFactory(): SyriNixListViewModelImpl.Factory = viewModelFactoryProvider.get()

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
        override fun get(): ImportantDateRepository = SyriNixRepositoryHolder.repository
    }
}
