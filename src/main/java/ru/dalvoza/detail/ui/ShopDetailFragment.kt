/*
 * Shows a shop detail screen as a Compose fragment. The shop id is read from the fragment
 * arguments and passed to a component that is created lazily through the injector. The component's
 * state drives ShopDetailScreenContent, and its outputs are collected and turned by handleEffect
 * into navigation, dialogs, intents or sharing. The photo and promotion routers come from a
 * feature registry through property delegates. A result listener registered in onCreate forwards a
 * route result from HowToGetFragment back to the component.
 */
package ru.dalvoza.detail.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.text.NavigationHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import app.detail.presentation.DetailComponentProvider
import app.buildvars.FeatureRegistryHolder
import howtoget.HowToGetResult
import java.net.URLEncoder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import logging.Logger as Logger2
import app.navigation.BackCommand2
import app.navigation.NavigateCommand
import app.navigation.toRoute
import resources.R as ResourcesR
import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.detail.R
import ru.dalvoza.detail.di.ShopDetailInjector
import ru.dalvoza.detail.presentation.ShopDetailComponent
import ru.dalvoza.detail.presentation.ShopDetailComponent.ShopDetailOutput
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.extension.shareText
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.shops.dialogs.route.ui.HowToGetFragment
import viewmapping.MediaMapper

class ShopDetailFragment : ComposeFragment() {

    companion object {

        /**
         * Reuses an existing arguments bundle or creates one, and stores the id under ARG_SHOP_ID,
         * where ShopIdDelegate later reads it.
         */
        fun newInstance(shopId: String): ShopDetailFragment {
            return ShopDetailFragment().also { fragment ->
                fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                    putString(ARG_SHOP_ID, shopId)
                }
            }
        }

        /**
         * Maps each output to exactly one side effect; an exception thrown here is caught and
         * logged by the collector in content.
         */
        private fun handleEffect(fragment: ShopDetailFragment, it: ShopDetailOutput) {
            when (it) {
                ShopDetailOutput.ExitOutput -> fragment.findRouter().execute(BackCommand2)
                is ShopDetailOutput.OpenPhotosOutput -> {
                    // The preview is shown synchronously with showNow on the parent fragment
                    // manager, after each photo is mapped through MediaMapper.
                    fragment.photoViewRouter
                        .createPhotoPreviewFragment(it.position, it.photos.map(MediaMapper::map))
                        .showNow(fragment.parentFragmentManager, "TAG_SHOW_PHOTOS")
                }

                is ShopDetailOutput.HowToGetOutput -> {
                    val howToGetFragment: Fragment = HowToGetFragment()
                    // The parcelable shop travels to HowToGetFragment under the key "shop".
                    howToGetFragment.arguments = (howToGetFragment.arguments ?: Bundle()).apply {
                        putParcelable("shop", it.shop)
                    }
                    // The route result from this screen comes back through the resultWrapper
                    // listener registered in onCreate.
                    fragment.findRouter().execute(NavigateCommand("TAG_HOW_TO_GET", howToGetFragment.toRoute()))
                }

                is ShopDetailOutput.MakeRouteOutput -> {
                    val context: Context = fragment.requireContext()
                    val lat = it.location.latitude
                    val lon = it.location.longitude
                    // The title is URL-encoded so spaces or parentheses do not break the query,
                    // e.g. lat 55.75, lon 37.61 and title "Shop A" give
                    // geo:55.75,37.61?q=55.75,37.61(Shop+A).
                    val name = URLEncoder.encode(it.shop.title, "UTF-8")
                    val uri = Uri.parse("geo:$lat,$lon?q=$lat,$lon($name)")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // When no installed app handles the geo intent, a toast is shown, because
                    // startActivity would otherwise throw.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
                        Toast.makeText(context, R.string.error_route, Toast.LENGTH_LONG).show()
                    }
                }

                is ShopDetailOutput.PromotionOutput ->
                    NavigationHelper.navigateTo(
                        fragment.promotionRouter.createPromotionScreen(it.promotion.id).toRoute(),
                        false,
                        fragment.findRouter(),
                    )
                is ShopDetailOutput.ShareOutput -> {
                    val shop = it.shop
                    // A null shop type is passed to the format string as an empty string.
                    val shareText = fragment.requireContext().getString(
                        ResourcesR.string.share_shop_text,
                        shop.type.orEmpty(),
                        shop.title,
                        shop.address,
                        shop.link,
                    )
                    // If the fragment is detached, activity is null and nothing is shared.
                    fragment.activity?.shareText(shareText)
                }
            }
        }
    }

    /**
     * Built on first access, so componentContext and the arguments must already be available; the
     * cast throws if the injector's component is not a DetailComponentProvider.
     */
    private val viewModel: ShopDetailComponent by lazy {
        val injector = ShopDetailInjector.component.value as DetailComponentProvider
        injector.getDetailComponent().create(componentContext, shopId)
    }
    private val shopId by ShopIdDelegate(this)
    private val photoViewRouter by PhotoViewRouterDelegate
    private val promotionRouter by PromotionRouterDelegate

    @Composable
    override fun content() {
        // Reading state.value below makes the screen recompose whenever the component emits a new
        // state.
        val state = viewModel.states.subscribeAsState()

        // Keyed on viewModel, so the collector runs once per component instance and stops when
        // content leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.outputs.collectLatest { output ->
                // A failing output must not break the collection, it is only logged
                runCatching { handleEffect(this@ShopDetailFragment, output) }
                    .exceptionOrNull()
                    ?.let { error -> Logger2.error(error) }
            }
        }

        ShopDetailScreenContent(
            onCloseClick = viewModel::onBackPressed,
            state = state.value,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the listener to this fragment's lifecycle; a Route result makes the component
        // handle the route click.
        HowToGetFragment.resultWrapper.setResultListener(this) { result ->
            when (result) {
                is HowToGetResult.Route -> viewModel.onRouteClicked()
            }
        }
    }

    private class ShopIdDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            // Reading the id fails in two ways: a value of another type throws the
            // ClassCastException below, and missing arguments or a missing key make the cast of
            // null to String throw.
            val value = fragment.arguments?.get(ARG_SHOP_ID)
            if (value != null && value !is String) {
                throw ClassCastException("Property $ARG_SHOP_ID has different class type")
            }
            return value as String
        }
    }

    private object PhotoViewRouterDelegate : ReadOnlyProperty<Any?, PhotoViewRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): PhotoViewRouter {
            // The feature is looked up in the registry on every property access; nothing is
            // cached.
            return FeatureRegistryHolder.registry.getFeature(PhotoViewRouter::class.java)
        }
    }

    private object PromotionRouterDelegate : ReadOnlyProperty<Any?, PromotionRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): PromotionRouter {
            return FeatureRegistryHolder.registry.getFeature(PromotionRouter::class.java)
        }
    }
}

/**
 * The key shared by newInstance when writing the arguments and ShopIdDelegate when reading them.
 */
private const val ARG_SHOP_ID = "ARG_SHOP_ID"
