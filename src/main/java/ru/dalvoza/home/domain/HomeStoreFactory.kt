/*
 * Builds an MVIKotlin store that loads app settings, then one banner group with its products and
 * the favorite flags of those products, and keeps favorites and banner history in step afterwards.
 * The bootstrapper sends Init once, which starts three collectors. Loading is driven by LoadState,
 * which looks at the current state and runs the next step: SettingsLoaded requests settings, and
 * ShouldLoadBannerGroup fetches banners, products and favorites to build Ready. A StateMessage's
 * state becomes the new state as it is, while ErrorMessage wraps the current state in State.Error.
 */
package ru.dalvoza.home.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.AuthSettingsWrapper
import ru.dalvoza.domain.auth.AppConfig
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.FavoriteChange
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.Result2.Failure
import ru.dalvoza.domain.Result2.Success

/**
 * Loading moves from SettingsLoaded to ShouldLoadBannerGroup to Ready, and Error can wrap any of
 * these states.
 */
interface FeaturedStore :
    Store<FeaturedStore.Intent, FeaturedStore.State, FeaturedStore.Effect> {

    sealed class Intent {
        data class OnFavoriteClick(
            val productId: String
        ) : Intent()
    }

    sealed class State {

        object SettingsLoaded : State()

        data class ShouldLoadBannerGroup(
            val settings: AppConfig
        ) : State()

        /**
         * productsMap keeps the keys returned by promotionDataSource.loadProducts, and favorites
         * holds product ids. When setReadyState builds this state, search starts unfocused with no
         * query.
         */
        data class Ready(
            val bannerGroupName: BannerGroupName,
            val bannerList: PersistentList<BannerPlace>,
            val productsMap: PersistentMap<String, PersistentList<Product>>,
            val favorites: PersistentList<String>,
            val bannerHistoryIds: PersistentList<String>,
            val isSearchFocused: Boolean,
            val searchQuery: String,
            val settings: AppConfig
        ) : State()

        /**
         * previousState is whichever state was current when the failure was recorded. LoadState
         * takes no step from here because this state falls into its else branch.
         */
        data class Error(
            val previousState: State,
            val error: Throwable
        ) : State()
    }

    sealed class Effect {
        data class Error(
            val error: Throwable
        ) : Effect()
    }
}

/**
 * bannerGroupName is fixed for the factory, so every store created here loads the same group.
 */
