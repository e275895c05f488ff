/*
 * A compound view that shows a promo code's text and validity, with optional barcode and copy
 * buttons that report clicks to a registered callback. The constructor inflates the layout into
 * itself, and the binding is then lazily taken from that first child. Assigning promoCode
 * refreshes the texts, and the two Boolean flags toggle the buttons. Both buttons start hidden and
 * have their own click throttles. A click is forwarded only when both a promo code and a callback
 * are set.
 */
package ru.dalvoza.presentation.promotion.design

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.PromoCodeInfoBinding
import ru.dalvoza.R
import ru.dalvoza.presentation.promotion.promocode.formatValidity
import viewmapping.PromoCode

/**
 * Only the three-argument and two-argument constructors exist, so the view can be created from XML
 * but not from code with a Context alone.
 */
class VelraRioView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both methods receive the promo code that was current when the click was accepted.
     */
    interface PromoCodeCallback {
        fun onBarcodeClick(promoCode: PromoCode)
        fun onCopyClick(promoCode: PromoCode)
    }

    /**
     * Lazy because bind needs the inflated layout (this view's first child), which exists only after the inflate
     * call below.
     */
    private val views: PromoCodeInfoBinding by lazy {
        PromoCodeInfoBinding.bind(getChildAt(0))
    }

    init {
        // Attaching to this view makes the inflated root child 0, which the lazy binding depends
        // on.
        LayoutInflater.from(context).inflate(R.layout.promocode_info_view, this, true)
        views.ivBarcode.apply {
            visibility = View.GONE
            // Repeated clicks within 500 ms are ignored
            var lastClickTime = 0L
            setOnClickListener {
                val currentTime = SystemClock.elapsedRealtime()
                // lastClickTime holds the end of the blocked window. For example, a click at 1000
                // ms sets it to 1500, a click at 1400 is dropped and a click at 1501 passes.
                if (currentTime > lastClickTime) {
                    lastClickTime = currentTime + 500L
                    // The window is already set by this point, so a click with no promo code still
                    // blocks clicks for the next 500 ms.
                    val promoCode = promoCode ?: return@setOnClickListener
                    callback?.onBarcodeClick(promoCode)
                }
            }
        }
        views.ivCopy.apply {
            visibility = View.GONE
            // This is a separate throttle from the barcode button, so a click on one button does
            // not block the other.
            var lastClickTime = 0L
            setOnClickListener {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime > lastClickTime) {
                    lastClickTime = currentTime + 500L
                    val promoCode = promoCode ?: return@setOnClickListener
                    callback?.onCopyClick(promoCode)
                }
            }
        }
    }

    var promoCode: PromoCode? = null
        set(value) {
            views.tvCode.text = value?.code
            views.tvValidity.text = value?.formatValidity(context)
            field = value
        }

    var showCodeButton: Boolean = false
        set(value) {
            views.ivBarcode.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var showCopyButton: Boolean = false
        set(value) {
            views.ivCopy.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * This is read only when a click is accepted, so it may be set at any time after construction.
     */
    private var callback: PromoCodeCallback? = null

    fun setCallback(callback: PromoCodeCallback) {
        this.callback = callback
    }
}
