/*
 * Hosts a Compose pickup-point screen and connects it to a view model built through the injector.
 * In content, the view model's state drives PickupPointScreen. An RxJava subscription on its
 * events, bound to the composition, turns each event into one of three things: a camera move
 * pushed through a shared flow, an about dialog carrying the cart products, or a sent result
 * followed by back navigation. A pick result coming back from that dialog, listened for from
 * onCreate, is handed to the view model.
 */
package ru.dalvoza.pickup_point.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import disposable.toCompositionDisposable
import keeper.InstanceKeeperProvider
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import app.navigation.BackCommand2 as BackCommand
import pickuppoint.PickupPointResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.pickup_point.about.ui.AboutPickupPointFragment
import ru.dalvoza.pickup_point.di.PickupPointGraph as PickupPointInjector
import ru.dalvoza.pickup_point.presentation.PickupPointViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.map.compose.MapEvent
import rxinternal.ObserverDefaults

class PickupPointFragment : ComposeFragment() {

    /**
     * Built on first access, with an instance keeper taken from this fragment.
     */
    private val viewModel: PickupPointViewModel by lazy {
        PickupPointInjector.component
            .getState()
            .create(instanceKeeper = InstanceKeeperProvider.of(fragment = this))
    }

    /**
     * Resolved through the delegate below on every access, so each read rechecks the arguments
     * bundle.
     */
    private val cartProducts: List<CartProduct> by CartProductsArgument(fragment = this)

    /**
     * The extra buffer slot lets tryEmit from the non-suspending Rx callback hand over a move
     * without suspending. While that slot is still full, a further tryEmit returns false and that
     * move is dropped.
     */
    private val events = MutableSharedFlow<MapEvent.MoveCamera>(extraBufferCapacity = 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only PickHere results reach the view model; every other result is ignored.
        AboutPickupPointFragment.resultWrapper.listen(fragment = this) { result ->
            when (result) {
                is PickupPointResult.PickHere ->
                    viewModel.onPickupPointPicked(
                        pickupPoint = result.pickupPoint,
                        deliveryDetails = result.deliveryDetails
                    )

                else -> Unit
            }
        }
    }

    @Composable
    override fun content() {
        val state by viewModel.state.subscribeAsState()

        // Keyed on viewModel, so the subscription is made once per view model and is replaced if
        // the view model instance changes.
        DisposableEffect(viewModel) {
            // The adapter is the onNext handler. Errors go to ObserverDefaults.onErrorMissing, and
            // completion and subscription callbacks do nothing.
            val observer = LambdaObserver<Any?>(
                KotlinLambdaAdapter { value ->
                    val event = value as PickupPointViewModel.Event
                    // The unchecked cast above throws if the stream emits anything but an Event.
                    when (event) {
                        is PickupPointViewModel.Event.ShowMap ->
                            events.tryEmit(MapEvent.MoveCamera(event.point, event.zoom, false))

                        is PickupPointViewModel.Event.ShowAbout -> {
                            val about = AboutPickupPointFragment()
                            // Existing arguments are reused when present. Reading cartProducts
                            // here can throw if the fragment's own argument is missing.
                            about.arguments = (about.arguments ?: Bundle()).apply {
                                putParcelable("ARG_PICKUP_POINT", event.pickupPoint)
                                putParcelable("ARG_LOCATION", null)
                                putBoolean("ARG_SHOW_MAP", false)
                                putParcelableArrayList("ARG_CART_PRODUCTS", ArrayList(cartProducts))
                            }
                            about.show(
                                parentFragmentManager,
                                null
                            )
                        }

                        is PickupPointViewModel.Event.Finish -> {
                            // A result is sent only when Finish carries a pickup point, but back
                            // navigation runs either way.
                            event.pickupPoint?.let {
                                pickupPointResult.sendResult(
                                    fragment = this@PickupPointFragment,
                                    result = PickupPointResult.PickHere(
                                        pickupPoint = it,
                                        deliveryDetails = event.deliveryDetails
                                    )
                                )
                            }
                            findRouter().navigate(BackCommand)
                        }
                    }
                    // Gives the lambda a value; accept ignores it.
                    Unit
                },
                ObserverDefaults.onErrorMissing, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            viewModel.events.subscribe(observer)
            // As the last expression, this is the result DisposableEffect invokes when the effect
            // leaves composition or its key changes.
            observer.toCompositionDisposable()
        }

        PickupPointScreen(
            state = state,
            outsideMapEvents = events,
            onCloseClick = viewModel::onBackPressed
        )
    }

    private class CartProductsArgument(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, List<CartProduct>> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<CartProduct> {
            val value = fragment.arguments?.get("ARG_CART_PRODUCTS")
            return when {
                value == null -> throw NullPointerException(
                    "null cannot be cast to non-null type kotlin.collections.List<ru.dalvoza.domain.cart.CartProduct>"
                )
                // Only the list type is checked, not its elements, so a wrongly typed element
                // fails later when it is used.
                value is List<*> -> value as List<CartProduct>
                else -> throw ClassCastException("Property ARG_CART_PRODUCTS has different class type")
            }
        }
    }

    companion object {

        /**
         * Shared key under which the Finish handler sends the picked point back.
         */
        val pickupPointResult: FragmentResultWrapper<PickupPointResult> =
            FragmentResultWrapper("pickup_point")
    }
}
