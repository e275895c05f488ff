/*
 * Hosts the catalog screen as a Compose fragment. It reads its route from the fragment arguments,
 * builds a CatalogViewModel on first use, draws CatalogScreen from the view model's state, and
 * turns each CatalogEvent into a navigation command, a dialog or a share action. Routers come from
 * the feature registry through small read-only delegates. Filter results come back through
 * FiltersFragment.RESULT, which is registered in onCreate, and are handed to the view model as
 * segments. The bundle that putArguments writes under the key "arguments" is the same one
 * ArgumentsProvider reads back.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import addtocart.CatalogAddProductToCartRouter
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import app.component.DefaultComponentHost
import app.component.SavedStateKeeper
import app.component.retainedInstanceKeeper
import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop
import catalogdi.CatalogComponent
import featuredeps.FeatureDependencies
import app.di.ApplicationComponent
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2
import app.navigation.ForwardCommand
import kotlinx.collections.immutable.toPersistentList
import app.navigation.toRoute as toScreen
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.extension.share
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import ru.dalvoza.presentation.base.navigation.openTab
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute as Arguments
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogScreenState
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogViewModel
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogViewModel.CatalogEvent
import ru.dalvoza.presentation.catalog.product.filter.FiltersFragment
import ru.dalvoza.presentation.catalog.product.filter.FiltersResult
import viewmapping.ShortCategory

class CatalogFragment : ComposeFragment() {

    /**
     * ArgumentsProvider reads this again from the arguments bundle on every access; nothing is
     * cached.
     */
    private val arguments: Arguments by ArgumentsProvider()

    /**
     * None of these four provider objects keeps a cache, so each read of a router asks
     * FeatureRegistryHolder.registry again by the router's class.
     */
    private val catalogAddProductToCartRouter: CatalogAddProductToCartRouter by CatalogAddProductToCartRouterProvider
    private val productRouter: ProductRouter by ProductRouterProvider
    private val catalogRouter: CatalogRouter by CatalogRouterProvider
    private val referralLinkRouter: EmployeeReferralRouter by ReferralLinkRouterProvider

    /**
     * Because this is lazy, the view model is created on first access. That can happen in
     * content() or, earlier, in the filter-result listener set up in onCreate. Later reads return
     * the same instance for this fragment object.
     */
    private val viewModel: CatalogViewModel by lazy {
        // The screen's component comes from the application graph on first use.
        if (!CatalogComponent.CatalogComponentHolder.isInitialized) {
            // The holder is only filled when it is empty, so later CatalogFragment instances reuse
            // the component that is already stored.
            CatalogComponent.CatalogComponentHolder.instance = CatalogComponent { FeatureDependencies.INSTANCE.catalogFactory() }
        }
        // Built like ComponentHostFactory's host: this fragment's lifecycle, saved state and view-model store.
        val componentHost = DefaultComponentHost(
            lifecycle = EssentyLifecycleInterop(lifecycle),
            stateKeeper = SavedStateKeeper(savedStateRegistry),
            instanceKeeper = viewModelStore.retainedInstanceKeeper(),
            retainedState = null
        )
        // The route comes from the arguments delegate, so a route must already be stored under
        // "arguments" by the time the view model is first read.
        CatalogComponent.CatalogComponentHolder.instance.catalogViewModelFactory().create(componentHost, arguments)
    }

    @Composable
    override fun content() {
        // collectAsState makes content() recompose each time the view model's state changes.
        val state = viewModel.state.collectAsState()

        // Keyed on viewModel, so the collector starts with the composition and is cancelled when
        // content() leaves it. collectLatest cancels an unfinished handler when the next event
        // arrives.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is CatalogEvent.ApplyFilterEvent -> {
                        // The same segment list goes into every targeted branch. It is copied into
                        // an ArrayList because putStringArrayList takes that type.
                        val segments = event.segments
                        // Which key names the product source depends on the target: "category_id",
                        // "promotion_Id" or "search_query". The two no-filter targets get a
                        // FiltersFragment with no arguments at all.
                        val filtersFragment = when (event.productsSource) {
                            is CatalogTarget.CategoryTarget -> {
                                FiltersFragment().apply {
                                    // A freshly built fragment usually has no arguments yet, so a
                                    // new Bundle is used. Reusing an existing one keeps anything
                                    // already set on it.
                                    val arguments = getArguments() ?: Bundle()
                                    arguments.putString(
                                        "category_id",
                                        event.productsSource.categoryId,
                                    )
                                    arguments.putStringArrayList(
                                        "segments",
                                        ArrayList(segments),
                                    );
                                    setArguments(arguments)
                                }
                            }

                            is CatalogTarget.PromotionTarget -> {
                                FiltersFragment().apply {
                                    val arguments = getArguments() ?: Bundle()
                                    arguments.putString(
                                        "promotion_Id",
                                        event.productsSource.promotionId,
                                    )
                                    arguments.putStringArrayList(
                                        "segments",
                                        ArrayList(segments),
                                    );
                                    setArguments(arguments)
                                }
                            }

                            is CatalogTarget.SearchTarget -> {
                                FiltersFragment().apply {
                                    val arguments = getArguments() ?: Bundle()
                                    arguments.putString(
                                        "search_query",
                                        event.productsSource.query,
                                    )
                                    arguments.putStringArrayList(
                                        "segments",
                                        ArrayList(segments),
                                    )
                                    setArguments(arguments)
                                }
                            }

                            CatalogTarget.NoFilterTarget, CatalogTarget.NoneTarget -> {
                                FiltersFragment()
                            }
                        }

                        // Pushes the filters screen. Its answer does not come back here; it
                        // arrives through the RESULT listener registered in onCreate.
                        findRouter().execute(ForwardCommand(filtersFragment.toScreen(), false))
                    }

                    is CatalogEvent.AddToCartSizeDialogEvent -> catalogAddProductToCartRouter.createDialog(
                        event.product,
                        event.imageRatio
                    ).show(childFragmentManager, null)

                    is CatalogEvent.CategorySelectedEvent -> findRouter().execute(ForwardCommand(newInstance(event.category).toScreen(), false))
                    is CatalogEvent.ShowCartEvent -> findRouter().execute(BackCommand2)
                    is CatalogEvent.ShowFiltersEvent -> {
                        NavigationEvents.openTab("CART")
                    }

                    is CatalogEvent.ShowSortEvent -> NavigationEvents.openTab(
                        "CATALOG_GROUPS"
                    )

                    is CatalogEvent.ShowSizeGuideEvent -> catalogRouter.catalogCoordinator.showSearch(
                        findRouter(),
                        CatalogCoordinator.SearchAppearSide.RIGHT,
                        ""
                    )
                    is CatalogEvent.ProductDetailsEvent -> findRouter().execute(ForwardCommand(
                        productRouter.createProductFragment(
                            event.selectedSize,
                            event.product
                        ).toScreen(),
                        false,
                    ))

                    is CatalogEvent.ShareCatalogEvent -> referralLinkRouter
                        .createDialog()
                        .show(parentFragmentManager, null)

                    is CatalogEvent.ShareCatalogTextEvent -> requireActivity().share(event.shareText)
                }
            }
        }

        // state.value.state is cast to CatalogScreenState, so any other type there throws
        // ClassCastException. The toolbar title is resolved against this fragment.
        CatalogScreen(
            state = state.value.state as CatalogScreenState,
            title = state.value.toolbarTitle.resolve(this),
            onBackPressed = state.value.onBackPressed,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the filters screen can be opened. A Canceled result
        // leaves the segments as they are. An Applied result converts the segments to a persistent
        // list and passes them to setSegments, which builds the view model first if it has not
        // been read yet.
        FiltersFragment.RESULT.listen(this) { result ->
            when (result) {
                is FiltersResult.Canceled -> Unit
                is FiltersResult.Applied -> {
                    viewModel.setSegments(result.segments.toPersistentList())
                }
            }
        }
    }

    companion object {

        /**
         * Builds a nested catalog for one category. Only id, name and shareText are copied into a
         * ShortCategory and wrapped in a CategoryRoute. The CategorySelectedEvent handler uses
         * this to push the next level.
         */
        fun newInstance(category: Category): CatalogFragment = CatalogFragment().also { f ->
            putArguments(f, Arguments.CategoryRoute(ShortCategory(category.id, category.name, category.shareText)))
        }

        fun putArguments(fragment: CatalogFragment, value: Arguments) {
            // Any existing bundle is reused, so other arguments survive; only the "arguments"
            // entry is overwritten.
            val bundle = fragment.getArguments() ?: Bundle()
            bundle.putParcelable("arguments", value)
            fragment.setArguments(bundle)
        }

        /**
         * Backs the arguments property and reads the same "arguments" key that putArguments
         * writes.
         */
        private class ArgumentsProvider : ReadOnlyProperty<Fragment, Arguments> {

            override fun getValue(thisRef: Fragment, property: KProperty<*>): Arguments {
                val value = thisRef.arguments?.get("arguments")
                // A non-null value of some other type is rejected with a ClassCastException naming
                // the property, rather than failing on the cast below.
                if (value != null && value !is Arguments) {
                    throw ClassCastException("Property arguments has different class type")
                }
                return value as Arguments
            }
        }

    }

    /**
     * Fetches the add-to-cart router from the feature registry on each read. The returned router's
     * createDialog result is shown on childFragmentManager.
     */
    private object CatalogAddProductToCartRouterProvider : ReadOnlyProperty<Fragment, CatalogAddProductToCartRouter> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>,
        ): CatalogAddProductToCartRouter =
            FeatureRegistryHolder.registry.getFeature(CatalogAddProductToCartRouter::class.java)
    }

    /**
     * Fetches the product router on each read. Its fragment, built from the selected size and
     * product, is pushed forward by the ProductDetailsEvent handler.
     */
    private object ProductRouterProvider : ReadOnlyProperty<Fragment, ProductRouter> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): ProductRouter =
            FeatureRegistryHolder.registry.getFeature(ProductRouter::class.java)
    }

    /**
     * Fetches the catalog router on each read. Its catalogCoordinator receives the current router,
     * a right-hand appear side and an empty query.
     */
    private object CatalogRouterProvider : ReadOnlyProperty<Fragment, CatalogRouter> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): CatalogRouter =
            FeatureRegistryHolder.registry.getFeature(CatalogRouter::class.java)
    }

    /**
     * Fetches the referral router on each read. Its dialog is shown on parentFragmentManager, not
     * childFragmentManager as the add-to-cart dialog is.
     */
    private object ReferralLinkRouterProvider : ReadOnlyProperty<Fragment, EmployeeReferralRouter> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): EmployeeReferralRouter =
            FeatureRegistryHolder.registry.getFeature(EmployeeReferralRouter::class.java)
    }
}
