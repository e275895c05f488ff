package component

import android.content.Context
import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.person.presentation.EditPersonComponentImpl

/**
 * The person editor's graph: EditPersonInjector sets both providers once, the screen then asks it
 * for the component factory.
 */
class PersonComponent {

    /** The MVI store factory of the person store. */
    lateinit var changedFlagsProvider: Provider<StoreFactory>

    /** The factory of the person editor component. */
    lateinit var presenterFactoryProvider: Provider<out EditPersonComponentImpl.Factory>

    fun getEditPersonComponent(): EditPersonComponentImpl.Factory = presenterFactoryProvider.get()

    /**
     * The application's build config, read from the application component on every get().
     */
    class ResourcesProvider(private val component: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    /**
     * The application context the editor's environment is built with, read on every get().
     */
    class RxSchedulersProvider(private val component: ApplicationComponent) : Provider<Context> {
        override fun get(): Context = component.context
    }
}
