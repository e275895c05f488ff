/*
 * Builds delivery-address screens and reads their results back. The two factory methods differ in
 * how the screen starts: the cart screen uses the Choose strategy with an optional initial address
 * and a fixed config, while the default-request screen uses the Empty strategy with the caller's
 * config. Results arrive in two ways: listenForAddressResult hands a fragment and callback to
 * DeliveryAddressFragment.selectReturnResult, and parseAddressResult unpacks an Intent's extras.
 */
package ru.dalvoza

import android.content.Intent
import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.delivery.DeliveryAddressAction
import ru.dalvoza.presentation.delivery.DeliveryAddressFragment
import viewmapping.Address

class DeliveryAddressNavigatorImpl : DeliveryAddressNavigator {

    override fun createAddressScreen(
        request: DeliveryRequest.CartRequest,
        address: Address?,
    ): DeliveryAddressFragment {
        // Always uses a fixed config: the delivery title, no message, and cancellable. A given
        // address is rebuilt as a partial address from its address line, flat and comment, and a
        // null address stays null.
        return DeliveryAddressFragment.newInstance(
            strategy = DeliveryAddressAction.Choice.Choose(
                initialAddress = address?.let { deliverydata.PartialAddress(it.address, deliverydata.PartialAddress.Details(null, null, it.details.flat, it.details.comment)) },
            ),
            request = request,
            ui = DeliveryAddressNavigator.DeliveryAddressConfig(
                titleRes = R.string.delivery_address_title,
                messageRes = null,
                cancellable = true,
            )
        )
    }

    override fun createAddressScreenWithConfig(
        request: DeliveryRequest.DefaultRequest,
        arg: DeliveryAddressNavigator.DeliveryAddressConfig?,
    ): DeliveryAddressFragment {
        // The caller's config is passed on unchanged, null included, and no initial address is
        // given.
        return DeliveryAddressFragment.newInstance(
            strategy = DeliveryAddressAction.Choice.Empty,
            request = request,
            ui = arg,
        )
    }

    override fun listenForAddressResult(fragment: Fragment, onResult: (DeliveryAddressResult) -> Unit) {
        DeliveryAddressFragment.selectReturnResult.listen(fragment, onResult)
    }

    /**
     * A null intent gives null. A non-null intent must carry both "extra.address_details" and
     * "extra.return_result", or the !! throws NullPointerException.
     */
    override fun parseAddressResult(intent: Intent?): Pair<Address, DeliveryRequest.DeliveryRequestArg>? {
        return intent?.let {
            it.getParcelableExtra<Address>("extra.address_details")!! to
                it.getParcelableExtra<DeliveryRequest.DeliveryRequestArg>("extra.return_result")!!
        }
    }
}
