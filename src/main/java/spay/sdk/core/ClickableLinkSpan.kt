/*
 * Draws a text span as a green, non-underlined link and sends its index and text as an analytics
 * event when clicked.
 */
package spay.sdk.core

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import spay.sdk.R as SdkResources

internal class ClickableLinkSpan(
    val host: BaseScreen,
    val linkIndex: Int,
    val linkText: String,
) : ClickableSpan() {

    /**
     * The host's viewModel must be a BnplOrderFragmentViewModel, or the cast throws.
     */
    override fun onClick(widget: View) {
        (host.viewModel as BnplOrderFragmentViewModel)
            .onEvent(AnalyticsEvents.LinkClicked(linkIndex, linkText))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = host.resources.getColor(SdkResources.color.spay_main_bank_green_color, null)
        ds.isUnderlineText = false
    }

}
