/*
 * Builds the payment failure screen on top of BasePaymentResultFragment. It inflates the failure
 * layout, reports FAILURE as its result type, and takes its view model factory from the SDK's
 * registered component.
 */
package spay.sdk.core

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.payment.AppComponentImpl
import app.payment.ContainerBinding
import app.payment.ViewModelFactory
import spay.sdk.SdkProvider
import spay.sdk.R as SdkResources

internal class PaymentFailureFragment : BasePaymentResultFragment<PaymentResultViewModel>() {
    @JvmField
    val resultType: PaymentResultViewModel.ResultType = PaymentResultViewModel.ResultType.FAILURE

    override fun createViewBinding(): ViewBinding {
        // The layout is inflated without a parent, and its root must be a LinearLayoutCompat or
        // the cast below throws ClassCastException.
        val view = layoutInflater.inflate(SdkResources.layout.spay_layout_failure_payment, null, false)
        val root = view as LinearLayoutCompat
        val failureTextId = SdkResources.id.spay_tv_failure
        // The layout is expected to contain the failure text view
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, failureTextId) == null) {
            val resourceName = view.resources.getResourceName(failureTextId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ContainerBinding(root)
    }

    override fun getResultState(): PaymentResultViewModel.ResultType {
        return resultType
    }

    override fun getViewModelClass(): Class<PaymentResultViewModel> {
        return PaymentResultViewModel::class.java
    }

    override fun initDependencies() {
        val component = SdkProvider.Holder.componentProvider
        // If no component has been registered, viewModelFactory is left as it was.
        if (component != null) {
            viewModelFactory = (component as AppComponentImpl).viewModelFactoryProvider.get()
        }
    }

    override fun setupViews() {
        super.setupViews()
    }

    /**
     * This screen ignores incoming messages.
     */
    override fun handleMessage(message: String?) {}
}
