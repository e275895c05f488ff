package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields start null, so callers must handle a missing name or color.
 */
class ShopLabel {
    @b_2("name")
    var name: String? = null

    @b_2("color")
    var color: String? = null
}
