/*
 * Builds the catalog screen by joining an MVI store with a product-list component, both set up
 * from the route arguments. User actions from the list and from state callbacks go out through one
 * shared event flow, and so do the share labels the store publishes. The store state and the list
 * state are combined into a single StateFlow, and each pair becomes a toolbar title plus one
 * CatalogScreenState. Property initializers run in the order they are declared, so the store and
 * the intents flow exist before the init block binds to them.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.catalog.ProductListView
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogContract
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStore
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory
import ru.dalvoza.util.combineState
import app.component.ComponentHost
import app.component.DefaultComponentHost
import app.ui.catalog.Callback
import app.ui.catalog.ProductClickListener
import app.ui.catalog.ProductFloatListener
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.catalog.catalog.ui.CardFormat
import ru.dalvoza.presentation.catalog.catalog.ui.FilterBarState
import storekeeper.getOrCreateStore
import text.Badge
import kotlinx.collections.immutable.PersistentList

class DefaultCatalogComponent(
    private val storeFactory: CatalogStoreFactory.Factory,
    private val resourceManager: SortOptionsViewModel,
    private val productListComponentFactory: ProductListView.ProductListComponentFactory,
    componentContext: DefaultComponentHost,
    private val arguments: CatalogRoute
) : CatalogViewModel, ComponentHost by componentContext {

    companion object {

        /**
         * Returns true only for category, category-filter and collection routes whose id or slug
         * is non-empty; every other route gives false. Its result is used as the search-visible
         * flag.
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
     * Only the category-filter and collection routes seed the list with segments and a sort; other
     * routes start with no segments and a null sort. The three listeners forward product clicks,
     * float values and the filter callback into the intents flow.
     */
    private val productListComponent = productListComponentFactory.create(
        true,
        when (arguments) {
            is CatalogRoute.CategoryFilterRoute ->
                arguments.segments
            is CatalogRoute.CollectionRoute -> arguments.segments
            else -> emptySet()
        }.toList(),
        when (arguments) {
            is CatalogRoute.CategoryFilterRoute -> arguments.sort
            is CatalogRoute.CollectionRoute -> arguments.sort
            else -> null
        },
        arguments.productsSource,
        // The product list runs in the catalog's own host: same lifecycle, state and instance keepers.
        componentContext,
        object : ProductClickListener {
            override fun onClick(product: Product) {
                intents.tryEmit(CatalogViewModel.CatalogEvent.ProductDetailsEvent(product))
            }
        },
        object : ProductFloatListener {
            override fun onFloat(product: Product, value: Float) {
                intents.tryEmit(CatalogViewModel.CatalogEvent.AddToCartSizeDialogEvent(product, value))
            }
        },
        object : Callback {
            override fun invoke() {
                intents.tryEmit(CatalogViewModel.CatalogEvent.ShowFiltersEvent)
            }
        }
    )

    /**
     * The store is kept in the instance keeper under CatalogStore::class, so the keeper's existing
     * instance is reused rather than building a new store from the route.
     */
    private val store: CatalogStore = componentContext.instanceKeeper.getOrCreateStore(CatalogStore::class) {
        storeFactory.create(arguments).create()
    }

    /**
     * There is no replay. tryEmit stores up to 100 pending events without suspending, and any
     * event emitted while no one collects is lost.
     */
    private val intents =
        MutableSharedFlow<CatalogViewModel.CatalogEvent>(extraBufferCapacity = 100)

    override val events: Flow<CatalogViewModel.CatalogEvent>
        get() = intents

    init {
        // Labels are collected from lifecycle create to destroy on the shared dispatcher. Here
        // emit may suspend instead of dropping an event the way tryEmit can.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, CoroutineDefaults.dispatcher) {
            store.labels bindTo {
                when (it) {
                    is CatalogContract.CatalogEffect.ShareTextEffect -> intents.emit(CatalogViewModel.CatalogEvent.ShareCatalogTextEvent(it.shareText))
                    is CatalogContract.CatalogEffect.ShareCatalog -> intents.emit(CatalogViewModel.CatalogEvent.ShareCatalogEvent(it.referralLinkDescription))
                }
            }
        }
    }

    /**
     * A change in either source recomputes the whole screen state through screenState.
     */
    override val state: StateFlow<StateWithToolbarState<CatalogScreenState>> =
        combineState(store.stateFlow, productListComponent.state) { state, productListState ->
            resourceManager.screenState(state, productListState)
        }

    /**
     * The product list takes a persistent list, so the incoming list is converted first.
     */
    override fun setSegments(segments: ImmutableList<String>) {
        productListComponent.setSegments(segments.toPersistentList())
    }

    /**
     * Retry is passed to the list component only.
     */
    override fun retry() {
        productListComponent.retry()
    }

    /**
     * The toolbar title is the route's category name until the store has loaded the category.
     * Back goes out through ShowCartEvent, which the fragment turns into a back command.
     */
    private fun SortOptionsViewModel.screenState(
        state: CatalogContract.CatalogState,
        productListState: ProductListView.State,
    ): StateWithToolbarState<CatalogScreenState> {
        // Category routes use the category name, the search route uses the query, and any other
        // route has no title of its own.
        val routeTitle = when (arguments) {
            is CatalogRoute.CategoryRoute -> arguments.category.name
            is CatalogRoute.CategoryFilterRoute -> arguments.category.name
            is CatalogRoute.SearchRoute -> arguments.query
            else -> null
        }
        // A non-null parentCategoryName from a ready store replaces the route title.
        val title = (state as? CatalogContract.CatalogState.ReadyState)?.parentCategoryName ?: routeTitle
        // Sharing is offered only when the route yields a category id or slug.
        val shareCatalogVisible = arguments.getCategoryIdOrSlug() != null
        val isSearchVisible = hasSearchQuery(this@DefaultCatalogComponent)
        // The lambda captures the segments and sort from this snapshot of the list state, so each
        // new state builds a new lambda.
        val onShareCatalogClick = {
            store.accept(CatalogContract.CatalogAction.ShareCatalogAction(productListState.segments, productListState.sortType))
        }
        val onSearchClick = { intents.tryEmit(CatalogViewModel.CatalogEvent.ShowSizeGuideEvent); Unit }
        val onCatalogGroupsClick = { intents.tryEmit(CatalogViewModel.CatalogEvent.ShowSortEvent); Unit }
        // Branch order sets priority: store error, then list error, then loading until the store
        // is ready, then empty, then ready. For example, a ready store with a list error gives
        // Error, and a loading store with an empty list gives Loading.
        val screenState: CatalogScreenState = when {
            state is CatalogContract.CatalogState.ErrorState -> CatalogScreenState.Error(state.error, ::retry)
            productListState.error != null -> CatalogScreenState.Error(productListState.error, ::retry)
            state !is CatalogContract.CatalogState.ReadyState -> CatalogScreenState.Loading
            // Ready counts the selected segments for the filter badge. It picks the sort option
            // matching the list's sort type, or the first option if none matches, so sortOptions
            // must not be empty. The filter bar is hidden on the History route.
            productListState.isEmpty -> CatalogScreenState.Empty(
                shareCatalogVisible, isSearchVisible, onShareCatalogClick, onCatalogGroupsClick, onSearchClick
            )
            else -> CatalogScreenState.Ready(
                productListComponent = productListComponent,
                shareCatalogVisible = shareCatalogVisible,
                categories = state.categories.toPersistentList(),
                filterBarState = FilterBarState(
                    filterCounter = productListState.segments.size,
                    sortTypes = sortOptions,
                    selectSortType = sortOptions.firstOrNull { it.type == productListState.sortType } ?: sortOptions.first(),
                    cardFormat = if (productListState.isLargeCard) CardFormat.Long else CardFormat.Short,
                    onCardFormatLongClick = { productListComponent.setLargeCard(true) },
                    onCardFormatShortClick = { productListComponent.setLargeCard(false) },
                    onFilterClick = {
                        intents.tryEmit(CatalogViewModel.CatalogEvent.ApplyFilterEvent(arguments.productsSource, productListState.segments.toSet()))
                    },
                ),
                isVisibleFilterBar = arguments !is CatalogRoute.History,
                isSearchVisible = isSearchVisible,
                onCategoryClick = { intents.tryEmit(CatalogViewModel.CatalogEvent.CategorySelectedEvent(it)) },
                onSelectSortClick = { productListComponent.setSort(it) },
                onSearchClick = onSearchClick,
                onShareCatalogClick = onShareCatalogClick,
                onRetryClick = ::retry,
                onCatalogGroupsClick = onCatalogGroupsClick,
            )
        }
        // A null title falls back to the catalog string resource.
        return StateWithToolbarState(
            toolbarTitle = if (title != null) Badge.Plain(title) else Badge.Distance(ru.dalvoza.R.string.catalog),
            state = screenState,
            onBackPressed = { intents.tryEmit(CatalogViewModel.CatalogEvent.ShowCartEvent) },
        )
    }
}
