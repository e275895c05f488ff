/*
 * Gson model of three per-item counts, read from the collect, pack and uncollect JSON keys.
 */
package app.actionreason

import com.google.gson.annotations.SerializedName

class ItemCounts(
    @SerializedName("collect")
    private val collect: Int,
    @SerializedName("pack")
    private val pack: Int,
    @SerializedName("uncollect")
    private val uncollect: Int,
)
