package spay.sdk

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.payment.AppComponentImpl
import kotlinx.coroutines.launch
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.core.CardSelectionFragment
import spay.sdk.core.LoadingFragment
import spay.sdk.core.NoCardFragment
import spay.sdk.core.OTPErrorFragment
import spay.sdk.core.OtpResult
import spay.sdk.core.OrderFragment
import spay.sdk.core.OutcomeState
import spay.sdk.core.ProcessingPaymentFragment
import spay.sdk.core.PaymentFailureFragment
import spay.sdk.core.SuccessPaymentFragment
import spay.sdk.core.SPayFragment

/**
 * The SDK's own screen: the payment flow runs in it, and the bank app returns to it
 * (spaysdk://payment). Leaving it without a result tells the merchant the payment was cancelled.
 */
class RedirectActivity : AppCompatActivity() {

    lateinit var viewModel: RedirectActivityViewModel
        private set

    /** What the merchant is told when the screen closes; cancelled until the flow ends otherwise. */
    private var result: PaymentResult? = null

    /** The screen last put in the container: its transaction may not have run when the next state comes. */
    private var screenShown: Class<out Fragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        // A new payment gets a new component; a recreated screen keeps the running one.
        val component = (SdkProvider.componentProvider as? AppComponentImpl)?.takeIf { savedInstanceState != null }
            ?: AppComponentImpl().also { SdkProvider.componentProvider = it }
        viewModel = ViewModelProvider(this, component.viewModelFactoryProvider.get<RedirectActivityViewModel>())
            .get(RedirectActivityViewModel::class.java)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                component.sessionStore.sessionFlow().collect { show(it.state) }
            }
        }
        viewModel.start()
    }

    /** Puts the screen of the flow's outcome in the container, unless it is already there. */
    private fun show(state: OutcomeState) {
        when (state) {
            is OutcomeState.PaymentProcessing -> result = PaymentResult.Processing()
            is OutcomeState.PaymentSucceeded -> result = PaymentResult.Success()
            is OutcomeState.ApiErrorOutcome ->
                result = PaymentResult.Error(MerchantError.SPayApiError((state.error as? ErrorEntity.ApiError)?.description ?: ""))
            is OutcomeState.SdkResultTimeOut -> result = PaymentResult.Error(MerchantError.TimeoutException(state.message))
            is OutcomeState.SdkResultUnavailable -> result = PaymentResult.Error(MerchantError.UnexpectedError(state.message))
            else -> Unit
        }
        val screen: Class<out Fragment> = when (state) {
            is OutcomeState.OtpResultState -> when (state.result) {
                is OtpResult.ConfirmAttemptsExhausted, is OtpResult.CreateOtpAttemptsExhausted -> OTPErrorFragment::class.java
                is OtpResult.ConfirmSuccess -> LoadingFragment::class.java
                else -> SPayFragment::class.java
            }
            // While the order screen's payment runs, its processing screen stays.
            is OutcomeState.Initial, is OutcomeState.LoadingOutcome -> if (viewModel.paying) return else LoadingFragment::class.java
            // With no card to pay with, the no-card screen sends the client back to the other payment methods.
            is OutcomeState.OrderScreenData ->
                if (viewModel.selectedCard == null) NoCardFragment::class.java else OrderFragment::class.java
            is OutcomeState.OrderScreenSelectCard -> CardSelectionFragment::class.java
            is OutcomeState.PaymentProcessing -> ProcessingPaymentFragment::class.java
            is OutcomeState.PaymentSucceeded -> SuccessPaymentFragment::class.java
            is OutcomeState.ApiErrorOutcome, is OutcomeState.SdkResultUnavailable, is OutcomeState.SdkResultTimeOut ->
                PaymentFailureFragment::class.java
            is OutcomeState.CloseRequested -> return finish()
            else -> return
        }
        if ((screenShown ?: supportFragmentManager.findFragmentById(CONTAINER_ID)?.javaClass) == screen) return
        screenShown = screen
        supportFragmentManager.beginTransaction()
            .replace(CONTAINER_ID, screen, null)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            SdkCallbacks.paymentResultCallback?.let { callback ->
                SdkCallbacks.paymentResultCallback = null
                callback(result ?: PaymentResult.Cancel())
            }
        }
    }

    companion object {
        /** Id of the view the flow's screens are added to. */
        const val CONTAINER_ID = 0x00fa7001
    }
}
