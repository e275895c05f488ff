package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2
import app.navigation.TaggedRouteScreen
import app.navigation.toRoute
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import keeper.instanceKeeper
import android.os.Bundle
import app.navigation.ForwardCommand
import app.navigation.NavigateCommand
import ru.dalvoza.PaymentScreenFactory
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFragment
import ru.dalvoza.di.CartInjector
import ru.dalvoza.presentation.CartComponent
import ru.dalvoza.presentation.CartViewModelImpl
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter

/**
 * The cart tab: the cart screen drawn from the states of the cart view model.
 */
class CartFragment : ComposeFragment() {

    /**
     * Created on first use in content, when the fragment is attached and can keep its instances.
     */
    private val viewModel: CartViewModelImpl by lazy {
        CartInjector.component.getCartFactory().create(instanceKeeper(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The apply screen sends the priced cart back when a code was applied.
        ApplyPromoCodeFragment.cartResult.listen(this) { viewModel.onPromoCodeApplied() }
    }

    @Composable
    override fun content() {
        val state by viewModel.screenStates.subscribeAsState()
        // The checkout button starts the order chain with the payment-method screen.
        LaunchedEffect(viewModel) {
            viewModel.labels.collect { intent ->
                if (intent is CartComponent.Intent.OnPickupProductClick) {
                    val screen = FeatureRegistryHolder.registry.getFeature(PaymentScreenFactory::class.java)
                        .createSelectPaymentMethod(intent.productsCart).toRoute()
                    findRouter().execute(NavigateCommand2(TaggedRouteScreen(screen, "order_chain.start_screen"), false))
                }
                if (intent is CartComponent.Intent.OnApplyPromoCode) {
                    val screen = FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)
                        .createApplyPromoCodeScreen(intent.productsCartView, intent.deliveryType).toRoute()
                    findRouter().execute(ForwardCommand(screen, false))
                }
                // A personal promo code's info opens its sheet, as the checkout's does.
                if (intent is CartComponent.Intent.OnVelraRioDialog) {
                    val screen = FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)
                        .createVelraRioScreen(intent.personalPromotion).toRoute()
                    findRouter().execute(NavigateCommand(null, screen))
                }
            }
        }
        CartScreen(state)
    }
}