class HomeStoreFactory(
    private val storeFactory: StoreFactory,
    private val promotionDataSource: PromotionDataSource,
    private val catalogDataSource: CatalogDataSource,

    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val subscribeToFavoriteChanges: FavoriteChange,

    private val requestSettings: AuthSettingsWrapper,
    private val subscribeToAuthorization: ObserveAuthUseCase,

    private val bannerGroupName: BannerGroupName,
) {

    /**
     * Each call builds a new store. The anonymous object delegates to the store made by
     * storeFactory so that the result is typed as FeaturedStore.
     */
    fun create(): FeaturedStore =
        object : FeaturedStore,
            Store<FeaturedStore.Intent, FeaturedStore.State, FeaturedStore.Effect> by storeFactory.create(
                name = "HomeStore",
                initialState = FeaturedStore.State.SettingsLoaded,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::ExecutorImpl,
                reducer = Reducer
            ) {}

    /**
     * StateMessage carries a full replacement state, and ErrorMessage asks the reducer to wrap
     * whatever state is current.
     */
    private sealed class Message {
        data class StateMessage(val state: FeaturedStore.State) : Message()
        data class ErrorMessage(val error: Throwable) : Message()
    }

    /**
     * The bootstrapper sends Init once, and LoadState is forwarded by the executor after each
     * loading step.
     */
    private sealed class Action {
        data object Init : Action()
        data object LoadState  : Action()
    }

    /**
     * Example: an ErrorMessage(e) arriving while the state is Ready produces Error(previousState =
     * that Ready, error = e).
     */
    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<FeaturedStore.State, Message> {
        override fun FeaturedStore.State.reduce(msg: Message): FeaturedStore.State {
            return when(msg) {
                is Message.StateMessage -> msg.state
                is Message.ErrorMessage -> FeaturedStore.State.Error(this, msg.error)
            }
        }
    }

    /**
     * It is an inner class so it can use the factory's data sources and bannerGroupName directly.
     */
    private inner class ExecutorImpl :
        CoroutineExecutor<FeaturedStore.Intent, Action, FeaturedStore.State, Message, FeaturedStore.Effect>() {

        override fun executeAction(action: Action) {
            when (action) {
                Action.Init -> {
                    // Every authorization change resets the store to its initial state
                    scope.launch {
                        // Init never forwards LoadState itself, so loading starts only after this
                        // stream emits. Each emission restarts the chain from SettingsLoaded.
                        subscribeToAuthorization(NoParams).asFlow().collect {
                            dispatch(Message.StateMessage(FeaturedStore.State.SettingsLoaded))
                            forward(Action.LoadState)
                        }
                    }

                    scope.launch {
                        promotionDataSource.state.collect { bannerHistoryIds ->
                            val state = state()
                            // History updates are applied only in Ready. In other states they are
                            // dropped, because loadBannerGroup reads the history itself.
                            if (state is FeaturedStore.State.Ready) {
                                dispatch(
                                    Message.StateMessage(
                                        state.copy(bannerHistoryIds = bannerHistoryIds.toPersistentList())
                                    )
                                )
                                forward(Action.LoadState)
                            }
                        }
                    }

                    scope.launch {
                        // map is used only for its side effect of dispatching, and the
                        // argument-less collect keeps draining the stream. Changes that arrive
                        // before Ready are ignored.
                        subscribeToFavoriteChanges(NoParams).asFlow()
                            .map { change ->
                                val state = state() as? FeaturedStore.State.Ready ?: return@map
                                // Example: with favorites [a, b], (c, favorite) gives [a, b, c],
                                // (a, favorite) leaves the list unchanged so no duplicate is
                                // added, and (a, not favorite) gives [b].
                                val favorites = if (change.isFavorite) {
                                    if (change.productId in state.favorites) state.favorites
                                    else state.favorites.add(change.productId)
                                } else {
                                    state.favorites.remove(change.productId)
                                }
                                dispatch(Message.StateMessage(state.copy(favorites = favorites)))
                            }
                            .collect()
                    }
                }

                // Advances the store to the next loading step for the current state
                Action.LoadState -> when (val state = state()) {
                    FeaturedStore.State.SettingsLoaded -> scope.launch {
                        // A Failure becomes an ErrorMessage, which wraps SettingsLoaded in Error.
                        when (val authResult = requestSettings()) {
                            is Failure -> dispatch(Message.ErrorMessage(authResult.error))
                            is Success -> {
                                dispatch(
                                    Message.StateMessage(
                                        FeaturedStore.State.ShouldLoadBannerGroup(
                                            settings = authResult.value.settings
                                        )
                                    )
                                )
                                // This LoadState now sees ShouldLoadBannerGroup and goes on to
                                // loadBannerGroup.
                                forward(Action.LoadState)
                            }
                        }
                    }

                    is FeaturedStore.State.ShouldLoadBannerGroup -> loadBannerGroup(state, ::state)

                    else -> Unit
                }
            }
        }

        override fun executeIntent(intent: FeaturedStore.Intent) {
            val state = state()
            when(intent) {
                is FeaturedStore.Intent.OnFavoriteClick -> {
                    // Clicks are dropped until the store reaches Ready.
                    if (state !is FeaturedStore.State.Ready) return
                    scope.launch {
                        try {
                            // The choice uses the favorites snapshot taken at click time. No state
                            // is dispatched here, so the list changes only when the
                            // favorite-change stream reports the result.
                            if(intent.productId in state.favorites) {
                                removeFavoriteProduct(RemoveFavoriteProduct.Params(productId = intent.productId)).await()
                            } else {
                                addFavoriteProduct(AddFavoriteProduct.Params(productId = intent.productId)).await()
                            }
                        }
                        catch (e: Exception) {
                            // await rethrows a failure of the add or remove call. The error wraps
                            // whatever state is current when the failure arrives, not the snapshot
                            // taken at the click.
                            dispatch(Message.ErrorMessage(e))
                        }
                    }
                }
            }
        }

        /**
         * Asks which of the given ids are favorites. The ids are deduplicated by toSet, and both
         * an error and a missing emission yield an empty list. onResult runs later, inside the
         * launched coroutine.
         */
        private fun getFavoriteProducts(
            productIds: PersistentList<String>,
            onResult : (PersistentList<String>) -> Unit
        ) {
            scope.launch {
                val favorites = checkIfProductsFavorites(CheckIfProductsFavorites.Params(productIds = productIds.toSet()))
                    .toFlowable()
                    .map { it.toList() }
                    .onErrorReturn { persistentListOf() }
                    .asFlow()
                    .firstOrNull()
                onResult(favorites?.toPersistentList() ?: persistentListOf())
            }
        }

        private fun loadBannerGroup(
            state: FeaturedStore.State.ShouldLoadBannerGroup,
            getState: () -> FeaturedStore.State
        ) {
            scope.launch {
                // On failure this sets Error directly through StateMessage, with the
                // ShouldLoadBannerGroup state as previousState. It yields null so the later steps
                // skip their work.
                val placesList = when (val result = promotionDataSource.getBannerGroup(bannerGroupName)) {
                    is Success -> result.value
                    is Failure -> {
                        dispatch(Message.StateMessage(FeaturedStore.State.Error(state, result.error)))
                        forward(Action.LoadState)
                        null
                    }
                }

                // Products are requested only when the banner group loaded.
                val productBannerResult = placesList?.let { places ->
                    when (val result = processProductBanners(places)) {
                        is Success -> result.value
                        is Failure -> {
                            dispatch(Message.StateMessage(FeaturedStore.State.Error(state, result.error)))
                            forward(Action.LoadState)
                            null
                        }
                    }
                }

                // History ids are requested even after a failed step, but they are used only when
                // both earlier steps succeeded.
                val bannerHistoryIds = promotionDataSource.getBannerHistoryIds()

                if (placesList != null && productBannerResult != null) {
                    // Example: {"x" -> [p1, p2], "y" -> [p3]} flattens to [p1, p2, p3] and gives
                    // their three ids. A product id that appears under two keys stays in the list
                    // twice, but it is sent to the favorites check only once.
                    val products = productBannerResult.values.flatten()
                    val productIds = products.map { it.productId }.toPersistentList()

                    setReadyState(
                        getState = getState,
                        productIds = productIds,
                        bannerPlaces = placesList,
                        bannerHistoryIds = bannerHistoryIds,
                        bannerGroupName = bannerGroupName,
                        productBannerResult = productBannerResult.toPersistentMap(),
                        settings = state.settings
                    )
                }
            }
        }

        /**
         * Returns whatever loadProducts yields for these places, so that its Success or Failure
         * decides the next step in loadBannerGroup.
         */
        private suspend fun processProductBanners(
            bannerPlaces: List<BannerPlace>
        ): Result2<PersistentMap<String, PersistentList<Product>>> =
            promotionDataSource.loadProducts(bannerPlaces)

        private fun setReadyState(
            getState: () -> FeaturedStore.State,
            productIds: PersistentList<String>,
            bannerPlaces: List<BannerPlace>,
            bannerHistoryIds: List<String>,
            bannerGroupName: BannerGroupName,
            productBannerResult: PersistentMap<String, PersistentList<Product>>,
            settings: AppConfig
        ) {
            // The state is read once here, and both callbacks build on this snapshot rather than
            // on the state current when favorites arrive.
            val state = getState()
            // If the store is already Ready, only its favorites are refreshed, and the freshly
            // loaded banners and products are not applied.
            if (state is FeaturedStore.State.Ready) {
                getFavoriteProducts(productIds) { favoriteProducts ->
                    dispatch(Message.StateMessage(state.copy(favorites = favoriteProducts)))
                }
            } else {
                // Otherwise a new Ready is assembled from the loaded parts once the favorite check
                // returns.
                getFavoriteProducts(productIds) { favoriteProducts ->
                    dispatch(
                        Message.StateMessage(
                            FeaturedStore.State.Ready(
                                bannerGroupName = bannerGroupName,
                                bannerList = bannerPlaces.toPersistentList(),
                                productsMap = productBannerResult,
                                favorites = favoriteProducts,
                                bannerHistoryIds = bannerHistoryIds.toPersistentList(),
                                isSearchFocused = false,
                                searchQuery = "",
                                settings = settings
                            )
                        )
                    )
                }
            }
            forward(Action.LoadState)
        }
    }


}
