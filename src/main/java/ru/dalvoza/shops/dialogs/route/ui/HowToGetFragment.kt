/*
 * Shows a bottom sheet for getting to a shop. It builds a HowToGetComponent from the shop in the
 * fragment arguments, renders its state with HowToGetScreenContent and handles the intents it
 * emits. A make-route intent goes back to the caller through resultWrapper, and a photo click
 * opens a preview fragment from the feature registry.
 */
package ru.dalvoza.shops.dialogs.route.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import component.ComponentContextFactory
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import howtoget.HowToGetResult
import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.shops.dialogs.route.di.HowToGetInjector
import ru.dalvoza.shops.dialogs.route.presentation.HowToGetComponent
import viewmapping.MediaMapper

internal class HowToGetFragment : ComposeBottomSheetDialogFragment() {

    private val componentContext by lazy {
        ComponentContextFactory.create(this)
    }

    /**
     * This value is not cached: each access re-reads the arguments. A missing or null "shop" entry
     * makes the cast to Shop throw an exception.
     */
    private val shop: Shop by ShopDelegate(this)

    private val photoViewRouter: PhotoViewRouter by ServiceDelegate

    /**
     * The component is created on first access in content(), so componentContext and shop are
     * resolved at that point. The arguments must already be set by then.
     */
    private val viewModel: HowToGetComponent by lazy {
        HowToGetInjector.component.value.factory().create(
            componentContext = componentContext,
            shop = shop,
        )
    }

    @Composable
    override fun content() {
        val state by viewModel.states.subscribeAsState()
        // The effect is keyed on viewModel, so collection starts once and survives recompositions.
        // collectLatest cancels an unfinished handleEffect when a newer intent arrives. The catch
        // only logs the failure, so the stream keeps running.
        LaunchedEffect(key1 = viewModel) {
            viewModel.intents.collectLatest {
                try {
                    handleEffect(it)
                } catch (t: Throwable) {
                    Logger.d(t)
                }
            }
        }
        HowToGetScreenContent(state = state)
    }

    // Reads the shop passed in the fragment arguments under the "shop" key.
    class ShopDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, Shop> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): Shop {
            val value = fragment.arguments?.get("shop")
            if (value != null && value !is Shop) {
                throw ClassCastException("Property shop has different class type")
            }
            return value as Shop
        }
    }

    object ServiceDelegate : ReadOnlyProperty<Any?, PhotoViewRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): PhotoViewRouter {
            // The router is looked up in the registry each time photoViewRouter is read.
            return FeatureRegistryHolder.registry.getFeature(PhotoViewRouter::class.java)
        }
    }

    private fun handleEffect(effect: HowToGetComponent.Intent2) {
        when (effect) {
            is HowToGetComponent.Intent2.MakeRoute -> {
                resultWrapper.sendResult(this, HowToGetResult.Route(shop = effect.shop))
            }
            is HowToGetComponent.Intent2.PhotoClicked -> {
                // Photos are first mapped with MediaMapper. showNow then adds the preview to the
                // parent fragment manager at once rather than later.
                photoViewRouter
                    .createPhotoPreviewFragment(
                        position = effect.position,
                        photos = effect.photos.map(MediaMapper::map)
                    )
                    .showNow(parentFragmentManager, "TAG_SHOW_PHOTOS")
            }
        }
    }

    companion object {
        /**
         * The wrapper lives in the companion, so the receiver and this fragment use the same
         * "HowToGetResult" key.
         */
        val resultWrapper = FragmentResultWrapper<HowToGetResult>("HowToGetResult")
    }
}
