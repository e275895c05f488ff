/*
 * Wires the home screen's view model factory once, in the private constructor, which
 * factory().create(...) reaches. The parents' values are wrapped in providers and combined with
 * the use case factories into domain dependencies. Those become a store factory, then presentation
 * dependencies, and finally the view model factory. getHomeComponent returns that factory on every
 * call.
 */
package app.home

import android.content.Context
import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthUseCaseFactory
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory
import ru.dalvoza.domain.catalog.AddFavoriteProductFactory
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CatalogInteractorFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.domain.catalog.GetCatalogUseCaseFactory
import ru.dalvoza.domain.catalog.RemoveFavoriteProductFactory
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.home.domain.HomeInteractorProvider
import ru.dalvoza.home.domain.HomeStoreFactory
import ru.dalvoza.home.presentation.HomeViewModelFactory
import ru.dalvoza.home.presentation.HomeViewModelImpl
import ru.pridano.design.compose.designsystem.card.BaseItemCardFactory
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProductFactory

/**
 * Home screen graph built from the application component (context, build settings) and the app
 * component (data sources). The use cases are made anew for every store; the data sources are the
 * application's own.
 */
internal class DaggerHomeComponent private constructor(
    applicationComponent: ApplicationComponent,
    appComponent: AppComponent,
) : HomeComponent(), HomeDependencies {

    private val viewModelFactory: HomeViewModelImpl.Factory

    init {
        // Each lambda reads its parent component only when get is called, so building the graph
        // touches no parent value.
        val context = dagger.internal.Provider<Context> { applicationComponent.context }
        val buildConfig = dagger.internal.Provider<BuildConfig> { applicationComponent.buildConfig }
        val authDataSource = dagger.internal.Provider<AuthDataSource> { appComponent.authDataSource }
        val catalogDataSource = dagger.internal.Provider<CatalogDataSource> { appComponent.catalogDataSource }
        val promotionDataSource = dagger.internal.Provider<PromotionDataSource> { appComponent.promotionDataSource }
        val userDataSource = dagger.internal.Provider<UserDataSource> { appComponent.userDataSource }
        // One favourites cache factory is made here and handed to the catalog interactor factory.
        val favoritesCache = FavoritesCacheFactory(authDataSource, userDataSource, catalogDataSource)

        // The arguments are positional, so their order must match the domain HomeDependencies
        // constructor. InstanceFactory wraps the single DefaultStoreFactory made here, so every
        // get returns it.
        val domainDependencies = ru.dalvoza.home.domain.HomeDependencies(
            dagger.internal.InstanceFactory.create<StoreFactory>(DefaultStoreFactory()),
            promotionDataSource,
            catalogDataSource,
            CatalogInteractorFactory(catalogDataSource, authDataSource, favoritesCache),
            AddFavoriteProductFactory(authDataSource, catalogDataSource),
            RemoveFavoriteProductFactory(authDataSource, catalogDataSource),
            GetCatalogUseCaseFactory(catalogDataSource),
            AuthUseCaseFactory(authDataSource, buildConfig),
            ObserveAuthUseCaseFactory(authDataSource),
        )
        // The interactor provider is wrapped as one instance, so each use of storeFactory gets the
        // same HomeInteractorProvider.
        val storeFactory = dagger.internal.InstanceFactory.create<HomeStoreFactory.Factory>(
            HomeInteractorProvider(domainDependencies)
        )
        // This presentation-level HomeDependencies is a different class from the domain one above;
        // the fully qualified names keep them apart. The card state factory combines the context
        // provider and the build settings.
        val presentationDependencies = ru.dalvoza.home.presentation.HomeDependencies(
            storeFactory,
            BaseItemCardStateFromProductFactory(BaseItemCardFactory(context), buildConfig),
        )
        // Assigned once, so the val holds the same factory for the component's lifetime.
        viewModelFactory = HomeViewModelFactory(presentationDependencies)
    }

    override fun getHomeComponent(): HomeViewModelImpl.Factory = viewModelFactory

    class Factory {

        /**
         * Each call builds a whole new graph, including a new DefaultStoreFactory; callers that
         * share one component share its view model factory.
         */
        fun create(applicationComponent: ApplicationComponent, appComponent: AppComponent): HomeComponent =
            DaggerHomeComponent(applicationComponent, appComponent)
    }

    companion object {

        @JvmStatic
        fun factory(): Factory = Factory()
    }
}
