package ru.dalvoza.twocan

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen
import kotlinx.parcelize.Parcelize
import ru.dalvoza.PaymentPollResult
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import viewmapping.DeviceParams

/**
 * The 2can payment screens: the payment page, its routes and the results they hand back. Looked up
 * in the feature registry; an app that takes 2can payments registers its implementation.
 */
interface TwoCanPaymentRouter {

    /**
     * Opens the 2can payment page for the given terminal and payment system.
     */
    fun pay(device: DeviceParams, paymentSystem: PaymentSystem)

    /**
     * Opens the 2can payment page of one payable item.
     */
    fun navigate(route: Route)

    /**
     * Shows a screen of the 2can flow over the current one.
     */
    fun present(route: Screen)

    /**
     * Closes the 2can payment screens.
     */
    fun close()

    /**
     * Opens the 2can payment from the navigation menu.
     */
    fun startPayment()

    /**
     * Opens the 2can payment screen from the employee profile.
     */
    fun paymentScreen()

    /**
     * Opens the 2can payment of the order being checked out.
     */
    fun openPayment()

    /**
     * Delivers what the 2can screens report to [fragment] while it is alive.
     */
    fun observeOutput(fragment: Fragment, listener: (Output) -> Unit)

    /**
     * Delivers the result of a 2can payment to [fragment].
     */
    fun setPaymentResultListener(fragment: Fragment, listener: (PaymentPollResult) -> Unit)

    /**
     * Delivers the result of polling a 2can payment to [fragment].
     */
    fun setPaymentPollResultListener(fragment: Fragment, listener: (PaymentPollResult) -> Unit)

    /**
     * Delivers the answer to the 2can confirmation dialog to [fragment].
     */
    fun setResultListener(fragment: Fragment, listener: (AlertBottomSheetFragment.ControlResult?) -> Unit)

    /**
     * What the 2can screens report: they were closed, or they need a terminal to pay on.
     */
    sealed interface Output {
        object Closed : Output

        class DeviceRequested(val device: DeviceParams) : Output
    }

    /**
     * The payment system a 2can payment is taken with.
     */
    @Parcelize
    data class PaymentSystem(
        val optionId: String,
        val name: String,
        val amount: Double,
    ) : Parcelable

    /**
     * The 2can payment page of one payable item.
     */
    @Parcelize
    data class Route(
        val orderNumber: String,
        val amount: Double,
        val optionId: String,
    ) : Parcelable
}
