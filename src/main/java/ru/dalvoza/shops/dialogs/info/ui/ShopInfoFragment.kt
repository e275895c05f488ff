/*
 * Shows one shop's details in a Compose bottom sheet and turns the view model's one-off actions
 * into results, navigation and clipboard copies. The shop comes from the fragment arguments under
 * "ARG_SHOP". It is passed to a view model built lazily through the injector's factory, together
 * with a component context made from this fragment. content() renders the view model's state and,
 * while composed, collects its action flow. It sends route and details requests through the shared
 * resultWrapper, opens a photo viewer taken from the feature registry, or copies a promo code,
 * logging any error so collection goes on.
 */
package ru.dalvoza.shops.dialogs.info.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import componentcontext.createComponentContext
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.shops.R
import ru.dalvoza.shops.dialogs.info.ShopInfoAction
import ru.dalvoza.shops.dialogs.info.di.ShopInfoInjector
import ru.dalvoza.shops.dialogs.info.presentation.InfoViewModel
import ru.dalvoza.shops.dialogs.info.presentation.InfoViewModel.InfoAction
import viewmapping.MediaMapper

internal class ShopInfoFragment : ComposeBottomSheetDialogFragment() {
    private val componentContext by lazy {
        createComponentContext(this)
    }
    /**
     * Built on first read, which happens in content(), so the arguments must already hold the shop
     * by then.
     */
    private val viewModel: InfoViewModel by lazy {
        ShopInfoInjector.component.value.viewModelFactory().create(
            componentContext,
            shop = shop,
        )
    }
    private val shop: Shop by ShopArgumentDelegate(this)

    private val photoViewRouter by ShopServiceDelegate

    @Composable
    override fun content() {
        val state by viewModel.state.subscribeAsState()
        // Keyed on the view model, which the lazy delegate keeps fixed, so the collector starts
        // once per composition. collectLatest would cancel an unfinished handler, but handleEffect
        // does not suspend, so each action is handled fully.
        LaunchedEffect(viewModel) {
            viewModel.actions.collectLatest { action ->
                try {
                    handleEffect(action)
                } catch (e: Throwable) {
                    Logger.error(e)
                }
            }
        }
        ShopInfoScreenContent(state = state)
    }

    private fun handleEffect(action: InfoAction) {
        when (action) {
            is InfoAction.HowToGetThere -> {
                // This case and OnShop close the sheet before sending the result, while MakeRoute
                // sends its result and leaves the sheet open.
                dismiss()
                resultWrapper.sendResult(
                    fragment = this,
                    result = ShopInfoAction.HowToGetThere(action.shop),
                )
            }

            is InfoAction.MakeRoute -> {
                resultWrapper.sendResult(
                    fragment = this,
                    result = ShopInfoAction.MakeRoute(action.shop),
                )
            }

            is InfoAction.OnPhoto -> {
                // Each photo is converted for the viewer, and showNow attaches the preview to the
                // parent manager at once rather than later.
                val photosForViewer = action.photos.map {
                    MediaMapper.map(it)
                }
                photoViewRouter
                    .createPhotoPreviewFragment(action.position, photosForViewer)
                    .showNow(parentFragmentManager, "TAG_SHOW_PHOTOS")
            }

            is InfoAction.OnShop -> {
                dismiss()
                resultWrapper.sendResult(
                    fragment = this,
                    result = ShopInfoAction.OpenDetails(action.shop),
                )
            }

            is InfoAction.CopyPromocode -> {
                // The safe cast yields null if the service is not a ClipboardManager. The copy is
                // then skipped, but the toast below still shows.
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // The promo's name becomes the clip label and the code becomes the copied text.
                val clip = ClipData.newPlainText(action.promo.name, action.code)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(requireContext(), getString(R.string.copy), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private object ShopServiceDelegate : ReadOnlyProperty<Any?, PhotoViewRouter> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): PhotoViewRouter {
            // The router is fetched from the registry on every read of photoViewRouter, not
            // cached.
            return FeatureRegistryHolder.registry.get(PhotoViewRouter::class.java)
        }
    }

    private class ShopArgumentDelegate(
        private val fragment: Fragment,
    ) : ReadOnlyProperty<Any?, Shop> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): Shop {
            // A missing argument gives null here. The check below throws only for a non-null value
            // of another type, so null reaches the cast.
            val value = fragment.arguments?.get("ARG_SHOP")
            if (value != null && value !is Shop) {
                throw ClassCastException("Property ARG_SHOP has different class type")
            }
            return value as Shop
        }
    }

    companion object {
        /**
         * A single wrapper shared by all instances, so the receiving side must use the same
         * "ShopInfoResult" channel to get these actions.
         */
        val resultWrapper = FragmentResultWrapper<ShopInfoAction>("ShopInfoResult")
    }
}
