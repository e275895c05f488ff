package spay.sdk.view

import android.content.Context
import android.util.AttributeSet

/** The merchant's logo at the top of the order screen. */
class MerchantLogoCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LogoCompositeView(context, attrs)
