/*
 * Presents the favorites screen: it gets its store from the host's instance keeper, builds the
 * product list in the same host, and reports the screen state to Compose. The needsReload flag is
 * set when the catalog use case emits a change or when the store publishes ShouldReload.
 * FavoritesLifecycleObserver reads the flag on resume and reloads the list once. The store's Exit
 * label is passed out through the outputs flow.
 */
package ru.dalvoza.favorites.product.presentation

import app.ui.catalog.Callback
import app.ui.catalog.ProductClickListener
import app.ui.catalog.ProductFloatListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.component.ComponentHost
import app.component.DefaultComponentHost
import app.ui.catalog.ProductListView
import storekeeper.getOrCreateStore
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.asFlow
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.GetCatalogUseCase
import ru.dalvoza.favorites.product.domain.FavoritesStore
import ru.dalvoza.favorites.product.domain.FavoritesStoreFactory

class DefaultFavoritesComponent(
    private val storeFactory: FavoritesStoreFactory.StoreFactoryProvider,
    dispatchers: SharedInstanceHolder,
    private val productListComponentFactory: ProductListView.ProductListComponentFactory,
    private val authDataSource: AuthDataSource,
    private val subscribeToFavoriteChanges: GetCatalogUseCase,
    componentContext: DefaultComponentHost,
    onProductClicked: ProductClickListener,
    onShowCartDialog: ProductFloatListener,
    onGoToCartClicked: Callback
) : FavoriteProductsComponent, ComponentHost by componentContext {

    /**
     * The store is keyed by the FavoritesStore class in the host's instance keeper. The factory
     * provider is reached only inside the creation lambda.
     */
    private val store = componentContext.instanceKeeper.getOrCreateStore(FavoritesStore::class) {
        storeFactory.getStoreFactory().create()
    }

    val productList = productListComponentFactory.create(
        false,
        emptyList(),
        null,
        CatalogTarget.NoFilterTarget,
        // The product list runs in the favourites' own host: same lifecycle, state and instance keepers.
        componentContext,
        onProductClicked,
        onShowCartDialog,
        onGoToCartClicked
    )

    /**
     * Shared with FavoritesLifecycleObserver: the bindings below set it, and the observer clears
     * it on resume after retrying the list.
     */
    var needsReload = false

    @Composable
    override fun collectState(): FavoritesScreenState {
        // A non-null session counts as signed in. collectAsState recomposes the screen whenever
        // the session value changes.
        val isAuthorized = authDataSource.observeSession().collectAsState().value != null
        return FavoritesScreenState(
            isAuthorized = isAuthorized,
            productList = productList
        )
    }

    /**
     * With no replay, an Exit emitted while nothing collects is not kept. The one extra buffer
     * slot lets tryEmit succeed while a collector is still busy.
     */
    private val outputs = MutableSharedFlow<FavoriteProductsComponent.Output>(extraBufferCapacity = 1)

    override fun getOutputs(): Flow<FavoriteProductsComponent.Output> {
        return outputs
    }

    init {
        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(FavoritesLifecycleObserver(lifecycle, this))
        // The bindings live from create to destroy, not just while resumed. This lets changes made
        // elsewhere still set the flag. They run on dispatchers.immediate.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.immediate) {
            // The use case returns an Rx stream, and asFlow adapts it so the coroutine binder can
            // collect it.
            subscribeToFavoriteChanges.execute(Empty).asFlow() bindTo {
                // Any change of the favorites marks the list for reloading
                needsReload = true
            }
            store.labels bindTo {
                when (it) {
                    FavoritesStore.Label.Exit -> {
                        outputs.tryEmit(FavoriteProductsComponent.Output.Exit)
                    }

                    FavoritesStore.Label.ShouldReload -> {
                        needsReload = true
                    }
                }
            }
        }
    }
}
