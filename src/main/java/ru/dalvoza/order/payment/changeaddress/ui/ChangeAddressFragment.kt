/*
 * Hosts the screen in a fragment. It builds the view model lazily from the injected factory and
 * the cart argument, renders the mapped state, and reacts to labels by sending a fragment result
 * and navigating back. The view model is only used inside content, so the argument check and store
 * lookup run on first composition. OnResult and Cancel both send a result before going back, while
 * Dismiss only goes back.
 */
package ru.dalvoza.order.payment.changeaddress.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import rxcompose.toCompositionDisposable as asDisposableEffectResult
import model.ProductsCartView
import app.navigation.BackCommand2 as Back
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.order.payment.changeaddress.di.ChangeAddressInjector
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressScreenStatesMapper
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModel
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModelImpl
import ru.dalvoza.order.payment.changeaddress.ui.DeliveryAddressResult.Result as Result2
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter

class ChangeAddressFragment : ComposeFragment() {

    private val viewModel: ChangeAddressViewModelImpl by lazy {
        val factory = ChangeAddressInjector.component.viewModelFactory()
        val cartArgument = arguments?.get("cart")
        // Only a present value of another type is rejected here; a null argument passes this check
        // and reaches the cast below, where casting null to a non-null type throws.
        if (cartArgument != null && cartArgument !is ProductsCartView) {
            throw ClassCastException("Property cart has different class type")
        }
        val cart = cartArgument as ProductsCartView
        // Converts the cart passed in the arguments into the domain cart.
        factory.create(
            ProductsCart(
                cart.totalPrice,
                cart.discountPrice,
                cart.deliveryPrice,
                cart.bonusAmount,
                cart.productsCount,
                cart.currency,
                cart.products,
                cart.gifts,
                cart.promoCodes,
                cart.personalPromotions,
                cart.deliveryInfo,
                cart.pickupInfo,
                cart.isValid,
            ),
            instanceKeeper(),
        )
    }

    @Composable
    override fun content () {
        val state by viewModel.screenStates.subscribeAsState()

        // Keyed on viewModel, so labels are subscribed once per view model and the subscription is
        // disposed when the effect leaves composition or the key changes.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels
                .subscribe { label ->

                    when(label) {
                        is ChangeAddressViewModel.Output.Cancel ->  {
                            // Cancel is reported to the caller as AddressAdded, not as a
                            // cancellation.
                            RESULT.sendResult(this@ChangeAddressFragment,
                                DeliveryAddressResult(Result2.AddressAdded)
                            )
                            findRouter().navigate(Back)
                        }
                        ChangeAddressViewModel.Output.Dismiss -> findRouter().navigate(Back)
                        is ChangeAddressViewModel.Output.OnResult -> {
                            // The chosen address and its optional delivery details are wrapped
                            // into the OnDeliveryAddress result under the RESULT key.
                            RESULT.sendResult(this@ChangeAddressFragment,
                                DeliveryAddressResult(Result2.OnDeliveryAddress(
                                    deliveryAddress = label.deliveryAddress,
                                    deliveryDateDetails = label.deliveryDateDetails
                                ))
                            )
                            findRouter().navigate(Back)
                        }
                    }
                }
            disposable.asDisposableEffectResult()
        }

        // The mapper is created from the view model on every recomposition and applied to the
        // inner store state of the current ReadyState.
        ChangeAddressScreen(
            onCloseClick = viewModel::onBackPressed,
            title = stringResource(2131953163),
            state = ChangeAddressScreenStatesMapper(viewModel)(state.state),
        )
    }

    companion object {
        /**
         * Sender and receiver share this wrapper through the companion object, and results are
         * sent under this string key.
         */
        val RESULT = FragmentResultWrapper<DeliveryAddressResult>("delivery_address_result")
    }
}
