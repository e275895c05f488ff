/*
 * Hosts the shop list and map screen in a Compose fragment. It builds a shops component from the
 * shop feature, draws ShopsScreen from that component's state, and turns each label the component
 * emits into a route, a dialog, a map-app intent or a map command. Map commands pass through a
 * shared flow that the screen reads as outside events. Dialog results come back through listeners
 * registered in onCreate, which call the component again, so control loops from label to dialog to
 * listener to component. When the screen is opened to pick a shop for a cart, the pick is returned
 * through resultRegistry and the screen closes.
 */
package ru.dalvoza.shops.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.net.toUri

import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState

import java.net.URLEncoder

import kotlin.coroutines.CoroutineContext
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import app.buildvars.FeatureRegistryHolder
import howtoget.HowToGetResult
import app.component.DefaultComponentHost
import app.component.SavedStateKeeper
import app.component.retainedInstanceKeeper
import app.navigation.BackCommand2 as Back
import app.navigation.ForwardCommand as Forward
import app.navigation.ShowDialog
import app.navigation.toRoute
import photoviewer.PhotoMapper
import ru.dalvoza.shops.dialogs.filters.ShopFiltersResult
import ru.dalvoza.ShopSelectionResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate
import ru.dalvoza.shops.ShopEntryReason
import ru.dalvoza.shops.ProductsCartArgument
import ru.dalvoza.shops.SelectShopArgument

import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.ShopsRouter
import ru.dalvoza.di.shops.ShopFeatureComponent
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.map.compose.MapEvent as MapCommand
import ru.dalvoza.region.select.SelectRegionRouter
import ru.dalvoza.shops.R
import ru.dalvoza.shops.dialogs.filters.ui.ShopFiltersFragment
import ru.dalvoza.shops.dialogs.info.ShopInfoAction as ShopInfoResult
import ru.dalvoza.shops.dialogs.info.ui.ShopInfoFragment
import ru.dalvoza.shops.dialogs.region.RegionCheckBottomSheetFragment
import ru.dalvoza.shops.dialogs.route.ui.HowToGetFragment
import ru.dalvoza.shops.dialogs.sort.ShopSortingBottomSheetFragment
import ru.dalvoza.shops.dialogs.sort.ShopSortingResult
import ru.dalvoza.shops.domain.ShopsStore
import ru.dalvoza.shops.presentation.ShopsComponent
import ru.dalvoza.shops.presentation.ShopsViewModelImpl as ShopsComponentImpl

class ShopsFragment : ComposeFragment(), CoroutineScope {

    companion object {
        /**
         * Key under which the selection result is stored; the caller must listen with the same key
         * to receive it.
         */
        const val RESULT_KEY = "RESULT_KEY"

        /**
         * The shop chosen on the screen (or its dismissal) goes back under [RESULT_KEY].
         */
        val resultRegistry = FragmentResultWrapper<ShopSelectionResult>(RESULT_KEY)

        /**
         * The screen for picking one of [selectableShops] for pickup.
         */
        fun newPickupInstance(selectableShops: List<String>): ShopsFragment = ShopsFragment().apply {
            // Unlike newInstance, no "products_cart" or "shops" entries are written here; only the
            // allowed shop ids and the pickup UI setting are stored.
            arguments = Bundle().apply {
                putParcelable("entry_reason", ShopEntryReason.Pickup(selectableShops))
                putSerializable("ui_setting", ShopsRouter.SelectShopUi.PICKUP)
                putBoolean("select_shop", true)
            }
        }

        /**
         * The screen over [shops] (by shop id, with their delivery dates), picking for the cart [arg] if given.
         */
        fun newInstance(shops: Map<String, ShopIdWithDeliveryDate>, arg: ProductsCart?): ShopsFragment = ShopsFragment().apply {
            arguments = Bundle().apply {
                // The map's keys become the pickup allow-list, and its values are stored on their
                // own under "shops". A null arg still writes the "products_cart" key, with a null
                // value.
                putParcelable("entry_reason", ShopEntryReason.Pickup(shops.keys.toList()))
                putParcelableArrayList("shops", ArrayList(shops.values))
                putParcelable("products_cart", arg)
                putBoolean("select_shop", true)
            }
        }
    }

    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Created on first access: either the first composition or the first dialog-result callback,
     * whichever comes first. The host gets the lifecycle, a saved-state keeper and a
     * retained-instance keeper taken from viewModelStore, so the component can keep its state
     * across fragment recreation.
     */
    private val viewModel: ShopsComponent by lazy {
        val shopFeature = ShopFeatureComponent.lazyComponent.value.feature
        shopFeature.shopsComponentFactoryProvider.instance.create(DefaultComponentHost(componentContext.lifecycle, SavedStateKeeper(savedStateRegistry), viewModelStore.retainedInstanceKeeper(), null))
    }

