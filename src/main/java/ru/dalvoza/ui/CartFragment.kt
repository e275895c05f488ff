package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import keeper.instanceKeeper
import ru.dalvoza.di.CartInjector
import ru.dalvoza.presentation.CartViewModelImpl
import ru.dalvoza.presentation.base.ComposeFragment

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

    @Composable
    override fun content() {
        val state by viewModel.screenStates.subscribeAsState()
        CartScreen(state)
    }
}
