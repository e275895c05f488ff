package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.common.ImageDto

/**
 * Setters are private, so code outside this class only reads these fields. id, description and
 * name are lateinit: reading one that was never set throws UninitializedPropertyAccessException.
 */
class PromotionDto2 {
    @b_2("active_since")
    var activeSince: String? = null
        private set

    @b_2("active_until")
    var activeUntil: String? = null
        private set

    @b_2("description")
    lateinit var description: String
        private set

    @b_2("has_promocodes")
    var hasPromoCodes: Boolean? = null
        private set

    @b_2("id")
    lateinit var id: String
        private set

    @b_2("images")
    var images: List<ImageDto>? = null
        private set

    @b_2("label")
    var label: String? = null
        private set

    @b_2("name")
    lateinit var name: String
        private set

    @b_2("promotion_code")
    var promotionCode: PromotionCodeDto? = null
        private set

    @b_2("share_text")
    var shareText: String? = null
        private set

    /**
     * The annotation key is outlets, not shopIds.
     */
    @b_2("outlets")
    var shopIds: List<String>? = null
        private set

    @b_2("slug")
    var slug: String? = null
        private set

    @b_2("terms")
    var terms: String? = null
        private set

    @b_2("type")
    var type: String? = null
        private set
}
