package ru.dalvoza.favorites.product.ui

import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.text.D_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.di.ApplicationComponent
import app.di4.AppComponent
import favoritesdi.ComponentFactoryProvider
import kotlinx.coroutines.rx2.asFlow
import preconditions.Preconditions
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.di.SecondaryComponentHolder
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.NavigationNotificator
import ru.dalvoza.presentation.base.navigation.openTab

internal class FavoritesFragment : ComposeFragment() {

    /**
     * Each read of these delegated routers calls the locator, which fetches the router from the
     * feature registry again; this class holds no cached copy.
     */
    internal val catalogAddProductToCartRouter by CatalogAddProductToCartRouterLocator.instance
    private val customerAuthFlowRouter by CustomerAuthFlowRouterLocator.instance
    internal val productRouter by ProductRouterLocator.instance

    /**
     * Built on first access, passing this fragment to the product-open and add-to-cart listeners,
     * which later read the routers above through it.
     */
    private val favoritesComponent by lazy {
        ComponentFactoryProvider.instance.favoritesComponentFactory.create(
            componentContext = componentContext,
            productOpenListener = ProductOpenListener(this),
            addProductToCartListener = AddToCartListener(this),
            exitCallback = D_2(),
        )
    }

    /**
     * Both auth lazies share the holder check, so whichever is read first creates the
     * AuthComponent and the other reuses it.
     */
    private val isAuthorized: AuthStateChecker by lazy {
        // The auth component is built only on first use
        if (!SecondaryComponentHolder.isInitialized) {
            SecondaryComponentHolder.INSTANCE = AuthComponent(
                appComponent = ApplicationComponent.INSTANCE,
                featureDependencies = AppComponent.INSTANCE,
            )
        }
        val authDomainSource = SecondaryComponentHolder.INSTANCE.coreSource.authDomainSource
        Preconditions.checkNotNullFromComponent(authDomainSource)
        AuthStateChecker(authDomainSource)
    }

    private val subscribeToAuthorization: ObserveAuthUseCase by lazy {
        // The auth component is built only on first use
        if (!SecondaryComponentHolder.isInitialized) {
            SecondaryComponentHolder.INSTANCE = AuthComponent(
                appComponent = ApplicationComponent.INSTANCE,
                featureDependencies = AppComponent.INSTANCE,
            )
        }
        val authDomainSource = SecondaryComponentHolder.INSTANCE.coreSource.authDomainSource
        Preconditions.checkNotNullFromComponent(authDomainSource)
        ObserveAuthUseCase(authDomainSource)
    }

    internal companion object

    @Composable
    override fun Render() {

        // Keyed on the component, so outputs are collected once per component instance and
        // collection stops when Render leaves composition.
        LaunchedEffect(key1 = favoritesComponent) {
            favoritesComponent.outputs.collect(ScreenEventCollector(this, this@FavoritesFragment))
        }

        val screenState = favoritesComponent.collectState()
        val productListState by screenState.productList.state.collectAsState()

        if (productListState.isEmpty) {
            // Seeded with the synchronous auth check, so the first frame shows the current state
            // before the observable emits.
            val isAuthorized by subscribeToAuthorization.execute(Empty)
                .asFlow()
                .collectAsState(
                    this.isAuthorized.isAuthorized()
                )
            EmptyFavoritesScreen(
                onButtonClick = {
                    if (isAuthorized) {
                        NavigationNotificator.openTab("CATALOG_GROUPS")
                    } else {
                        customerAuthFlowRouter.openSignInDialog(findRouter())
                    }
                },
                onRefresh = {
                    screenState.productList.retry()
                },
                isAuthorized = isAuthorized
            )
        } else {
            screenState.productList.Content(contentPaddings = M_2.c)
        }
    }
}