    /**
     * One slot of extra buffer lets emit return at once while the screen is collecting. With no
     * subscriber and no replay, commands emitted before ShopsScreen collects are dropped.
     */
    private val events = MutableSharedFlow<MapCommand>(extraBufferCapacity = 1)

    /**
     * Each read of these three router properties calls the provider's getValue again, so the
     * registry lookup repeats on every access.
     */
    private val photoViewRouter: PhotoViewRouter by PhotoViewRouterProvider
    private val shopsRouter by ShopsRouterProvider
    private val selectRegionRouter by SelectRegionRouterProvider
    /**
     * Together with productsCart, this decides whether OpenShopScreen returns a result or opens
     * the shop page.
     */
    private val selectShop by SelectShopArgument()
    private val productsCart by ProductsCartArgument()

    @Composable
    override fun content() {
        // Recomposes content whenever the component publishes a new state value.
        val state by viewModel.state.subscribeAsState()

        // Keyed on viewModel, which is fixed once created, so labels are collected once while
        // content stays in composition and collection stops when it leaves.
        LaunchedEffect(viewModel) {
            viewModel.labels().collect { effect ->
                when(effect) {
                    ShopsStore.Label.Close -> {
                        findRouter().execute(Back)
                    }
                    is ShopsStore.Label.OpenFilters -> {
                        // The lists are copied into ArrayList so that each can be stored as
                        // Serializable in the Bundle.
                        val args = Bundle()
                        args.putSerializable("ARG_ALL_FILTERS", ArrayList(effect.allFilters))
                        args.putSerializable("ARG_SELECTED_FILTERS", ArrayList(effect.selectedFilters))
                        args.putSerializable("ARG_SHOPS_TO_FILTER", ArrayList(effect.shopsToFilter))
                        val fragment = ShopFiltersFragment().apply {
                            arguments = args
                        }
                        // The applied filters come back through ShopFiltersFragment.filtersResult,
                        // which onCreate forwards to applyFilters.
                        findRouter().execute(ShowDialog("shop_filters", fragment.toRoute()))
                    }
                    is ShopsStore.Label.OpenShopInfo -> {
                        val b = Bundle()
                        b.putParcelable("ARG_SHOP", effect.shop)
                        val fragment = ShopInfoFragment().apply {
                            arguments = b
                        }
                        // The dialog's actions return through ShopInfoFragment.resultWrapper and
                        // map to component calls in onCreate.
                        findRouter().execute(ShowDialog("about_shop", fragment.toRoute()))
                    }
                    is ShopsStore.Label.OpenSorting -> {
                        val bundle = Bundle()
                        bundle.putSerializable("ARG_CURRENT_SORTING", effect.currentSorting)
                        val fragment = ShopSortingBottomSheetFragment().apply {
                            arguments = bundle
                        }
                        // A chosen sorting returns through sortingResult and reaches the component
                        // via sortShops.
                        findRouter().execute(ShowDialog("shop_sorting", fragment.toRoute()))
                    }
                    is ShopsStore.Label.OpenPhotos -> {
                        // The photo viewer bypasses the router and is shown synchronously with
                        // showNow on the parent fragment manager. Mapping keeps the photos in
                        // order, so selectedPosition still indexes the same photo.
                        photoViewRouter.createPhotoPreviewFragment(
                            position = effect.selectedPosition,
                            photos = effect.photos.map { PhotoMapper.toViewerPhoto(it) },
                        ).showNow(parentFragmentManager, "shop_photos")
                    }
                    is ShopsStore.Label.OpenInMaps -> {
                        val context = requireContext()
                        val shop = effect.shop
                        val point = effect.point
                        // The coordinates appear twice, as the map centre and inside the query
                        // with a label. For example, 55.75, 37.62 and the title "A B" give
                        // geo:55.75,37.62?q=55.75,37.62(A+B), because URLEncoder turns the space
                        // into a plus sign.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            "geo:${point.latitude},${point.longitude}?q=${point.latitude},${point.longitude}(${URLEncoder.encode(shop.title, "UTF-8")})".toUri()
                        )

                        // When no installed app handles the geo intent, resolveActivity returns
                        // null. A toast is shown instead of calling startActivity, which would
                        // throw when nothing can handle the intent.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            startActivity(intent)
                        } else {
                            Toast.makeText(context, R.string.cant_open_maps, Toast.LENGTH_LONG).show()
                        }
                    }
                    is ShopsStore.Label.OpenHowToGet -> {
                        val bundle = Bundle()
                        bundle.putParcelable("shop", effect.shop)
                        val fragment = HowToGetFragment().apply {
                            arguments = bundle
                        }
                        // A Route result from this dialog comes back through
                        // HowToGetFragment.resultWrapper and selects the shop in the component.
                        findRouter().execute(ShowDialog("how_to_get", fragment.toRoute()))
                    }
                    is ShopsStore.Label.AskRegion -> {
                        val bundle = Bundle()
                        bundle.putParcelable("ARG_REGION", effect.region)
                        val fragment = RegionCheckBottomSheetFragment().apply {
                            arguments = bundle
                        }
                        findRouter().execute(
                            ShowDialog("TAG_ASK_REGION", fragment.toRoute()),
                        )
                    }
                    // Map commands are emitted in the fragment's own scope, not the effect's
                    ShopsStore.Label.ShowMyLocation -> {
                        // Emitting from this scope keeps the label collector from waiting on a map
                        // subscriber.
                        this@ShopsFragment.launch {
                            events.emit(MapCommand.ShowMyLocation)
                        }
                    }
                    ShopsStore.Label.ZoomIn -> {
                        this@ShopsFragment.launch {
                            events.emit(MapCommand.ZoomIn)
                        }
                    }
                    ShopsStore.Label.ZoomOut -> {
                        this@ShopsFragment.launch {
                            events.emit(MapCommand.ZoomOut)
                        }
                    }
                    is ShopsStore.Label.OpenShopScreen -> {
                        // Opened to pick a shop for a cart: the shop goes back to the caller instead of opening its page.
                        val cart = productsCart
                        // Both checks are needed: if selectShop is true but the cart is null, the
                        // shop page opens instead.
                        if (selectShop && cart != null) {
                            // The result is sent before going back, so it is already waiting when
                            // the caller returns to the foreground.
                            resultRegistry.sendResult(this@ShopsFragment, ShopSelectionResult.Success(effect.shop, cart))
                            findRouter().execute(Back)
                        } else androidx.compose.foundation.text.NavigationHelper.navigateTo(
                            shopsRouter.shopDetailScreen(effect.shop),
                            false,
                            findRouter(),
                        )
                    }
                    is ShopsStore.Label.MoveCamera -> {
                        this@ShopsFragment.launch {
                            // Every MoveCamera label uses the same fixed arguments, 12f and true,
                            // whatever point it carries.
                            events.emit(MapCommand.MoveCamera(effect.point, 12f, true))
                        }
                    }
                    ShopsStore.Label.SelectRegion -> {
                        // Region selection is pushed as a forward screen rather than shown as a
                        // dialog like the other pickers.
                        findRouter().execute(Forward(selectRegionRouter.createSelectFragment().toRoute(), false))
                    }
                }
            }
        }

        // Passing the flow lets the screen apply the zoom, location and camera commands emitted
        // above.
        ShopsScreen(
            state = state,
            outsideMapEvents = events,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are registered in onCreate, so they are in place when a dialog delivers its
        // result, including after the fragment is recreated. Each listener reads viewModel, which
        // creates the component if it does not exist yet.
        ShopSortingBottomSheetFragment.sortingResult.setListener(this) { result ->
            when(result) {
                is ShopSortingResult.Selected -> {
                    viewModel.sortShops(result.sorting)
                }
            }
        }
        // Only the Applied case is handled; any filters it carries replace the component's current
        // filter set through applyFilters.
        ShopFiltersFragment.filtersResult.setListener(this) { result ->
            when(result) {
                is ShopFiltersResult.Applied -> {
                    viewModel.applyFilters(result.filters)
                }
            }
        }
        // A route request from the how-to-get dialog selects that shop in the component rather
        // than navigating from here.
        HowToGetFragment.resultWrapper.setListener(this) { result ->
            when(result) {
                is HowToGetResult.Route -> {
                    viewModel.selectShop(result.shop)
                }
            }
        }
        // Each of the three info-dialog actions maps to a separate component call, and the
        // component decides what happens next through its labels.
        ShopInfoFragment.resultWrapper.setListener(this) { result ->
            when(result) {
                is ShopInfoResult.HowToGetThere -> {
                    viewModel.openHowToGet(result.shop)
                }
                is ShopInfoResult.MakeRoute -> {
                    viewModel.onMakeRoute(result.shop)
                }
                is ShopInfoResult.OpenDetails -> {
                    viewModel.onShopAction(result.shop)
                }
            }
        }
    }

    /**
     * Looks up the feature by class in the global registry on every read and ignores thisRef, so
     * any property of any owner can use it as a delegate.
     */
    object PhotoViewRouterProvider : ReadOnlyProperty<Any?, PhotoViewRouter> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): PhotoViewRouter {
            return FeatureRegistryHolder.registry.getFeature(PhotoViewRouter::class.java)
        }
    }
    /**
     * Same lookup pattern as PhotoViewRouterProvider, for the router that builds the shop detail
     * screen.
     */
    object ShopsRouterProvider : ReadOnlyProperty<Any?, ShopsRouter> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): ShopsRouter {
            return FeatureRegistryHolder.registry.getFeature(ShopsRouter::class.java)
        }
    }

    /**
     * Same lookup pattern, for the router whose select fragment is opened on the SelectRegion
     * label.
     */
    object SelectRegionRouterProvider : ReadOnlyProperty<Any?, SelectRegionRouter> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): SelectRegionRouter {
            return FeatureRegistryHolder.registry.getFeature(SelectRegionRouter::class.java)
        }
    }

}
