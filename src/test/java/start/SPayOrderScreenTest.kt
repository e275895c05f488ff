package start

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment SDK's order screen: after the right one-time code it shows the card the gateway stand-in listed, the
 * client and the order's amount; its pay button leads to the result, which succeeds once the gateway has the order paid.
 * The loading screen shows between the code and the order screen; the processing screen shows only while the payment
 * runs, so a fast gateway may skip it.
 */
@RunWith(RobolectricTestRunner::class)
class SPayOrderScreenTest : SPayStandInTest() {

    @Test
    fun orderScreenPaysWithTheListedCard() {
        val sdk = SPaySteps.openSdk("+79990007722")
        val screens = mutableListOf<String>()
        (sdk.activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    screens += f.javaClass.simpleName
                }
            },
            false,
        )

        val sessionId = gateway.lastSessionId()!!
        SPaySteps.confirmCode(sdk, gateway.lastOtp(sessionId)!!)
        println("order screen: ${sdk.shown()}")
        // The confirmed code shows the loading screen while the order screen's data comes.
        assertEquals(listOf("LoadingFragment", "OrderFragment"), screens)
        assertTrue("shown: ${sdk.shown()}", "Card •• 0000" in sdk.shown() && "Debit card" in sdk.shown())
        assertTrue("shown: ${sdk.shown()}", "Test Customer" in sdk.shown())

        gateway.markPaid(gateway.orderOf(sessionId)!!)
        sdk.tap("Pay")
        println("paid: ${sdk.shown()}; screens: $screens")
        assertTrue("shown: ${sdk.shown()}", "Payment succeeded" in sdk.shown())
        assertEquals(listOf("OrderFragment", "SuccessPaymentFragment"), screens.filter { it != "ProcessingPaymentFragment" }.takeLast(2))
    }
}
