package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * Logo of a card's payment system or bank; a paler placeholder stands for an inactive option.
 */
class CardLogoCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LogoCompositeView(context, attrs) {

    val inactiveLogoPlaceholder: ImageView = ImageView(context).apply {
        setBackgroundColor(0xFFCFD8DC.toInt())
        visibility = View.GONE
    }

    init {
        addView(inactiveLogoPlaceholder, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
