/*
 * Shows the spay_layout_retry_without_bnpl screen. It inflates the layout, checks that six
 * required views exist and wraps the root and the two card views in a DualCardBinding. The view
 * model factory comes from the SDK-wide component, and onViewReady attaches click listeners to the
 * two cards through that binding.
 */
package app.payment

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import binding.LayoutBinding
import spay.sdk.R
import spay.sdk.SdkProvider
import spay.sdk.core.BaseViewModelFragment
import spay.sdk.core.PayWithoutBnplHandler
import viewlisteners.BottomButtonClickListener
import viewlisteners.TopButtonClickListener
import views.ViewFinder

class RetryWithoutBnplFragment : BaseViewModelFragment<PayWithoutBnplHandler>(), Branding {

    /**
     * Views are checked one at a time, and missingId is moved ahead before each lookup, so the
     * exception names the first absent view. For example, if the pay-in-full card is missing, the
     * message ends with the resource name of spay_slrwb_cv_pay_in_full. Only the two cards go into
     * the binding; the other views are only checked for presence.
     */
    override fun createViewBinding(): LayoutBinding {
        val root = layoutInflater.inflate(R.layout.spay_layout_retry_without_bnpl, null, false)
        // Идентификатор последнего проверяемого view, для сообщения об ошибке
        var missingId = R.id.spay_slrwb_button_cancel_text
        val tvCancel = ViewFinder.findChild(root, missingId) as AppCompatTextView?
        if (tvCancel != null) {
            missingId = R.id.spay_slrwb_cv_pay_in_full
            val cvPayInFull = ViewFinder.findChild(root, missingId) as CardView?
            if (cvPayInFull != null) {
                missingId = R.id.spay_slrwb_cv_to_payment_methods
                val cvToPaymentMethods = ViewFinder.findChild(root, missingId) as CardView?
                if (cvToPaymentMethods != null) {
                    missingId = R.id.spay_slrwb_iv_alert
                    val ivAlert = ViewFinder.findChild(root, missingId) as AppCompatImageView?
                    if (ivAlert != null) {
                        // A root that is not a FrameLayout fails here with ClassCastException
                        // rather than the missing-view exception.
                        val rootView = root as FrameLayout
                        missingId = R.id.spay_slrwb_tv_no_internet
                        val tvNoInternet = ViewFinder.findChild(root, missingId) as AppCompatTextView?
                        if (tvNoInternet != null) {
                            missingId = R.id.spay_slrwb_tv_try_again
                            val tvTryAgain = ViewFinder.findChild(root, missingId) as AppCompatTextView?
                            if (tvTryAgain != null) {
                                return DualCardBinding(rootView, cvPayInFull, cvToPaymentMethods)
                            }
                        }
                    }
                }
            }
        }
        val missingName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun getViewModelClass(): Class<PayWithoutBnplHandler> =
        PayWithoutBnplHandler::class.java

    override fun initDependencies() {
        val appComponent = SdkProvider.SdkProviderCompanion.component
        // Without a component, viewModelFactory is not assigned here.
        if (appComponent != null) {
            viewModelFactory = (appComponent as AppComponent)
                .paymentComponent
                .get() as ViewModelFactory
        }
    }

    override fun onViewReady() {
        // The cast holds because createViewBinding only returns a DualCardBinding.
        val binding = viewBinding as DualCardBinding
        binding.useInstallmentPayments.setOnClickListener(TopButtonClickListener(this, 1))
        val binding2 = viewBinding as DualCardBinding
        binding2.selectPaymentMethod.setOnClickListener(BottomButtonClickListener(this, 1))
    }

    companion object {
        const val defaultCode = 0
    }
}
