/*
 * Connects the about-shop screen to the application graphs. Nested classes adapt
 * ApplicationComponent or AppComponent into Dagger providers, and state reads the presenter
 * factory through presenterProvider.
 */
package bridge

import android.content.Context
import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.shops.about_new.presentation.ShopAboutPresenterFactory
import ru.dalvoza.domain.shop.ShopsDataSource

/**
 * Holds the about-shop screen's providers; NewAboutShopInjector assigns both before the screen
 * reads state.
 */
class AboutShopBridge {
    /**
     * A dagger.internal.Provider, while presenterProvider is a javax.inject.Provider; the two are
     * different interfaces.
     */
    lateinit var dataProvider: dagger.internal.Provider<StoreFactory>
    /**
     * state calls get() on every read, so a read before assignment throws.
     */
    lateinit var presenterProvider: javax.inject.Provider<ShopAboutPresenterFactory>

    /** The factory that builds the screen's view model. */
    val state: ShopAboutPresenterFactory get() = presenterProvider.get()

    class ApplicationComponentSource(private val component: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    /**
     * shopsRepository() is a function call on the component, typed here as the domain
     * ShopsDataSource.
     */
    class AppComponentSource(private val component: AppComponent) : dagger.internal.Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.shopsRepository()
    }

    /**
     * Gives the application component's context.
     */
    class NavigationSource(private val component: ApplicationComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = component.context
    }

    class ResourcesSource(private val component: ApplicationComponent) : dagger.internal.Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }
}
