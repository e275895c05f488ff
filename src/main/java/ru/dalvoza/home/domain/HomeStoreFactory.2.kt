package ru.dalvoza.home.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.GetCatalogUseCase
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.PlaceName
import ru.dalvoza.domain.promotion.PromotionDataSource

internal class HomeStoreFactory(
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    private val promotionDataSource: PromotionDataSource,
    private val catalogDataSource: CatalogDataSource,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val subscribeToFavoriteChanges: GetCatalogUseCase,
    private val requestSettings: AuthUseCase,
    private val subscribeToAuthorization: ObserveAuthUseCase,
    private val bannerGroupName: PlaceName,
) {

    /**
     * Internal actions that only the executor forwards to itself; they are separate from the
     * screen's intents.
     */
    sealed interface Action {
        object Init : Action
        object LoadState : Action
    }

    /**
     * Everything the reducer receives: either a complete replacement state or a failure to wrap
     * around the current state.
     */
    sealed interface Message{
        class StateMessage(
            val newState: FeaturedStore.State
            ): Message
        class ErrorMessage(
            val err: Throwable
        ) : Message
    }

    interface Factory {
        fun create(bannerGroupName: PlaceName): HomeStoreFactory
    }
    /**
     * Any error keeps the state it interrupted as previousState, so OnClose can put that state
     * back.
     */
    object Reducer: com.arkivanov.mvikotlin.core.store.Reducer<FeaturedStore.State, Message> {
        override fun FeaturedStore.State.reduce(msg: Message): FeaturedStore.State {
            return when(msg){
                is Message.ErrorMessage -> FeaturedStore.State.Error(
                    previousState = this,
                    error = msg.err
                )
                is Message.StateMessage -> msg.newState
            }
        }
    }

    private inner class ExecutorImpl :
        CoroutineExecutor<FeaturedStore.Action, Action, FeaturedStore.State, Message, FeaturedStore.Effect>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when(action){
                // Starts three long-lived subscriptions, then triggers the first load.
                Action.Init -> {
                    scope.launch {
                       // Each authorization emission resets the state to SettingsLoaded and
                       // reloads, so the screen is rebuilt on every emission.
                       subscribeToAuthorization().collect{
                           dispatch(Message.StateMessage(FeaturedStore.State.SettingsLoaded))
                           forward(Action.LoadState)
                       }
                    }
                    scope.launch {
                        // The state is read once when this coroutine starts. If it is not Ready
                        // then, the favorite flags are not checked at all.
                        val state = state()
                        if (state is FeaturedStore.State.Ready) {
                            checkIfProductsFavorites(state.productList.map { it.article })
                                .onSuccess { favoriteArticles ->
                                    dispatch(
                                        Message.StateMessage(
                                            state.copy(
                                                productList = state.productList.map { product ->
                                                    product.copy(
                                                        isFavorite = favoriteArticles.contains((product.article))
                                                    )
                                                }
                                            )
                                        )
                                    )
                                }
                        }
                    }
                    scope.launch {
                        // Only the product whose article matches the change is updated. Changes
                        // that arrive while the state is not Ready are dropped.
                        subscribeToFavoriteChanges.invoke().collect { favoriteProduct ->
                            val storeState = state()
                            if (storeState is FeaturedStore.State.Ready) {
                                dispatch(
                                    Message.StateMessage(
                                        storeState.copy(
                                            productList = storeState.productList.map { product ->
                                                product.takeIf {
                                                    it.article != favoriteProduct.article
                                                } ?: product.copy(
                                                    isFavorite = favoriteProduct.isFavorited
                                                )
                                            }
                                        )
                                    )
                                )
                            }

                        }
                    }
                    // LoadState acts only on SettingsLoaded and ShouldLoadBannerGroup; any other
                    // state makes it a no-op.
                    forward(Action.LoadState)
                }
                Action.LoadState -> when(val state = state()){
                    is FeaturedStore.State.SettingsLoaded -> {
                        scope.launch {
                            // A failure is wrapped by the reducer into Error, keeping the current
                            // state as previousState.
                            requestSettings()
                                .onSuccess {
                                    dispatch(
                                        Message.StateMessage(
                                            FeaturedStore.State.Ready(
                                                bannerList = it.bannerList,
                                                navigationList = it.navigationList,
                                                productList = it.productSet.products.take(5).map { product ->
                                                    product.copy(
                                                        oldPrice = if (product.oldPrice != null && product.oldPrice == product.price) null else product.oldPrice
                                                    )
                                                },
                                                catalogProductSet = it.productSet.copy(
                                                    products = it.productSet.products.take(5).map { product ->
                                                        product.copy(
                                                            oldPrice = if (product.oldPrice != null && product.oldPrice == product.price) null else product.oldPrice
                                                        )
                                                    }
                                                ),
                                                fastMenuItemList = it.fastMenuItemList
                                            )
                                        )
                                    )

                                    // Re-evaluates LoadState against the state just dispatched; a
                                    // Ready state falls into the no-op branch.
                                    forward(Action.LoadState)
                                }
                                .onFailure {
                                    dispatch(
                                        Message.ErrorMessage(
                                            err = it
                                        )
                                    )
                                }
                        }
                    }
                    is FeaturedStore.State.ShouldLoadBannerGroup -> {
                        scope.launch {
                            // The group name is taken from the state seen when LoadState ran,
                            // before the coroutine starts.
                            val bannerGroupName = state.bannerGroupName
                            val currentState = state()
                            // Proceeds only if the state read inside the coroutine is Ready.
                            if (currentState is FeaturedStore.State.Ready) {
                                promotionDataSource.loadBannerList(bannerGroupName)
                                    .onSuccess { bannerList ->
                                        val catalogProductResult = processProductBanners(bannerList)
                                        // A failed slider records the group in failedLoadList and
                                        // leaves products and banners unchanged.
                                        when (catalogProductResult) {
                                            is Result.Failure -> dispatch(
                                                Message.StateMessage(
                                                    currentState.copy(
                                                        bannerGroupName = bannerGroupName,
                                                        failedLoadList = currentState.failedLoadList
                                                            .plus(bannerGroupName)
                                                    )
                                                )
                                            )

                                            is Result.Success -> {
                                                // On success productList is replaced by all slider
                                                // products flattened together, and the banner list
                                                // by the newly loaded one.
                                                dispatch(
                                                    Message.StateMessage(
                                                        currentState.copy(
                                                            bannerGroupName = bannerGroupName,
                                                            productList = catalogProductResult.value.values
                                                                .flatten(),
                                                            bannerList = bannerList
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    .onFailure {
                                        // A failed banner request is recorded the same way as a
                                        // failed slider, so both failures look identical in state.
                                        dispatch(
                                            Message.StateMessage(
                                                currentState.copy(
                                                    bannerGroupName = bannerGroupName,
                                                    failedLoadList = currentState.failedLoadList
                                                        .plus(bannerGroupName)
                                                )
                                            )
                                        )
                                    }
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }

        override fun executeIntent(
            intent: FeaturedStore.Action,
        ) {
            super.executeIntent(intent)
            // One snapshot is used for the whole intent, including inside the coroutine launched
            // for favorites.
            val state = state()
            when(intent){
                // Closing does nothing outside Error. In Error it restores the interrupted state
                // and retries loading.
                FeaturedStore.Action.OnClose -> when(state){
                    is FeaturedStore.State.Error -> {
                        val previousState = state.previousState
                        dispatch(
                            Message.StateMessage(
                                previousState
                            )
                        )
                        forward(
                            Action.LoadState
                        )
                    }
                    else -> Unit
                }
                is FeaturedStore.Action.OnBannerClick -> {
                    val banner = intent.banner
                    publish(
                        FeaturedStore.Effect.OpenBanner(
                            banner
                        )
                    )
                }
                is FeaturedStore.Action.OnNavigationClick -> {
                    val navigationItem = intent.navigationItem
                    publish(
                        FeaturedStore.Effect.OpenNavigation(
                            navigationItem
                        )
                    )
                }
                is FeaturedStore.Action.OnProductClick -> {
                    val article = intent.article
                    publish(
                        FeaturedStore.Effect.OpenProduct(
                            article
                        )
                    )
                }
                is FeaturedStore.Action.OnSearch -> {
                    val query = intent.query
                    publish(
                        FeaturedStore.Effect.OpenSearch(
                            query
                        )
                    )
                }
                is FeaturedStore.Action.OnRetry -> {
                    publish(FeaturedStore.Effect.ShowSearch)
                }
                is FeaturedStore.Action.OnSearchFocusChanged -> when(state){
                    is FeaturedStore.State.Ready -> {
                        // Search focus and query are only stored in Ready; in any other state they
                        // are dropped.
                        dispatch(
                            Message.StateMessage(
                                newState = state.copy(
                                    isSearchFocused = intent.isFocused
                                )
                            )
                        )
                    }
                    else -> Unit
                }
                is FeaturedStore.Action.OnSearchQueryChanged -> when(state){
                    is FeaturedStore.State.Ready -> {
                        dispatch(
                            Message.StateMessage(
                                newState = state.copy(
                                    searchQuery = intent.query
                                )
                            )
                        )
                    }
                    else -> Unit
                }
                is FeaturedStore.Action.OnFavoriteClick -> when(state){
                    is FeaturedStore.State.Ready -> {
                        scope.launch {
                            // The toggle happens only after requestSettings succeeds; on its
                            // failure the click has no effect.
                            requestSettings()
                                .onSuccess {
                                    // This is the snapshot taken when the intent arrived, not the
                                    // current state.
                                    val storeState = state
                                    dispatch(
                                        Message.StateMessage(
                                            newState = storeState.copy(
                                                productList = storeState.productList
                                                    .map { product ->
                                                        product.takeIf { it.article != intent.article } ?: product.copy(
                                                            isFavorite = !product.isFavorite!!
                                                        )
                                                    }
                                            )
                                        )
                                    )
                                    // On failure the state from before the optimistic toggle is restored
                                    if (state.isProductFavorite(intent.article)) {
                                        // The choice between remove and add uses the flag from
                                        // before the optimistic toggle.
                                        removeFavoriteProduct(intent.article)
                                            .onFailure {
                                                dispatch(
                                                    Message.StateMessage(
                                                        newState = storeState
                                                    )
                                                )
                                            }
                                    } else {
                                        addFavoriteProduct(intent.article)
                                            .onFailure {
                                                dispatch(
                                                    Message.StateMessage(
                                                        newState = storeState
                                                    )
                                                )
                                            }
                                    }
                                }
                        }
                    }
                    else -> Unit
                }
                is FeaturedStore.Action.OnStoriesClick -> when(state){
                    is FeaturedStore.State.Ready -> {
                        // An unknown bannerPlaceId ends the intent without publishing any effect.
                        val bannerPlace = state.bannerList.find { it.id == intent.bannerPlaceId } ?: return
                        publish(
                            FeaturedStore.Effect.OpenStories(
                                selectedBanner = intent.banner,
                                banners = bannerPlace.banners
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Loads products for every PRODUCTS_SLIDER place, keyed by productSet.
         */
        private suspend fun processProductBanners(
            bannerList: List<BannerPlace>
        ): Result<Map<String, List<ProductPreview>>> {
            val catalogProductList: MutableMap<String, List<ProductPreview>> = mutableMapOf()
            // Places of other types, or with no slider options, are skipped; an empty list yields
            // Success with an empty map.
            bannerList.map {
                if (it.placeType == BannerPlace.PlaceType.PRODUCTS_SLIDER) {
                    it.data?.productSliderOptions?.let { options ->
                        val productSet = options.productSet
                        // The first failed product slider aborts the whole result
                        when (val productResult = catalogDataSource.loadProduct(options.maxCount, productSet)) {
                            is Result.Success -> catalogProductList.put(productSet, productResult.value)
                            is Result.Failure -> return Result.Failure(productResult.error)
                        }
                    }
                }
            }
            return Result.Success(
                value = y9.a_2.e(catalogProductList)
            )
        }

    }
}
