package ru.pridano.design.compose.designsystem.card

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.presentation.base.BaseScannerView

/**
 * Resource manager for item cards that also provides the [NumberFormatter] used for prices.
 */
class PricedItemCardContext(
    context: Context,
    val priceFormatter: NumberFormatter,
) : BaseScannerView(context)
