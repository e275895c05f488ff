/*
 * Gson-mapped shop label holding a nullable name and color string.
 */
package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

class ShopLabel {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("color")
    var color: String? = null
}
