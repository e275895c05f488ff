package ru.dalvoza.di

import api.ApiServiceFactory
import app.di.ApplicationComponent
import com.google.android.play.core.assetpacks.M0_2
import provider.SwitchingProvider
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.NameSuggestionsStoreFactoryProvider
import ru.dalvoza.presentation.NameSuggestionsDeps
import ru.dalvoza.presentation.NameSuggestionsFactory
import user.UserComponent

object NameSuggestionsInjector {
    /**
     * Evaluated on the first read of component.value, so both INSTANCE singletons are read then,
     * not at class load.
     */
    val component = lazy {
        val appComponent = ApplicationComponent.INSTANCE
        val userComponent = UserComponent.INSTANCE
        val common = ChangedFlags()
        WidgetComponent().apply {
            // Assigned before the store because M0_2 receives both netComponent and apiService.
            netComponent = WidgetComponent.NetProvider(userComponent)
            apiService = dagger.internal.DoubleCheck.provider(
                ApiServiceFactory.create(common, WidgetComponent.ContentCacheProvider(appComponent))
            )
            val store = M0_2(netComponent, apiService)
            val factoryProvider = NameSuggestionsStoreFactoryProvider(store)
            val deps = NameSuggestionsDeps(
                dagger.internal.InstanceFactory.create(factoryProvider),
                SwitchingProvider(WidgetComponent.UiThreadProvider(appComponent), 7),
            )
            nameSuggestionsModule = dagger.internal.InstanceFactory.create(NameSuggestionsFactory(deps))
        }
    }
}
