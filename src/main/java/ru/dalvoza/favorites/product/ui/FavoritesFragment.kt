/*
 * Hosts the favorites screen in Compose. It builds the favorites component once and wires product
 * clicks, add-to-cart floats and a go-to-cart callback to listener classes that call back into
 * this fragment. While the content is composed, the component's outputs go to
 * ScreenEventCollector. The screen draws either the product list or an empty state. In the empty
 * state, the auth status decides whether the button opens the catalog or starts sign-in.
 */
package ru.dalvoza.favorites.product.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.di.ApplicationComponent
import app.di4.AppComponent
import favoritesdi.ComponentFactoryProvider
import kotlinx.coroutines.rx2.asFlow
import app.component.DefaultComponentHost
import app.component.SavedStateKeeper
import app.component.retainedInstanceKeeper
import app.ui.catalog.Callback
import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop
import dagger.internal.Preconditions
import androidx.compose.ui.Modifier
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.di.SecondaryComponentHolder
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.NavigationEvents

internal class FavoritesFragment : ComposeFragment() {

    /**
     * Internal so the listener classes in this package can reach the routers through the fragment.
     */
    internal val catalogAddProductToCartRouter by CatalogAddProductToCartRouterLocator.instance
    private val customerAuthFlowRouter by CustomerAuthFlowRouterLocator.instance
    internal val productRouter by ProductRouterLocator.instance

    /**
     * Built lazily on first access from content(), so it is created once per fragment instance.
     * The host ties it to the fragment's lifecycle, saved state and retained view-model store.
     */
    private val favoritesComponent by lazy {
        val componentHost = DefaultComponentHost(
            lifecycle = EssentyLifecycleInterop(lifecycle),
            stateKeeper = SavedStateKeeper(savedStateRegistry),
            instanceKeeper = viewModelStore.retainedInstanceKeeper(),
            retainedState = null
        )
        ComponentFactoryProvider.instance.favoritesComponentFactory.create(
            componentContext = componentHost,
            onProductClicked = ProductOpenListener(this),
            onShowCartDialog = AddToCartListener(this),
            onGoToCartClicked = object : Callback {
                // Switching to the cart tab goes through the navigation events, not the fragment's
                // router.
                override fun invoke() = NavigationEvents.openTab("CART")
            },
        )
    }

    private val isAuthorized: AuthStateChecker by lazy {
        // The auth component is built only on first use
        if (!SecondaryComponentHolder.isInitialized) {
            SecondaryComponentHolder.INSTANCE = AuthComponent(
                ApplicationComponent.INSTANCE,
                AppComponent.INSTANCE,
            )
        }
        val authDomainSource = SecondaryComponentHolder.INSTANCE.coreSource.authDataSource
        // Throws at first use if the component supplies no auth data source.
        Preconditions.checkNotNullFromComponent(authDomainSource)
        AuthStateChecker(authDomainSource)
    }

    private val subscribeToAuthorization: ObserveAuthUseCase by lazy {
        // The auth component is built only on first use
        if (!SecondaryComponentHolder.isInitialized) {
            SecondaryComponentHolder.INSTANCE = AuthComponent(
                ApplicationComponent.INSTANCE,
                AppComponent.INSTANCE,
            )
        }
        val authDomainSource = SecondaryComponentHolder.INSTANCE.coreSource.authDataSource
        Preconditions.checkNotNullFromComponent(authDomainSource)
        ObserveAuthUseCase(authDomainSource)
    }

    internal companion object

    @Composable
    override fun content() {

        // Keyed on the component, which does not change for this fragment, so collection starts
        // once per entry into composition and is cancelled when the content leaves it.
        LaunchedEffect(key1 = favoritesComponent) {
            favoritesComponent.getOutputs().collect(ScreenEventCollector(this, this@FavoritesFragment))
        }

        val screenState = favoritesComponent.collectState()
        val productListState by screenState.productList.state.collectAsState()

        if (productListState.isEmpty) {
            // Seeded as signed out: AuthStateChecker answers only asynchronously, so the first
            // frame shows the signed-out state until the observable emits.
            val isAuthorized by subscribeToAuthorization.execute(Empty)
                .map { it != null }
                .asFlow()
                .collectAsState(false)
            // Pull-to-refresh retries loading the favorites list, and filters are never shown
            // here.
            EmptyFavoritesScreen(
                onButtonClick = {
                    if (isAuthorized) {
                        // When signed in, the button opens the catalog groups tab.
                        NavigationEvents.openTab("CATALOG_GROUPS")
                    } else {
                        // When signed out, the auth flow starts on the router found from this
                        // fragment.
                        customerAuthFlowRouter.startAuthFlow(findRouter())
                    }
                },
                onRefresh = {
                    screenState.productList.retry()
                },
                hasFilters = false
            )
        } else {
            screenState.productList.Content(Modifier)
        }
    }
}
