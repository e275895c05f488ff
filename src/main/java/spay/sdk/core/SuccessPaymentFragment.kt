package spay.sdk.core

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.payment.ComponentProvider2
import app.payment.FrameLayoutBinding
import app.payment.ViewModelFactory
import spay.sdk.R
import spay.sdk.b_2

class SuccessPaymentFragment : BaseFragment2<PaymentResultViewModel, FrameLayoutBinding>() {

    override fun createViewBinding(): FrameLayoutBinding =
        layoutInflater.inflate(R.layout.spay_layout_success_payment, null, false)
            .run {
                // The cast throws if the inflated root is not a FrameLayout.
                val rootLayout = this as FrameLayout
                // These lookups only check that the views exist. The binding keeps just the root.
                findViewById<AppCompatTextView>(R.id.spay_tv_success) ?: throw NullPointerException(
                    "Missing required view with ID: ${resources.getResourceName(R.id.spay_tv_success)}"
                )
                findViewById<AppCompatImageView>(R.id.success_image) ?: throw NullPointerException(
                    "Missing required view with ID: ${this.resources.getResourceName(R.id.success_image)}"
                )
                FrameLayoutBinding(rootLayout)
            }

    override val status = PaymentResultViewModel.ResultType.SUCCESS

    override fun getViewModelClass(): Class<PaymentResultViewModel> =
        PaymentResultViewModel::class.java

    override fun initDependencies() {
        viewModelFactory =
            ((b_2.a_2.b ?: return) as ComponentProvider2).viewModelFactoryProvider.get() as ViewModelFactory
    }

    /**
     * Results are deliberately ignored on this screen.
     */
    override fun onPaymentResult(result: String) { }

}
