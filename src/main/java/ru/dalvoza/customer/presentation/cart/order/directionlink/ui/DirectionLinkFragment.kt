/*
 * Hosts the direction-link screen in a Compose fragment. It reads the source from its arguments
 * and builds the view model from the component holder. It then renders the mapped state and turns
 * store labels into navigation. An error label only pops the screen. A delivery label pops it and
 * opens payment-method selection for the label's cart, shop and balance. System back is sent to
 * the view model.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import instancekeeper.instanceKeeper
import di.DirectionLinkComponentHolder
import kotlin.properties.ReadOnlyProperty
import app.buildvars.FeatureRegistryHolder
import app.navigation.BackCommand2 as Back
import app.navigation.ForwardCommand as Forward
import app.navigation.toRoute as toScreen
import ru.dalvoza.OrderRouter
import ru.dalvoza.customer.presentation.cart.order.directionlink.domain.DirectionLinkStore
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkSource
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.BackPressHandler
import rxcompose.toCompositionDisposable

internal class DirectionLinkFragment : ComposeFragment(), BackPressHandler {
    // Source passed in the fragment arguments under the "source" key.
    private val source: DirectionLinkSource by ReadOnlyProperty<DirectionLinkFragment, DirectionLinkSource> { _, _ ->
        val value = arguments?.get("source")
        // A present value of another type fails at once with a ClassCastException. A missing value
        // passes this check and then fails at the cast below, because null cannot be cast to the
        // non-null type.
        if (value != null && value !is DirectionLinkSource) {
            throw ClassCastException("Property source has different class type")
        }
        value as DirectionLinkSource
    }

    /**
     * Lazy, so the arguments and the instance keeper are first read when content or onBackPressed
     * runs.
     */
    private val viewModel by lazy {
        DirectionLinkComponentHolder.get()
            .directionLinkViewModelImplFactory()
            .create(instanceKeeper(), source)
    }

    /**
     * Looked up in the feature registry on every read, because this delegate caches nothing.
     */
    private val orderRouter: OrderRouter by ReadOnlyProperty<DirectionLinkFragment, OrderRouter> { _, _ ->
        FeatureRegistryHolder.registry.getFeature(OrderRouter::class.java)
    }

    @Composable
    override fun content() {
        val screenDetails by viewModel.states.subscribeAsState()

        // Keyed on the view model, so the label subscription is made once and disposed of when the
        // composable leaves composition.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels.subscribe { label ->
                when (label) {
                    is DirectionLinkStore.StoreAction.ErrorAction -> {
                        findRouter().execute(Back)
                    }

                    is DirectionLinkStore.StoreAction.SelectDelivery -> {
                        // Back runs first, so this screen is removed before payment-method
                        // selection is pushed.
                        findRouter().execute(Back)
                        findRouter().execute(
                            Forward(
                                orderRouter.createSelectPaymentMethodWithDefault(
                                    label.productsCart,
                                    label.shopId,
                                    listOf(label.productBalance)
                                ).toScreen(),
                                false
                            )
                        )
                    }
                }
            }

            disposable.toCompositionDisposable()
        }

        DirectionLinkScreen(screenDetails)
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Returning true reports the press as handled; the view model only forwards it to the
        // store.
        return true
    }

    companion object
}
