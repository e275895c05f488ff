package app.payment

import android.view.View
import spay.sdk.core.BaseViewModelFragment
import spay.sdk.core.SdkEvent

/** A result screen's "understood" button: closes the SDK's screen, the merchant told the result so far. */
class UnderstoodClickListener(private val owner: BaseViewModelFragment<*, *>) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.viewModel.sdkReducer.onEvent(SdkEvent.CloseScreen)
    }
}
