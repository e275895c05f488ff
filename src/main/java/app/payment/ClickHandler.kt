/*
 * Routes a click by its action code. Code 0 tells the fragment's view model that its button was
 * clicked. Any other code turns the map screen's current address state into a selection or search
 * event.
 */
package app.payment

import android.view.View
import androidx.fragment.app.Fragment
import app.address.AddressChooseEvent
import spay.sdk.core.NoCardFragment
import spay.sdk.core.SPayViewModel
import ru.dalvoza.presentation.choose.map.AddressChooseMapFragment
import ru.dalvoza.presentation.choose.map.data.MapAddressState

class ClickHandler(
    private val fragment: Fragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickAction) {
            // Code 0 requires the fragment and its view model to have these types; a mismatch
            // throws on the cast.
            0 -> ((fragment as NoCardFragment).viewModel as SPayViewModel).onButtonClicked()
            else -> {
                val store = (fragment as AddressChooseMapFragment).viewModel.store
                val eventsMediator = store.eventsMediator
                when (val addressState = store.state.addressState) {
                    is MapAddressState.Found -> {
                        val address = addressState.address
                        // A found but invalid address opens search instead of being selected.
                        if (address.isValid) {
                            eventsMediator.publish(AddressChooseEvent.AddressSelected(address))
                        } else {
                            eventsMediator.publish(AddressChooseEvent.OpenSearch())
                        }
                    }
                    is MapAddressState.NotFound -> eventsMediator.publish(AddressChooseEvent.OpenSearch())
                    else -> Unit
                }
            }
        }
    }
}
