/*
 * Dispatches a view click to one of three handlers chosen by kind, casting the stored target to
 * the type each handler needs.
 */
package viewlisteners

import android.view.View
import spay.sdk.core.ProcessingPaymentFragment
import paysdk.ProcessingPaymentViewModel
import ru.dalvoza.presentation.choose.map.AddressChooseMapFragment
import ru.dalvoza.presentation.choose.map.data.MapButtonEvent

class MapFragmentClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind other than 0 or 1 sends a secondary-button suggestion request, the counterpart
        // of the primary request in ChooseMapClickListener.
        when (kind) {
            0 -> androidx.media3.ui.c_2.a(target as androidx.media3.ui.c_2)
            // Kind 1 asks the processing-payment view model to play its record.
            1 -> {(target as ProcessingPaymentFragment).run {
                (viewModel as ProcessingPaymentViewModel).playRecord()
            }}
            else -> (target as AddressChooseMapFragment).presenter.view.eventsHandler.onRequestSuggests(MapButtonEvent.SecondaryClick)
        }
    }
}
