/*
 * Shows the success result screen. It inflates the layout, checks that its required views are
 * present, and takes its view model factory from the SDK component provider.
 */
package spay.sdk.core

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.payment.AppComponentImpl
import app.payment.FrameLayoutBinding
import spay.sdk.R
import spay.sdk.SdkProvider

class SuccessPaymentFragment : BaseViewModelFragment<PaymentResultViewModel, FrameLayoutBinding>() {

    override fun createViewBinding(): FrameLayoutBinding =
        layoutInflater.inflate(R.layout.spay_layout_success_payment, null, false)
            .run {
                val rootLayout = this as FrameLayout
                // Both lookups only check that the view exists. On failure they throw, naming the
                // missing resource. The binding wraps just the root layout.
                findViewById<AppCompatTextView>(R.id.spay_tv_success) ?: throw NullPointerException(
                    "Missing required view with ID: ${resources.getResourceName(R.id.spay_tv_success)}"
                )
                findViewById<AppCompatImageView>(R.id.success_image) ?: throw NullPointerException(
                    "Missing required view with ID: ${this.resources.getResourceName(R.id.success_image)}"
                )
                FrameLayoutBinding(rootLayout)
            }

    /**
     * Fixes this screen's result type to SUCCESS for the shared result view model.
     */
    override val status = PaymentResultViewModel.ResultType.SUCCESS

    override fun getViewModelClass(): Class<PaymentResultViewModel> =
        PaymentResultViewModel::class.java

    override fun initDependencies() {
        // If no component provider is set, the method returns early and viewModelFactory stays
        // unassigned.
        viewModelFactory =
            ((SdkProvider.componentProvider ?: return) as AppComponentImpl).viewModelFactoryProvider.get()
    }

    /**
     * The result string is ignored on this screen.
     */
    override fun onPaymentResult(result: String) { }

}
