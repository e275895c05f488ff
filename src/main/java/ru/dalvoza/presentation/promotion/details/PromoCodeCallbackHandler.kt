/*
 * Carries out the promo code view's button callbacks for the promotion fragment. A barcode click
 * is handed to the presenter, and a copy click puts the code on the system clipboard and shows the
 * success notice.
 */
package ru.dalvoza.presentation.promotion.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import ru.dalvoza.R
import ru.dalvoza.presentation.promotion.design.VelraRioView
import viewmapping.PromoCode

class PromoCodeCallbackHandler(
    private val fragment: PromotionFragment
) : VelraRioView.PromoCodeCallback {

    override fun onBarcodeClick(promoCode: PromoCode) {
        // The passed promo code is unused here, so the presenter must know which code to show.
        fragment.presenter.onBarcodeClick()
    }

    override fun onCopyClick(promoCode: PromoCode) {
        val context = fragment.requireContext()
        val label = context.getString(R.string.common_code)
        // The safe cast makes the clipboard null if the service is missing. The copy is then
        // skipped, but the success notice is still shown.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = ClipData.newPlainText(label, promoCode.code)
        clipboard?.setPrimaryClip(clipData)

        fragment.successNotice.show()
    }
}
