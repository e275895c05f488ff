/*
 * Builds the instalment button in code: a square logo on the left and, beside it, a column holding
 * the title above the subtitle. bind fills both texts from the plan's ButtonBnpl and shows the
 * button, and hide takes it out of the layout entirely.
 */
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/**
 * The button that switches instalment payment on: logo, title and subtitle.
 */
class BnplButtonCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val bnplLogo = CardLogoCompositeView(context)

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    init {
        orientation = HORIZONTAL
        // Converts 40 dp to pixels. At density 2.75 this gives 110 px, and toInt truncates any
        // fraction.
        val size = (resources.displayMetrics.density * LOGO_SIZE_DP).toInt()
        addView(bnplLogo, LayoutParams(size, size))
        // Width 0 with weight 1 lets the text column take all the width the logo leaves.
        addView(
            LinearLayout(context).apply {
                orientation = VERTICAL
                addView(titleView)
                addView(subtitleView)
            },
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
        )
    }

    fun bind(buttonBnpl: PaymentPlanBnplResponseBody.ButtonBnpl) {
        setBnplTitle(buttonBnpl.header)
        setBnplNewSubTitle(buttonBnpl.content)
        visibility = View.VISIBLE
    }

    fun setBnplTitle(text: String?) {
        titleView.text = text
    }

    fun setBnplNewSubTitle(text: String?) {
        subtitleView.text = text
        // GONE frees the subtitle's space when its text is null or empty.
        subtitleView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    private companion object {
        const val LOGO_SIZE_DP = 40
    }
}
