package spay.sdk.core

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** Views of the screen shown when the one-time code can't be used: its message and the way back. */
class OtpErrorBinding(
    private val rootView: FrameLayout,
    val textView: AppCompatTextView,
    val cardView: CardView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
