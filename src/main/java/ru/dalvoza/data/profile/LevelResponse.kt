/*
 * Gson model of a profile level; toUser maps it to NamedItem, replacing each null field with an
 * empty string.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class LevelResponse {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null
}
