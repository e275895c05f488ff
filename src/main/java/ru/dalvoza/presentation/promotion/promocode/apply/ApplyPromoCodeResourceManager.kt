/*
 * Subclasses BaseScannerView with a Context and adds no members of its own.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

class ApplyPromoCodeResourceManager(
    context: Context
) : BaseScannerView(context)
