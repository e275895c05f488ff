/*
 * A view that builds price badges. The price is formatted by its number formatter and passed as
 * the badge parameter next to a fixed text id.
 */
package ru.dalvoza.presentation

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.presentation.base.BaseScannerView
import text.Badge

class PriceLabelFactory(context: Context) : BaseScannerView(context) {
    val designHelper = NumberFormatter()
    /**
     * Read once at construction from design resources; toInt truncates the pixel value, so 15.7
     * becomes 15.
     */
    val horizontalPadding =
        context.resources.getDimension(
            com.comfortel.design.R.dimen.sectionContentMarginHorizontal,
        ).toInt()

    fun createPriceLabel(price: Double) =
        Badge.Distance(
            text = 2131951901,
            param1 = designHelper.formatAmount(price),
        )
}
