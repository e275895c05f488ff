/*
 * Builds the processing-payment result screen on top of BasePaymentResultFragment.
 * createViewBinding inflates the layout, confirms three required views exist, and wraps the root,
 * title and card in a FrameCardTextBinding. setupListeners and handleMessage cast the binding back
 * to that type, so they depend on createViewBinding having supplied it. initDependencies takes the
 * view-model factory from the SDK component, and getResultState always reports PROCESSING.
 */
package spay.sdk.core

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.payment.AppComponentImpl
import app.payment.UnderstoodClickListener
import app.payment.FrameCardTextBinding
import androidx.viewbinding.ViewBinding
import spay.sdk.R
import spay.sdk.SdkProvider
import androidx.viewbinding.ViewBindings

/**
 * Processing payment screen.
 */
class ProcessingPaymentFragment : BasePaymentResultFragment<PaymentResultViewModel>() {

    /**
     * Exposed as a plain Java field and returned unchanged by getResultState.
     */
    @JvmField
    val state = PaymentResultViewModel.ResultType.PROCESSING

    override fun createViewBinding(): ViewBinding {
        // Inflated without a parent; the root must be a FrameLayout, or the cast below throws
        // ClassCastException.
        val view: View = layoutInflater.inflate(R.layout.spay_layout_processing_payment, null, false)
        val root = view as FrameLayout
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.spay_cv_understood_button
        // The id is updated before each lookup, and each lookup runs only after the previous one
        // succeeds. On failure, id therefore names the first missing view: if the card is found
        // but the title is not, id is spay_tv_processing.
        val card = ViewBindings.findChildViewById<CardView>(view, id)
        if (card != null) {
            id = R.id.spay_tv_processing
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (title != null) {
                id = R.id.understood_text
                // The understood_text view is only checked for presence and is not stored in the
                // binding.
                if ((ViewBindings.findChildViewById<AppCompatTextView>(view, id)) != null) {
                    return FrameCardTextBinding(root, title, card)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<PaymentResultViewModel> {
        return PaymentResultViewModel::class.java
    }

    override fun initDependencies() {
        val appComponent: AppComponentImpl =
            (SdkProvider.componentProvider ?: return) as AppComponentImpl
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
    }

    override fun setupListeners() {
        // The base listeners are set up first, and then the card gets the understood click
        // handler.
        super.setupListeners()
        (binding as FrameCardTextBinding).cardView.setOnClickListener(UnderstoodClickListener(this))
    }

    /**
     * The message replaces the title text.
     */
    override fun handleMessage(text: String?) {
        (binding as FrameCardTextBinding).textView.text = text
    }

    override fun getResultState(): PaymentResultViewModel.ResultType {
        return state
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
