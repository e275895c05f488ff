/*
 * Builds the search screen's objects by hand. A caller sets both application components on the
 * Builder, and build() checks that they are there. Each inject() call then puts a fresh presenter
 * into the fragment. The presenter gets the fragment as its view right after it is made, so the
 * fragment and the presenter refer to each other.
 */
package injection

import app.di4.AppComponent
import goods.FindGoods
import ru.dalvoza.domain.auth.RequestSettings
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.presentation.catalog.search.SearchFragment
import ru.dalvoza.presentation.catalog.search.SearchPresenter

/**
 * Graph of the search screen: the schedulers and analytics come from the platform part of the
 * application graph, the data sources from its repositories; every use case and the presenter are
 * built anew for each injection.
 */
class DaggerCatalogComponent private constructor(
    private val platformComponent: AppComponent,
    private val repositoryComponent: AppComponent,
) {

    class Builder {
        private var platformComponent: AppComponent? = null
        private var repositoryComponent: AppComponent? = null

        fun platformComponent(platformComponent: AppComponent): Builder = apply { this.platformComponent = platformComponent }

        fun repositoryComponent(repositoryComponent: AppComponent): Builder = apply { this.repositoryComponent = repositoryComponent }

        /**
         * build() throws IllegalStateException naming whichever component was left unset, so both
         * setters must be called first. Nothing stops the same AppComponent from being passed to
         * both.
         */
        fun build(): DaggerCatalogComponent = DaggerCatalogComponent(
            checkNotNull(platformComponent) { "PlatformComponent must be set" },
            checkNotNull(repositoryComponent) { "RepositoryComponent must be set" },
        )
    }

    fun inject(fragment: SearchFragment) {
        // The auth and catalog sources are read once per injection and passed to every use case
        // below. FavoritesCache, the favorite checks and the add and remove cases therefore get
        // the same references within one call.
        val authDataSource = repositoryComponent.authDataSource
        val catalogDataSource = repositoryComponent.catalogDataSource
        // The view is set inside also, before the fragment's field is assigned. Calling inject
        // again replaces the fragment's presenter with a new one.
        fragment.presenter = SearchPresenter(
            platformComponent.rxScheduler,
            FindGoods(catalogDataSource),
            SubscribeToFavoriteChanges(catalogDataSource),
            CheckIfProductsFavorites(
                catalogDataSource,
                authDataSource,
                FavoritesCache(authDataSource, repositoryComponent.userDataSource, catalogDataSource),
            ),
            AddFavoriteProduct(authDataSource, catalogDataSource),
            RemoveFavoriteProduct(authDataSource, catalogDataSource),
            RequestSettings(authDataSource, platformComponent.buildConfig),
            platformComponent.analytics,
        ).also { it.view = fragment }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
