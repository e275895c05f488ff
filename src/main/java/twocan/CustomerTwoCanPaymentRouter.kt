package twocan

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen
import ru.dalvoza.PaymentPollResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.twocan.TwoCanPaymentRouter
import viewmapping.DeviceParams

/**
 * The 2can router of the customer app. Payments on a 2can terminal are taken by employees, so the
 * customer app opens none of the 2can screens: asking for one fails, and none reports an output. The results the checkout
 * screens listen for are delivered under their own keys.
 */
class CustomerTwoCanPaymentRouter : TwoCanPaymentRouter {

    override fun pay(device: DeviceParams, paymentSystem: TwoCanPaymentRouter.PaymentSystem) = unavailable()

    override fun navigate(route: TwoCanPaymentRouter.Route) = unavailable()

    override fun present(route: Screen) = unavailable()

    override fun close() = unavailable()

    override fun startPayment() = unavailable()

    override fun paymentScreen() = unavailable()

    override fun openPayment() = unavailable()

    /** No 2can screen is opened here, so nothing is ever reported: the listener is kept by no one. */
    override fun observeOutput(fragment: Fragment, listener: (TwoCanPaymentRouter.Output) -> Unit) = Unit

    override fun setPaymentResultListener(fragment: Fragment, listener: (PaymentPollResult) -> Unit) =
        paymentResult.listen(fragment, listener)

    override fun setPaymentPollResultListener(fragment: Fragment, listener: (PaymentPollResult) -> Unit) =
        paymentPollResult.listen(fragment, listener)

    override fun setResultListener(fragment: Fragment, listener: (AlertBottomSheetFragment.ControlResult?) -> Unit) =
        AlertBottomSheetFragment.setResultListener(fragment, CONFIRM_KEY, listener)

    private fun unavailable(): Nothing =
        throw UnsupportedOperationException("2can payments are taken on an employee's terminal, not in the customer app")

    companion object {
        private const val CONFIRM_KEY = "two_can_confirm"
        private val paymentResult = FragmentResultWrapper<PaymentPollResult>("two_can_payment_result")
        private val paymentPollResult = FragmentResultWrapper<PaymentPollResult>("two_can_payment_poll_result")
    }
}
