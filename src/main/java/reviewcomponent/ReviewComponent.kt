package reviewcomponent

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.review.presentation.ReviewViewModelFactory

/**
 * Graph of the in-app review screen, filled in field by field by InAppReviewInjector: the build's
 * settings come from the application graph, the store factory is shared by the screen's stores.
 */
class ReviewComponent {

    lateinit var contextProvider: dagger.internal.Provider<BuildConfig>
    lateinit var authProvider: dagger.internal.Provider<StoreFactory>
    lateinit var viewModelFactory: dagger.internal.Provider<ReviewViewModelFactory>

    fun reviewViewModelSubcomponentFactory(): ReviewViewModelFactory = viewModelFactory.get()

    /** The build's settings (which store the app is published in, internal build or not). */
    class ContextProviderApplicationClass(private val applicationComponent: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = applicationComponent.buildConfig
    }
}
