package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import app.buildvars.FeatureRegistryHolder
import app.navigation.toRoute
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import keeper.instanceKeeper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.navigation.ForwardCommand
import app.navigation.NavigateCommand
import ru.dalvoza.PaymentScreenFactory
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFragment
import ru.dalvoza.di.CartInjector
import ru.dalvoza.presentation.CartComponent
import ru.dalvoza.presentation.CartViewModelImpl
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.ui.QaTheme

/**
 * The cart tab: the cart screen drawn from the states of the cart view model. A base fragment, as the order flow's
 * starter takes one.
 */
class CartFragment : AbsBaseFragment<BasePresenter2>() {

    /**
     * Created on first use in content, when the fragment is attached and can keep its instances.
     */
    private val viewModel: CartViewModelImpl by lazy {
        CartInjector.component.getCartFactory().create(instanceKeeper(this))
    }

    /** Starts the order chain; a guest signs in first. Made once, on first use, as it observes this fragment. */
    private val orderFlowStarter by lazy {
        FeatureRegistryHolder.registry.getFeature(PaymentScreenFactory::class.java).createOrderFlowStarterFactory()!!.create(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { QaTheme { content() } }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The apply screen sends the priced cart back when a code was applied.
        ApplyPromoCodeFragment.cartResult.listen(this) { viewModel.onPromoCodeApplied() }
    }

    @Composable
    private fun content() {
        val state by viewModel.screenStates.subscribeAsState()
        // The checkout button starts the order chain with the payment-method screen.
        LaunchedEffect(viewModel) {
            viewModel.labels.collect { intent ->
                if (intent is CartComponent.Intent.OnPickupProductClick) orderFlowStarter.startPickupNowOrder(intent.productsCart)
                if (intent is CartComponent.Intent.OnApplyPromoCode) {
                    val screen = FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)
                        .createApplyPromoCodeScreen(intent.productsCartView, intent.deliveryType).toRoute()
                    findRouter().execute(ForwardCommand(screen, false))
                }
                // A personal promo code's info opens its sheet, as the checkout's does.
                if (intent is CartComponent.Intent.OnPromoCodeInfoDialog) {
                    val screen = FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)
                        .createPromoCodeInfoScreen(intent.personalPromotion).toRoute()
                    findRouter().execute(NavigateCommand(null, screen))
                }
            }
        }
        CartScreen(state)
    }
}
