/*
 * A promotion as the promotion answers send it. Gson fills the fields by their JSON keys, and the
 * private setters keep other code from changing them. A key missing from the answer leaves its
 * field null, or unset for the lateinit ones.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.ImageDto

class PromotionDto {
    @SerializedName("active_since")
    var activeSince: String? = null
        private set

    @SerializedName("active_until")
    var activeUntil: String? = null
        private set

    /**
     * Reading description, id or name when the answer lacked that key throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("description")
    lateinit var description: String
        private set

    @SerializedName("has_promocodes")
    var hasPromoCodes: Boolean? = null
        private set

    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("images")
    var images: List<ImageDto>? = null
        private set

    @SerializedName("label")
    var label: String? = null
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("promotion_code")
    var promotionCode: PromotionCodeDto? = null
        private set

    @SerializedName("share_text")
    var shareText: String? = null
        private set

    /**
     * The API's "outlets" key holds outlet ids, read here as shop ids.
     */
    @SerializedName("outlets")
    var shopIds: List<String>? = null
        private set

    @SerializedName("slug")
    var slug: String? = null
        private set

    @SerializedName("terms")
    var terms: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set
}
