package component

import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.phone.domain.ContactsSource
import ru.dalvoza.phone.domain.EditPhoneStoreFactory
import ru.dalvoza.phone.presentation.EditPhoneViewModel
import store.ProvideStoreFactoryFactory

/**
 * The phone editor's graph, built from the application component (context, build settings); the
 * store factory is made once per graph and shared by its stores.
 */
internal class DaggerEditPhoneComponent private constructor(
    applicationComponent: ApplicationComponent,
    flags: ChangedFlags,
) {

    private val viewModelFactory: EditPhoneViewModel.Factory

    init {
        val storeFactory = dagger.internal.DoubleCheck.provider<StoreFactory>(
            ProvideStoreFactoryFactory.create(flags, dagger.internal.Provider { applicationComponent.buildConfig })
        )
        val phoneStoreFactory = object : EditPhoneStoreFactory.Factory {
            override fun create(phone: String): EditPhoneStoreFactory =
                EditPhoneStoreFactory(storeFactory.get(), phone)
        }
        viewModelFactory = EditPhoneViewModel.Factory(phoneStoreFactory, ContactsSource(applicationComponent.context))
    }

    fun factory(): EditPhoneViewModel.Factory = viewModelFactory

    /**
     * All three inputs must be set before build(); the app component is taken for the graph's
     * data sources, which the phone editor does not read yet.
     */
    class Builder {
        private var applicationComponent: ApplicationComponent? = null
        private var appComponent: AppComponent? = null
        private var flags: ChangedFlags? = null

        fun applicationComponent(component: ApplicationComponent) = apply { applicationComponent = component }

        fun appComponent(component: AppComponent) = apply { appComponent = component }

        fun flags(flags: ChangedFlags) = apply { this.flags = flags }

        fun build(): DaggerEditPhoneComponent {
            checkNotNull(appComponent) { "AppComponent must be set" }
            return DaggerEditPhoneComponent(
                checkNotNull(applicationComponent) { "ApplicationComponent must be set" },
                checkNotNull(flags) { "ChangedFlags must be set" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
