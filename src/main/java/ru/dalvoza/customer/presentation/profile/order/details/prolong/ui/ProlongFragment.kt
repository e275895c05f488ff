/*
 * Shows the prolong flow in a bottom sheet. It reads the Order from the fragment arguments, builds
 * the component lazily through the injector, renders its screen state with Compose and reacts to
 * store labels. State is observed as a Decompose Value. Labels are collected in a LaunchedEffect
 * and turned into a dismissal or a payment navigation through the OrderRouter taken from the
 * feature registry.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.ui

import androidx.compose.foundation.text.NavigationHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment

import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import instancekeeper.instanceKeeper

import app.buildvars.FeatureRegistryHolder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.flow.FlowCollector

import ru.dalvoza.OrderRouter
import ru.dalvoza.customer.presentation.profile.order.details.prolong.di.ProlongInjector
import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongComponent
import ru.dalvoza.domain.order.Order
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.findRouter

class ProlongFragment : ComposeBottomSheetDialogFragment() {
    /**
     * Read again from the "order" argument on every access, and throws if that argument is missing
     * or is not an Order.
     */
    private val orderView by OrderArgumentProvider(this@ProlongFragment)
    /**
     * Fetched from the feature registry on every access instead of being cached.
     */
    private val orderRouter: OrderRouter by OrderRouterProvider

    /**
     * Created on first use inside content, so the arguments and the instance keeper must be ready
     * by then.
     */
    private val viewModel: ProlongComponent by lazy {
        ProlongInjector.component.value
            .prolongDetailsComponent
            .create(
                order = orderView,
                instanceKeeper = instanceKeeper()
            )
    }

    @Composable
    override fun content() {
        val state by viewModel.screenStates.subscribeAsState()
        HandleLabels()
        ProlongScreen(screenState = state)
    }

    @Composable
    private fun HandleLabels() {
        // Keyed on viewModel, so collection starts once and restarts only if the component
        // changes. It is cancelled when this composable leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.states.collect(
                LabelCollector(fragment = this@ProlongFragment)
            )
        }
    }

    private class OrderArgumentProvider(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, Order> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Order {
            val value = fragment.arguments?.get("order")
            // A non-null value of another type fails here, before the null check below runs.
            if (value != null && value !is Order) {
                throw ClassCastException("Property order has different class type")
            }
            return value
                ?: throw NullPointerException("null cannot be cast to non-null type ru.dalvoza.domain.order.Order")
        }
    }

    private object OrderRouterProvider : ReadOnlyProperty<Any?, OrderRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): OrderRouter {
            return FeatureRegistryHolder.registry.getFeature(OrderRouter::class.java)
        }
    }

    private class LabelCollector(
        private val fragment: ProlongFragment
    ) : FlowCollector<ProlongStore.Label> {
        override suspend fun emit(value: ProlongStore.Label) {
            when (value) {
                is ProlongStore.Label.Dismiss -> {
                    fragment.dismiss()
                }
                is ProlongStore.Label.OnPayment -> {
                    // Builds the payment flow from the label's payment info and passes it, with
                    // the fragment's router, to NavigationHelper.
                    NavigationHelper.navigateTo(fragment.orderRouter.createPaymentFlow(value.paymentInfo), false, fragment.findRouter())
                }
            }
        }
    }

    companion object

}
