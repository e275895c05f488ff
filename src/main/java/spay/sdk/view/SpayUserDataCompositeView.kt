/*
 * Lays out one horizontal row of avatar, greeting and bank logo, with both icons square and the
 * same size. setClientData fills the text and avatar and hands the bank logo to LogoLoader, which
 * loads it into the card logo's layers.
 */
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.payment.ClientData
import app.payment.asString

/**
 * Who pays: the client's greeting, their avatar and the bank's logo.
 */
class SpayUserDataCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val avatarView = ImageView(context)
    private val nameView = TextView(context)
    private val bankLogo = CardLogoCompositeView(context)

    init {
        orientation = HORIZONTAL
        // Converts dp to pixels: a density of 2.0 gives 80 px, and toInt truncates any fraction.
        val size = (resources.displayMetrics.density * ICON_SIZE_DP).toInt()
        addView(avatarView, LayoutParams(size, size))
        addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(bankLogo, LayoutParams(size, size))
    }

    fun setClientData(clientData: ClientData) {
        nameView.text = clientData.name.asString(context)
        // An icon id of 0 is skipped, so the avatar keeps whatever image it had.
        if (clientData.icon != 0) avatarView.setImageResource(clientData.icon)
        LogoLoader.load(bankLogo, clientData.bankLogo, bankLogo.logoImage, bankLogo.logoShimmer, bankLogo.logoPlaceholder)
    }

    private companion object {
        const val ICON_SIZE_DP = 40
    }
}
