/*
 * Shows the add-to-cart flow as a bottom sheet dialog. It reads the product and the image ratio
 * from the fragment arguments and builds the presentation component from them on first use. It
 * renders the component's screen state through AddProductToCartDialogContent and reacts to its
 * one-off outputs by navigating or dismissing. Create instances with newInstance, because the
 * argument delegates read only the keys that it writes.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.di.ApplicationComponent
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.component.create
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import logging.Logger
import app.navigation.DismissResult
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.di.AddProductToCartDialogInjector
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.Component
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.NavigationRouters

internal class AddProductToCartDialogFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Both delegates read the arguments bundle on every access, not just once.
     */
    private val product by ProductArgument(this)
    private val imageRatio by ImageRatioArgument(this)

    /**
     * Built lazily on first access, so the arguments and the injector's component must be ready by
     * the time content() first runs. The product and the image ratio are read here only once.
     */
    private val viewModel by lazy {
        val factory = AddProductToCartDialogInjector.component.value.factory()
        val componentContext = create()
        factory.create(
            componentContext = componentContext,
            product = product,
            scale = imageRatio
        )
    }

    @Composable
    override fun content() {

        val screenState = viewModel.screenState().subscribeAsState()

        // Keyed on viewModel, so collection starts when the composable enters composition and
        // restarts only if the instance changes. A failure while handling one output is logged,
        // and collection continues.
        LaunchedEffect(viewModel) {
            viewModel.states().collect { output ->
                try {
                    handleEffect(output)
                } catch (e: Throwable) {
                    Logger.e(e)
                }
            }
        }

        // Finds the Material sheet view of the dialog when the dialog is a BottomSheetDialog and
        // makes it open fully expanded, skipping the collapsed state. If any link in the chain is
        // missing, this step is skipped with no error.
        LaunchedEffect(viewModel) {
             dialog
                 ?.let { it as? BottomSheetDialog }
                 ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                 ?.let { bottomSheet ->
                 val behavior = BottomSheetBehavior.from(bottomSheet)

                 behavior.halfExpandedRatio = 0.0001f
                 behavior.skipCollapsed = true
                 behavior.state = BottomSheetBehavior.STATE_EXPANDED
             }
        }

        AddProductToCartDialogContent(
            state = screenState.value
        )
    }

    private fun handleEffect(output: Component.Output) = when (output) {
        // Sends DismissResult through the router, then switches to the tab named "CART", then
        // closes this dialog.
        Component.Output.GoToCart -> {
            findRouter().execute(DismissResult)
            val navigationEvents = NavigationRouters.router
            navigationEvents.openTab("CART")
            dismiss()
        }
        Component.Output.Exit -> {
            dismiss()
        }
    }

    private class ProductArgument(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, Product> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): Product {
            // A missing key gives null, and the final cast rejects it with an exception, so this
            // argument is required. A value of another type fails earlier with a
            // ClassCastException that names the key.
            val value = fragment.arguments?.get(ARG_PRODUCT)
            if (value != null && value !is Product) {
                throw ClassCastException("Property $ARG_PRODUCT has different class type")
            }
            return value as Product
        }
    }

    private class ImageRatioArgument(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, Float> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): Float {
            // The same rules as ProductArgument apply: the ratio must be present and stored as a
            // Float, so a Double or Int in the bundle fails.
            val value = fragment.arguments?.get(ARG_IMAGE_RATIO)
            if (value != null && value !is Float) {
                throw ClassCastException("Property $ARG_IMAGE_RATIO has different class type")
            }
            return value as Float
        }
    }

    internal companion object {
        private const val ARG_PRODUCT = "ARG_PRODUCT"
        private const val ARG_IMAGE_RATIO = "ARG_IMAGE_RATIO"

        /** The dialog for the product, its picture laid out with imageRatio. */
        fun newInstance(product: Product, imageRatio: Float) = AddProductToCartDialogFragment().apply {
            arguments = bundleOf(ARG_PRODUCT to product, ARG_IMAGE_RATIO to imageRatio)
        }
    }
}
