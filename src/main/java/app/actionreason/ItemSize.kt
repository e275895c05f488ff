/*
 * Gson model holding one optional size string under the size key.
 */
package app.actionreason

import com.google.gson.annotations.SerializedName

class ItemSize(
    @SerializedName("size")
    private val size: String?,
)
