package ru.dalvoza.presentation.promotion.promocode.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.presentation.promotion.design.VelraRioView
import viewmapping.PromoCode

/**
 * Copy puts the code on the clipboard and shows the "copied" notice. The barcode is already on
 * this screen, so its button does nothing here.
 */
class CopyPromoCodeListener(
    private val fragment: PromoCodeDetailsFragment
) : VelraRioView.PromoCodeCallback {

    override fun onBarcodeClick(promoCode: PromoCode) = Unit

    override fun onCopyClick(promoCode: PromoCode) {
        val context = fragment.requireContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.common_code), promoCode.code))
        fragment.successNotice.show()
    }
}
