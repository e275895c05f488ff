package spay.sdk

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import spay.sdk.api.PaymentResult

/**
 * The SDK's own screen: the payment flow runs in it, and the bank app returns to it
 * (spaysdk://payment). Leaving it without a result tells the merchant the payment was cancelled.
 */
class RedirectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            SdkCallbacks.paymentResultCallback?.let { callback ->
                SdkCallbacks.paymentResultCallback = null
                callback(PaymentResult.Cancel())
            }
        }
    }

    companion object {
        /** Id of the view the flow's screens are added to. */
        const val CONTAINER_ID = 0x00fa7001
    }
}
