/*
 * Writes the held promotion into the given Bundle under "product_promotion". An argument that is
 * not a Bundle throws ClassCastException.
 */
package ru.dalvoza.presentation.product

import android.os.Bundle
import ru.dalvoza.domain.promotion.PersonalPromotion

class PromotionDescriptionBundler(
    private val promotion: PersonalPromotion
) : (Any) -> Unit {
    override fun invoke(bundle: Any) {
        (bundle as Bundle).putParcelable("product_promotion", promotion)
    }
}
