/*
 * Builds the home screen's MVIKotlin store, which loads app settings, then a banner group with its
 * slider products and favorite flags, and keeps that state up to date. On start the bootstrapper
 * sends Init, which launches collectors for authorization, banner history and favorite changes and
 * forwards LoadState. LoadState moves the store one step each time, from SettingsLoaded to
 * ShouldLoadBannerGroup to Ready, and each successful step forwards LoadState again. Executor
 * messages either replace the whole state or report an error, and the reducer wraps the replaced
 * state inside Error. User intents either publish navigation effects or patch fields of Ready, and
 * OnClose on Error restores the previous state and resumes loading.
 */
package ru.dalvoza.home.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AppConfig
import ru.dalvoza.domain.auth.AuthUseCase2
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.GetCatalogUseCase
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.promotion.BannerPlaceName
import ru.dalvoza.domain.promotion.PromotionDataSource

/**
 * bannerGroupName picks the group that loadBannerGroup requests and is copied into
 * Ready.groupName; the remaining parameters are the sources the executor calls.
 */
internal class HomeStoreFactory(
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    private val promotionDataSource: PromotionDataSource,
    private val catalogDataSource: CatalogDataSource,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val subscribeToFavoriteChanges: GetCatalogUseCase,
    private val requestSettings: AuthUseCase2,
    private val subscribeToAuthorization: ObserveAuthUseCase,
    private val bannerGroupName: BannerPlaceName,
) {

    /**
     * Internal actions: only the bootstrapper sends Init, while the executor forwards LoadState to
     * itself after a loading step, on an authorization change and on OnClose.
     */
    sealed interface Action {
        object Init : Action
        object LoadState : Action
    }

    /**
     * StateMessage replaces the state as a whole, so executor code builds partial updates itself
     * with copy on a state() snapshot; ErrorMessage makes the reducer wrap the current state.
     */
    sealed interface Message{
        class StateMessage(
            val newState: FeaturedStore.State
            ): Message
        class ErrorMessage(
            val err: Throwable
        ) : Message
    }

    /**
     * The bootstrapper sends Init once when the store starts; the collectors it launches live as
     * long as the executor scope.
     */
    fun create(): FeaturedStore =
        object : FeaturedStore,
            Store<FeaturedStore.Action, FeaturedStore.State, FeaturedStore.Effect> by storeFactory.create(
                name = "HomeStore",
                initialState = FeaturedStore.State.SettingsLoaded,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::ExecutorImpl,
                reducer = Reducer
            ) {}

    /**
     * Builds a HomeStoreFactory bound to one banner group name.
     */
    interface Factory {
        fun create(bannerGroupName: BannerPlaceName): HomeStoreFactory
    }
    /**
     * Example: an ErrorMessage while in Ready gives Error(previousState = Ready, error), and
     * OnClose later dispatches that Ready back. An ErrorMessage while already in Error nests that
     * Error as previousState.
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

    /**
     * Declared inner so it can reach the outer data sources and bannerGroupName. It runs all
     * asynchronous work in the executor scope and reads the live state through state().
     */
    private inner class ExecutorImpl :
        CoroutineExecutor<FeaturedStore.Action, Action, FeaturedStore.State, Message, FeaturedStore.Effect>() {

        override fun executeAction(action: Action) {
            when (action) {
                Action.Init -> {
                    // Every authorization change resets the store to its initial state and
                    // reloads, so the screen is rebuilt on every emission.
                    scope.launch {
                        // The emitted value is discarded, so every emission triggers a reset and
                        // reload, whatever it carries.
                        subscribeToAuthorization.execute(Empty).map { Unit }.asFlow().collect {
                            // Dispatching SettingsLoaded before forwarding is needed because
                            // LoadState only acts on SettingsLoaded or ShouldLoadBannerGroup. From
                            // Ready the reload would otherwise do nothing.
                            dispatch(Message.StateMessage(FeaturedStore.State.SettingsLoaded))
                            forward(Action.LoadState)
                        }
                    }
                    // History updates are applied only once Ready; before that the list comes
                    // from getBannerHistoryIds when the group loads.
                    scope.launch {
                        promotionDataSource.getBannerHistoryState().collect { bannerHistoryIds ->
                            val state = state()
                            if (state is FeaturedStore.State.Ready) {
                                dispatch(
                                    Message.StateMessage(
                                        state.copy(bannerHistoryIds = bannerHistoryIds.toImmutableList())
                                    )
                                )
                            }
                        }
                    }
                    // Only the product the change names is updated; changes that arrive while the
                    // state is not Ready are dropped.
                    scope.launch {
                        subscribeToFavoriteChanges.execute(Empty).asFlow().collect { change ->
                            val state = state()
                            if (state is FeaturedStore.State.Ready) {
                                // Example with favorites [a, b]: (c, true) gives [a, b, c], while
                                // (a, true) leaves the list as is so no duplicate is added. (b,
                                // false) gives [a], and removing an id that is not present leaves
                                // the list unchanged.
                                val favorites = if (change.isFavorite) {
                                    if (change.productId in state.favorites) state.favorites else state.favorites + change.productId
                                } else {
                                    state.favorites - change.productId
                                }
                                dispatch(Message.StateMessage(state.copy(favorites = favorites.toImmutableList())))
                            }
                        }
                    }
                    // Starts the loading chain from the initial SettingsLoaded state.
                    forward(Action.LoadState)
                }

                // Advances the store to the next loading step for the current state; any other
                // state makes it a no-op.
                Action.LoadState -> when (val state = state()) {
                    is FeaturedStore.State.SettingsLoaded -> scope.launch {
                        // A failed settings request ends in Error(SettingsLoaded, error).
                        when (val authResult = requestSettings.authorizeCustomer()) {
                            is Result.Failure -> dispatch(Message.ErrorMessage(err = authResult.error))
                            is Result.Success -> {
                                // The state must be dispatched before forwarding, so the nested
                                // LoadState reads ShouldLoadBannerGroup and calls loadBannerGroup
                                // instead of requesting settings again.
                                dispatch(
                                    Message.StateMessage(
                                        FeaturedStore.State.ShouldLoadBannerGroup(settings = authResult.value.settings)
                                    )
                                )
                                forward(Action.LoadState)
                            }
                        }
                    }

                    is FeaturedStore.State.ShouldLoadBannerGroup -> loadBannerGroup(state.settings)

                    else -> Unit
                }
            }
        }

        /**
         * Loads the group's banner places and the products of its sliders, then the favorite flags
         * of those products, and moves to Ready. A failure keeps the current state as previous.
         */
        private fun loadBannerGroup(settings: AppConfig) {
            scope.launch {
                // A failure here gives Error(previousState = ShouldLoadBannerGroup). A later
                // OnClose restores that state, and its LoadState retries this group load.
                val places = when (val result = promotionDataSource.getBannerPlacesForGroup(bannerGroupName)) {
                    is Result.Success -> result.value
                    is Result.Failure -> {
                        dispatch(Message.ErrorMessage(err = result.error))
                        return@launch
                    }
                }
                val productsMap = when (val result = processProductBanners(places)) {
                    is Result.Success -> result.value
                    is Result.Failure -> {
                        dispatch(Message.ErrorMessage(err = result.error))
                        return@launch
                    }
                }
                // Products of all sliders are checked at once; a failed check shows none as favorite.
                val productIds = productsMap.values.flatten().map { it.productId }.toSet()
                // runCatching also catches a failed await of the Rx result, so a failed check
                // still reaches Ready, only with an empty favorites list.
                val favorites = runCatching {
                    checkIfProductsFavorites(CheckIfProductsFavorites.Params(productIds)).await().toList()
                }.getOrDefault(emptyList())
                dispatch(
                    Message.StateMessage(
                        FeaturedStore.State.Ready(
                            groupName = bannerGroupName,
                            bannerList = places.toImmutableList(),
                            productsMap = productsMap.mapValues { it.value.toImmutableList() }.toImmutableMap(),
                            favorites = favorites.toImmutableList(),
                            bannerHistoryIds = promotionDataSource.getBannerHistoryIds().toImmutableList(),
                            isSearchFocused = false,
                            searchQuery = "",
                            settings = settings
                        )
                    )
                )
            }
        }

        override fun executeIntent(
            intent: FeaturedStore.Action,
        ) {
            // The state is read once here. Every branch, including the favorite coroutine, works
            // on this snapshot, not on later state.
            val state = state()
            when(intent){
                // OnClose does anything only in Error. It restores the wrapped state and forwards
                // LoadState, which resumes from SettingsLoaded or ShouldLoadBannerGroup and does
                // nothing for Ready.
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
                        FeaturedStore.Effect.OnBannerClick(
                            banner
                        )
                    )
                }
                is FeaturedStore.Action.OnNavigationClick -> {
                    val navigationItem = intent.navigationItem
                    publish(
                        FeaturedStore.Effect.OnNavigationClick(
                            navigationItem
                        )
                    )
                }
                is FeaturedStore.Action.OnProductClick -> {
                    val article = intent.article
                    publish(
                        FeaturedStore.Effect.OnProductClick(
                            article
                        )
                    )
                }
                is FeaturedStore.Action.OnSearch -> {
                    val query = intent.query
                    publish(
                        FeaturedStore.Effect.OnSearch(
                            query
                        )
                    )
                }
                is FeaturedStore.Action.OnRetry -> {
                    publish(FeaturedStore.Effect.ShowSearch)
                }
                is FeaturedStore.Action.OnSearchFocusChanged -> when(state){
                    is FeaturedStore.State.Ready -> {
                        // Focus and query changes are kept only in Ready; in any other state they
                        // are ignored.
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
                            // Add or remove is chosen from the favorites at click time; the list
                            // itself changes when the change comes back through the subscription.
                            try {
                                // The choice reads the snapshot favorites. A second click before
                                // the subscription delivers the change therefore repeats the same
                                // operation.
                                if (intent.productId in state.favorites) {
                                    removeFavoriteProduct.execute(RemoveFavoriteProduct.RemoveFavoriteProductParams(intent.productId)).await()
                                } else {
                                    addFavoriteProduct.execute(AddFavoriteProduct.AddFavoriteProductParams(intent.productId)).await()
                                }
                            } catch (e: Exception) {
                                // A failed add or remove moves the store to Error, keeping Ready
                                // as previousState.
                                dispatch(Message.ErrorMessage(err = e))
                            }
                        }
                    }
                    else -> Unit
                }
                is FeaturedStore.Action.OnStoriesClick -> when(state){
                    is FeaturedStore.State.Ready -> {
                        // An unknown bannerPlaceId returns from executeIntent without publishing
                        // anything. Otherwise the effect carries all banners of that place along
                        // with the clicked one.
                        val bannerPlace = state.bannerList.find { it.id == intent.bannerPlaceId } ?: return
                        publish(
                            FeaturedStore.Effect.OnStoriesClick(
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
         * Maps each product slider's productSet to its loaded products. Places of other types, and
         * sliders without data or slider options, add no entry. Two sliders with the same
         * productSet keep only the later result, and an empty list gives Success with an empty
         * map.
         */
        private suspend fun processProductBanners(
            bannerList: List<BannerPlace>
        ): Result<Map<String, List<Product>>> {
            val catalogProductList: MutableMap<String, List<Product>> = mutableMapOf()
            // map is used only to loop, and its result is dropped. Because map and let are inline,
            // the return inside exits processProductBanners directly with the first failure.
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
                value = catalogProductList.toImmutableMap()
            )
        }

    }
}
