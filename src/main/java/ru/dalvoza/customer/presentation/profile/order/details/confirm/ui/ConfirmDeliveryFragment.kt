/*
 * Shows a delivery confirmation screen for one delivery of an order and returns to the previous
 * screen when the component asks. The component is built lazily, on first use in content(), from
 * three fragment arguments and the fragment's DI component. So the arguments must be set before
 * content() runs.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import instancekeeper.instanceKeeper
import customer.confirm.ConfirmDetailsProvider
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2
import ru.dalvoza.customer.presentation.profile.order.details.confirm.di.component
import ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmDeliveryComponent
import ru.dalvoza.domain.order.Order
import app.order.model.OrderDelivery
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import kotlin.properties.ReadOnlyProperty

class ConfirmDeliveryFragment : ComposeFragment() {

    private val delivery by argument<OrderDelivery>("delivery")
    private val order by argument<Order>("order")
    private val deliveries by argument<List<OrderDelivery>>("all_deliveries")

    /**
     * The lazy block runs once per fragment instance. The cast fails if the DI component is not a
     * ConfirmDetailsProvider.
     */
    private val viewModel by lazy {
        (component.value as ConfirmDetailsProvider)
            .confirmation
            .create(delivery, order, deliveries, instanceKeeper())
    }

    @Composable
    override fun content() {
        val state by viewModel.screenStates.subscribeAsState()

        // The key is the same viewModel on every recomposition, so label collection restarts only
        // when this composable re-enters composition.
        LaunchedEffect(viewModel) {
            viewModel.getLabels().collectLatest { label ->
                if (label == ConfirmDeliveryComponent.Output.NavigateBack) {
                    findRouter().backTo(BackCommand2)
                }
            }
        }

        ConfirmDeliveryScreen(
            onCloseClick = viewModel::onBackPressed,
            state = state
        )
    }

    companion object

}

// Reads a fragment argument by key; fails if it is missing or has another type.
private inline fun <reified T> Fragment.argument(key: String): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, _ ->
        val value = arguments?.get(key)
        // A null value skips this check, so the cast below decides what happens for a missing key.
        if (value != null && value !is T) {
            throw ClassCastException("Property $key has different class type")
        }
        value as T
    }
