package spay.sdk.core

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.payment.AppComponent
import app.payment.AppComponentImpl
import app.payment.FrameCardTextBinding
import app.payment.ViewModelFactory
import bindings.ViewBinding
import spay.sdk.R
import spay.sdk.SdkProvider
import viewlisteners.MapFragmentClickListener
import viewutils.ViewFinder

/**
 * Processing payment screen.
 */
class ProcessingPaymentFragment : BaseFragment<PaymentResultViewModel>() {

    @JvmField
    val state = PaymentResultViewModel.ResultType.PROCESSING

    override fun getViewBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_processing_payment, null, false)
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        val root = view as FrameLayout
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.spay_cv_understood_button
        val card = ViewFinder.findChildViewById(view, id) as CardView?
        if (card != null) {
            id = R.id.spay_tv_processing
            val title = ViewFinder.findChildViewById(view, id) as AppCompatTextView?
            if (title != null) {
                id = R.id.understood_text
                // This view is only checked for presence and is not kept in the binding.
                if ((ViewFinder.findChildViewById(view, id) as AppCompatTextView?) != null) {
                    return FrameCardTextBinding(root, title, card)
                }
            }
        }
        // id still holds the last view looked up, so the message names the first required view
        // that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<PaymentResultViewModel> {
        return PaymentResultViewModel::class.java
    }

    override fun injectDependencies() {
        val appComponent: AppComponent =
            SdkProvider.SdkProviderCompanion.appComponent ?: return
        viewModelFactory = (appComponent as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelFactory
    }

    override fun bindListeners() {
        super.bindListeners()
        (binding as FrameCardTextBinding).card.setOnClickListener(MapFragmentClickListener(this, 1))
    }

    override fun setProcessingText(text: String) {
        (binding as FrameCardTextBinding).title.text = text
    }

    override fun getState(): PaymentResultViewModel.ResultType {
        // This screen always reports PROCESSING.
        return state
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
