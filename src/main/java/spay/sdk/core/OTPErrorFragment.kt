/*
 * Shows the OTP failure result screen. The view model's non-null error text is resolved into a
 * text view, and a tap on the card completes the result flow. The view binding is built by hand
 * from the inflated layout. The view model factory comes from the SDK component when one is
 * registered.
 */
package spay.sdk.core

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.payment.AppComponentImpl
import spay.sdk.core.OtpErrorBinding
import spay.sdk.common.resolve
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.SdkProvider

internal class OTPErrorFragment :
    BasePaymentResultFragment<OTPErrorFragmentViewModel>() {

    /**
     * The base class treats this screen as a failure result.
     */
    override fun getResultState() = PaymentResultViewModel.ResultType.FAILURE

    override fun getViewModelClass(): Class<OTPErrorFragmentViewModel> =
        OTPErrorFragmentViewModel::class.java

    override fun initDependencies() {
        // With no component provider registered, viewModelFactory is left unchanged.
        SdkProvider.componentProvider?.let { component ->
            viewModelFactory = (component as AppComponentImpl).viewModelFactoryProvider.get()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        val context = requireContext()
        val messages = viewModel.errorMessage.filterNotNull()
        // Collection stops when the view drops below STARTED and restarts on return; null
        // messages are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messages.collect {
                    (binding as OtpErrorBinding).textView.text = it.resolve(context)
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        (binding as OtpErrorBinding).cardView.setOnClickListener {
            complete()
        }
    }

    /**
     * Messages passed to handleMessage are ignored on this screen.
     */
    override fun handleMessage(message: String?) = Unit

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_otp_error, null, false)
        // id always holds the view being looked up, so the thrown message names the first required
        // view that is missing.
        var id = R.id.spay_sloe_actv_to_payment_methods
        // This text view is only checked for presence and is not kept in the binding.
        if (view.findViewById<AppCompatTextView>(id) != null) {
            id = R.id.spay_sloe_cv_to_payment_methods
            val cardView = view.findViewById<CardView>(id)
            if (cardView != null) {
                // The layout root must be a FrameLayout, or the cast throws ClassCastException.
                val root = view as FrameLayout
                id = R.id.spay_sloe_tv_otp_error
                val textView = view.findViewById<AppCompatTextView>(id)
                if (textView != null) {
                    return OtpErrorBinding(
                        root,
                        textView,
                        cardView
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )
    }
}
