/*
 * Shows a seller's legal details in a popup anchored to a view. The constructor inflates the
 * layout once, sets up the window and caps the measure specs at 80% of the screen width and the
 * full screen height. show then fills in the text, measures the content against those caps, sizes
 * the window to the result and displays it. The popup is tied to the fragment's view lifecycle, so
 * it is dismissed when that view is destroyed.
 */
package seller.popup

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import content.ResourceLoader
import databinding.PopupSellerInfoBinding
import ru.dalvoza.R
import ru.dalvoza.domain.cart.ProductSeller
import widget.ActionEvent

internal class SellerInfoPopup(
    context: Context,
    fragment: Fragment
) : LifecycleObserver {

    private val binding: PopupSellerInfoBinding
    private val popupWindow: PopupWindow
    private val measuredWidthSpec: Int
    private val measuredHeightSpec: Int

    init {
        binding = PopupSellerInfoBinding.inflate(LayoutInflater.from(context))

        popupWindow = PopupWindow(context)
            .apply {
                contentView = binding.root
                isFocusable = true
                elevation = context.resources.getDimensionPixelSize(R.dimen.pix_106).toFloat()
                setBackgroundDrawable(
                    ResourceLoader.getDrawable(
                        context,
                        R.drawable.background_seller_info_popup_arrow_down_left
                    )!!
                )
                ActionEvent.setClippingEnabled(this, false)
            }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }
        // The width is capped, not fixed: on a 1080 px wide screen the content may be at most 864
        // px wide, or narrower if its text needs less.
        measuredWidthSpec =
            View.MeasureSpec.makeMeasureSpec(
                (displayMetrics.widthPixels * 0.8).toInt(),
                View.MeasureSpec.AT_MOST
            )
        measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.heightPixels,
            View.MeasureSpec.AT_MOST
        )
        // Reading viewLifecycleOwner throws if the fragment has no view, so the popup must be
        // built after the view is created.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Dismisses the window so it does not stay attached after the fragment's view is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        popupWindow.dismiss()
    }

    fun show(anchor: View, seller: ProductSeller.Full) {
        binding.sellerType.text = seller.title
        val context = anchor.context
        binding.details.text = SpannableStringBuilder()
            .appendLine(
                context,
                when (seller.type.ordinal) {
                    // The label for the name depends on the seller type's ordinal. The first
                    // constant gets the full-name label, the second gets the company-name label,
                    // and any other ordinal throws.
                    0 -> context.getString(R.string.seller_popup_fio)
                    1 -> context.getString(R.string.seller_popup_company_name)
                    else -> throw NoWhenBranchMatchedException()
                },
                seller.name
            )
            .appendLine(context, context.getString(R.string.seller_popup_inn), seller.inn)
            .appendLine(
                context,
                context.getString(R.string.seller_popup_ogrn_ogrnip),
                seller.ogrn
            )
            .appendLine(context, context.getString(R.string.seller_popup_address), seller.address)
            .trim()

        val widthSpec = measuredWidthSpec
        val heightSpec = measuredHeightSpec
        with(binding.root) {
            // The window size must be set from the measured content before showing, since the
            // specs only give upper bounds.
            measure(widthSpec, heightSpec)
            popupWindow.width = measuredWidth
            popupWindow.height = measuredHeight
        }
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.TOP)
    }

    companion object {
        // Appends a styled "title:" followed by the description; skipped when the description is blank.
        private fun SpannableStringBuilder.appendLine(
            context: Context,
            title: String,
            description: String
        ): SpannableStringBuilder {
            if (description.isBlank()) return this
            // The title and the colon use separate span objects, because setting the same span
            // again would move it. The exclusive flags keep the space and the description
            // unstyled.
            append(title, TextAppearanceSpan(context, R.style.TextAppearanceH12br), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(":", TextAppearanceSpan(context, R.style.TextAppearanceH12br), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ").append(description).append("\n")
            return this
        }
    }
}
