/*
 * Builds the product list screen as a component that turns user actions into ProductListStore
 * intents and renders the store's state through ProductListContent. The store is requested from
 * the instance keeper with a factory lambda, and a local large-card flag is combined with the
 * store's state flow. That combination feeds the public State summary, and Content reads the same
 * two flows to choose what to draw. Sorting, segment changes, retry, favorites, paging and
 * add-to-cart all go through the store; only the large-card flag is held here.
 */
package ru.dalvoza.feature.catalog.product.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import app.component.ComponentHost
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.catalog.Callback
import app.ui.catalog.ProductClickListener
import app.ui.catalog.ProductFloatListener
import app.ui.catalog.ProductListView
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStoreFactory
import ru.dalvoza.util.combineState
import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct
import ru.pridano.design.compose.designsystem.card.CartButtonState
import storekeeper.getOrCreateStore

class DefaultProductListComponent(
    private val baseItemCardStateFromProduct: BaseItemCardStateFromProduct,
    private val productListStoreFactory: ProductListStoreFactory,
    isLargeCard: Boolean,
    private val segments: List<String>,
    private val sort: ProductsSort?,
    private val productsSource: CatalogTarget,
    componentContext: ComponentHost,
    private val onProductClicked: ProductClickListener,
    private val onShowCartDialog: ProductFloatListener,
    private val onGoToCartClicked: Callback,
) : ProductListView, ComponentHost by componentContext {

    /**
     * The factory lambda uses the constructor's segments, sort and source. Later changes to sort
     * or segments are sent as intents and never recreate the store.
     */
    private val store: ProductListStore = componentContext.instanceKeeper.getOrCreateStore {
        productListStoreFactory.create(
            segments = segments,
            sortType = sort,
            productsSource = productsSource,
        )
    }

    /**
     * Starts from the isLargeCard argument and is changed only by setLargeCard. Despite its name,
     * it is the large-card mode flag that both state and Content read.
     */
    private val cartDialogVisible = MutableStateFlow(isLargeCard)

    /**
     * error is non-null only while the store is in Error, and isEmpty is true only in Empty.
     * segments and sortType are read from whichever state the store holds, so they stay current
     * during loading as well.
     */
    override val state: StateFlow<ProductListView.State> =
        combineState(cartDialogVisible, store.stateFlow) { isLargeCard, storeState ->
            ProductListView.State(
                segments = storeState.segments,
                sortType = storeState.sortType,
                isLargeCard = isLargeCard,
                error = (storeState as? ProductListStore.State.Error)?.throwable,
                isEmpty = storeState is ProductListStore.State.Empty,
            )
        }


    /**
     * Each setter below only sends an intent; the resulting state arrives later through
     * store.stateFlow.
     */
    override fun setSort(sortType: ProductsSort) {
        ProductListStore.Intent.UpdateSort(sortType).accept()
    }

    override fun retry() {
        ProductListStore.Intent.Retry.accept()
    }

    override fun setSegments(segments: PersistentList<String>) {
        ProductListStore.Intent.UpdateSegments(segments).accept()
    }

    /**
     * Because both state and Content read this flow, cards switch format without any store round
     * trip.
     */
    override fun setLargeCard(isLargeCard: Boolean) {
        cartDialogVisible.value = isLargeCard
    }

    @Composable
    override fun Content(modifier: Modifier) {
        // Content collects both flows, so it redraws when either the large-card flag or the store
        // state changes.
        val cartDialogVisible = cartDialogVisible.collectAsState()
        val productListState by store.stateFlow.collectAsState()

        // Store Empty is drawn as ProductListState.Loading. ShouldLoad with no earlier readyState
        // is drawn as ProductListState.Empty.
        val state = when (val listState = productListState) {
            // While reloading, the previously loaded products stay on screen if there are any
            is ProductListStore.State.ShouldLoad -> listState.readyState
                ?.asReadyState(
                    isRefreshing = true,
                    isLargeCard = cartDialogVisible.value
                )
                ?: ProductListState.Empty
            is ProductListStore.State.Ready -> listState.asReadyState(
                isRefreshing = false,
                isLargeCard = cartDialogVisible.value
            )
            is ProductListStore.State.Empty -> ProductListState.Loading
            is ProductListStore.State.Error -> ProductListState.Error(
                error = listState.throwable,
                onRetryClick = { ProductListStore.Intent.Retry.accept() }
            )
        }

        ProductListContent(
            state = state,
            modifier = modifier
        )
    }

    /**
     * Favorites are checked by product id. For products A and B with favorites {B}, A gets
     * isFavorite false and B gets true. isPriceRestriction is passed on as
     * addingToFavoriteIsAvailable.
     */
    @Composable
    private fun ProductListStore.State.Ready.asReadyState(
        isRefreshing: Boolean,
        isLargeCard: Boolean
    ) = ProductListState.Ready(
        productsState = products.map { product ->
            val isFavorite = favorites.contains(product.productId)
            baseItemCardStateFromProduct(
                product = product,
                isFavorite = isFavorite,
                addingToFavoriteIsAvailable = isPriceRestriction,
                expectedCardFormat = if (isLargeCard) {
                    // The large-card button maps each of its states to an action. Empty opens the
                    // product, Idle shows the cart dialog with the image ratio, and Success goes
                    // to the cart. Loading sends AddToCart, and Failure does nothing.
                    CartButtonState.Long(
                        cartProductIds = cartProductIds
                    ) { cartButtonState ->
                        when (cartButtonState) {
                            QaItemCartBtnState.State.Empty -> onProductClicked.onClick(product)
                            QaItemCartBtnState.State.Idle -> onShowCartDialog.onFloat(product, productImageRatio)
                            QaItemCartBtnState.State.Success -> onGoToCartClicked.invoke()
                            QaItemCartBtnState.State.Loading -> ProductListStore.Intent.AddToCart(product).accept()
                            QaItemCartBtnState.State.Failure -> {}
                        }
                    }
                } else {
                    // Small cards get CartButtonEmptyState with no handler here, so only item and
                    // favorite clicks are wired for them.
                    CartButtonState.CartButtonEmptyState
                },
                imageRatio = productImageRatio,
                onClickItem = { onProductClicked.onClick(product) },
                onClickFavorite = { ProductListStore.Intent.ToggleFavorite(product.productId).accept() },
            )
        }.toPersistentList(),
        isRefreshing = isRefreshing,
        onRefresh = { ProductListStore.Intent.Retry.accept() },
        loadMoreProducts = {
            ProductListStore.Intent.LoadMoreProducts.accept()
        }
    )

    /**
     * Lets each intent be sent as Intent.accept(), so every user action in this class reaches the
     * same store instance.
     */
    private fun ProductListStore.Intent.accept() {
        store.accept(this)
    }

}
