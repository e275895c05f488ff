/*
 * Holds the already-found views of the one-time code screen: the phone, the code field, the error,
 * the timer and the confirm text. getRoot returns the layout that contains them.
 */
package spay.sdk.core

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText

/** Views of the one-time code screen (spay_layout_otp). */
class OtpLayoutBinding(
    private val rootView: LinearLayout,
    val spaySlotpTvPhone: AppCompatTextView,
    val spaySlotpTietCode: TextInputEditText,
    val spaySlotpTvError: AppCompatTextView,
    val spaySlotpTvTimer: AppCompatTextView,
    val spaySlotpTvConfirm: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
