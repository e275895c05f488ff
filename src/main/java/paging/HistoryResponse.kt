package paging

import com.google.gson.annotations.SerializedName

/**
 * One page of a history list answer.
 */
class HistoryResponse<T>(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String?,
    @SerializedName("results")
    val results: List<T>,
)
