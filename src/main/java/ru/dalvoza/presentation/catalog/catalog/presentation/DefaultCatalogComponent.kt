package ru.dalvoza.presentation.catalog.catalog.presentation

import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import app.payment.AztecWriter
import kotlin.collections.A_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.catalog.ProductListView
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogContract
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStore
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory
import ru.dalvoza.util.combineState
import kotlinx.collections.immutable.PersistentList as e_2

class DefaultCatalogComponent(
    private val storeFactory: CatalogStoreFactory.Factory,
    private val resourceManager: SortOptionsViewModel,
    private val productListComponentFactory: ProductListView.ProductListComponentFactory,
    componentContext: j3.b_2,
    private val arguments: CatalogRoute
) : CatalogViewModel, j3.a_2 by componentContext {

    companion object {

        /**
         * Search is visible only for category, category-filter and collection routes with a
         * non-empty id or slug; every other route hides it.
         */
        fun hasSearchQuery(component: DefaultCatalogComponent) = with(component.arguments) {
            when (this) {
                is CatalogRoute.CategoryRoute -> category.id.isNotEmpty()
                is CatalogRoute.CategoryFilterRoute -> category.id.isNotEmpty()
                is CatalogRoute.CollectionRoute -> idOrSlug.isNotEmpty()
                else -> false
            }
        }
    }

    /**
     * Only filter and collection routes pass segments and a sort; other routes start with an empty
     * set and a null sort.
     */
    private val productListComponent = productListComponentFactory.create(
        true,
        A_2.W(
            when (arguments) {
                is CatalogRoute.CategoryFilterRoute ->
                    arguments.segments
                is CatalogRoute.CollectionRoute -> arguments.segments
                else -> emptySet()
            }
        ),
        when (arguments) {
            is CatalogRoute.CategoryFilterRoute -> arguments.sort
            is CatalogRoute.CollectionRoute -> arguments.sort
            else -> null
        },
        arguments.productsSource,
        AztecWriter.createProductListComponent(componentContext),
        { store.accept(CatalogStore.Intent.ProductsEmpty) },
        { store.accept(CatalogStore.Intent.ProductsError) },
        ::retry
    )

    private val store: CatalogStore = s3.a_2.a(componentContext.c, CatalogStore::class) {
        storeFactory.create(
            initialState = CatalogContract.State(
                initialProductsSource = arguments.productsSource,
                isSearchVisible = hasSearchQuery(this)
            )
        )
    }

    /**
     * With no replay, events sent while nobody collects are dropped. tryEmit fails only once 100
     * events are buffered for a slow collector.
     */
    private val intents =
        MutableSharedFlow<CatalogViewModel.CatalogEvent>(extraBufferCapacity = 100)

    override val events: Flow<CatalogViewModel.CatalogEvent>
        get() = intents

    init {
        bind(componentContext.a, BinderLifecycleMode.CREATE_DESTROY, CoroutineDefaults.dispatcher) {
            store.labels bindTo {
                // emit suspends when the buffer is full, rather than dropping the event as tryEmit
                // would.
                if (it is CatalogStore.Label.SearchSelected) intents.emit(CatalogViewModel.CatalogEvent.SelectPlaceEvent)
            }
        }
    }

    override val screenStates: StateFlow<StateWithToolbarState<CatalogScreenState>> =
        combineState(store.stateFlow, productListComponent.combinedState) { state, productListState ->
            resourceManager.screenState(state, productListState)
        }

    override fun setSegments(segments: e_2<String>) {
        productListComponent.setSegments(segments)
    }

    override fun retry() {
        intents.tryEmit(CatalogViewModel.CatalogEvent.ShowCartEvent)
    }
}
