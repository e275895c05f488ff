package component

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.stories.presentation.StoriesViewModelImpl

/**
 * The stories graph: StoriesInjector sets both providers once, the screen then asks it for the
 * view model factory.
 */
class AbilityDelegate : ApiComponent {

    /** The MVI store factory of the stories store. */
    lateinit var authDataSourceProvider: dagger.internal.Provider<StoreFactory>

    /** The factory of the stories view model. */
    lateinit var actionEventFactory: dagger.internal.Provider<out StoriesViewModelImpl.Factory>

    override fun viewModelFactory(): StoriesViewModelImpl.Factory = actionEventFactory.get()

    /**
     * The application's build config, read from the application component on every get().
     */
    class ItemActionCallback(private val component: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    /**
     * The promotions data source of the core component, read on every get().
     */
    class AbilityItem(private val component: AppComponent) : dagger.internal.Provider<PromotionDataSource> {
        override fun get(): PromotionDataSource = component.promotionDataSource
    }
}
