package spay.sdk.core

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.payment.OneShot
import kotlinx.coroutines.launch

/**
 * Base of the payment result screens. Each screen names the result it shows; once the views are
 * set up, the base hands the text configured for that result (only PROCESSING has one) to
 * handleMessage.
 */
abstract class BasePaymentResultFragment<VM : BaseViewModel> : BaseViewModelFragment<VM, ViewBinding>() {

    abstract fun getResultState(): PaymentResultViewModel.ResultType

    /** Receives the text for this screen's result, or null when there is none. */
    protected abstract fun handleMessage(message: String?)

    protected open fun setupViews() = Unit

    protected open fun setupListeners() = Unit

    protected open fun observeViewModel() {
        val result = OneShot(getResultState())
        viewLifecycleOwner.lifecycleScope.launch {
            handleMessage(PaymentResultViewModel.ProcessingTextCollector().invoke(result))
        }
    }

    override fun onViewReady() {
        setupViews()
        setupListeners()
        observeViewModel()
    }

    /** Leaves the result screen and returns to the screen below it. */
    protected fun complete() {
        parentFragmentManager.popBackStack()
    }
}
