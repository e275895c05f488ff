/*
 * Hosts the home screen in Compose: it builds a HomeViewModel from a banner group name stored in
 * the fragment arguments, renders its screen state, and turns the view model's one-off labels into
 * navigation. Routers come from the feature registry, while banner clicks go through a
 * PromotionBannerHandler. Build the fragment with create(), since the view model reads the group
 * name that create() stores.
 */
package ru.dalvoza.home.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import app.promotion.PromotionBannerHandler
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import app.di.ApplicationComponent
import app.buildvars.FeatureRegistryHolder
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import app.navigation.NavigateCommand2
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.StoriesRouter
import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.home.di.HomeInjector
import ru.dalvoza.home.domain.FeaturedStore
import ru.dalvoza.home.presentation.HomeViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.deep.findDeepNavigationHandler
import ru.dalvoza.presentation.catalog.product_scanner.CheckProductScannerScreen

internal class HomeFragment : ComposeFragment() {

    /**
     * Resolved through the feature registry on every read, because a ReadOnlyProperty's getValue
     * runs on each access and nothing is cached; the catalog and stories routers below work the
     * same way.
     */
    private val productRouter: ProductRouter by ReadOnlyProperty<HomeFragment, ProductRouter> { _, _ ->
        FeatureRegistryHolder.registry.getFeature(ProductRouter::class.java)
    }
    private val catalogRouter: CatalogRouter by ReadOnlyProperty<HomeFragment, CatalogRouter> { _, _ ->
        FeatureRegistryHolder.registry.getFeature(CatalogRouter::class.java)
    }
    private val storiesRouter: StoriesRouter by ReadOnlyProperty<HomeFragment, StoriesRouter> { _, _ ->
        FeatureRegistryHolder.registry.getFeature(StoriesRouter::class.java)
    }

    /**
     * Built on first read, which happens in content(), from the fragment's instance keeper and the
     * group name that create() put into the arguments.
     */
    private val viewModel: HomeViewModel by lazy {
        HomeInjector.component.getHomeComponent().create(
            instanceKeeper(),
            arguments?.get(groupNameKey).let { groupName ->
                // The argument must hold a BannerGroupName; a missing one fails on the cast below
                if (groupName != null && groupName !is BannerGroupName) {
                    throw ClassCastException("Property $groupNameKey has different class type")
                }
                groupName as BannerGroupName
            }
        )
    }

    /**
     * The router and the deep navigation handler are passed as lambdas, so they are looked up when
     * a banner is handled rather than while the fragment is constructed; the second lambda throws
     * if no handler is found at that moment.
     */
    private val bannerClickHandler = PromotionBannerHandler(
        ApplicationComponent.INSTANCE.buildConfig,
        { findRouter() },
        ::startActivity,
        { findDeepNavigationHandler()!! }
    )

    @Composable
    override fun content() {
        // Subscribing makes the screen recompose whenever the view model publishes a new state.
        val state by viewModel.screenStates.subscribeAsState()
        // The router found here is captured by the label effect and used only for product clicks;
        // the other labels look the router up again when they arrive.
        HandleLabels(viewModel, findRouter())
        HomeScreen(state, state.state)
    }

    @Composable
    fun HandleLabels(viewModel: HomeViewModel, router: RouterRoot) {
        // Keyed on the view model, so collection survives recompositions, restarts only if a
        // different view model is passed, and is cancelled when the content leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.labels.collect { label ->
                when (label) {
                    is FeaturedStore.Effect.OnBannerClick -> bannerClickHandler.handleBanner(
                        requireContext(),
                        label.banner.action
                    )

                    is FeaturedStore.Effect.OnNavigationClick -> bannerClickHandler.handleBanner(
                        requireContext(),
                        label.navigationItem.type
                    )

                    is FeaturedStore.Effect.ShowSearch -> findRouter().navigate(
                        NavigateCommand2(CheckProductScannerScreen.instance.createScreen().toRoute(), false)
                    )

                    is FeaturedStore.Effect.OnSearch -> {
                        // The query carried by the label opens catalog search, which enters from
                        // the right side.
                        catalogRouter.catalogCoordinator.showSearch(
                            findRouter(),
                            CatalogCoordinator.SearchAppearSide.RIGHT,
                            label.query
                        )
                    }

                    is FeaturedStore.Effect.OnProductClick -> router.navigate(
                        NavigateCommand2(
                            productRouter.createProductFragmentByArticle(
                                label.article,
                                null
                            ).toRoute(),
                            false
                        )
                    )

                    is FeaturedStore.Effect.OnStoriesClick -> {
                        // The stories screen gets the full banner list together with the banner
                        // that was tapped.
                        findRouter().navigate(
                            NavigateCommand2(
                                storiesRouter.createStoriesFragment(label.banners, label.selectedBanner)
                                    .toRoute(),
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared key under which create() stores the group name and the view model reads it back.
         */
        private const val groupNameKey = "ARG_GROUP_NAME"

        fun create(
            groupName: BannerGroupName
        ): HomeFragment = HomeFragment().apply {
            // Reuses any existing bundle so other arguments survive; putParcelable requires
            // BannerGroupName to be Parcelable.
            arguments = (arguments ?: Bundle()).apply {
                putParcelable(groupNameKey, groupName)
            }
        }
    }
}
