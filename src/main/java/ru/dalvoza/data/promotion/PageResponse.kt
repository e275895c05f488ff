package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged list answer.
 */
class PageResponse<T>(
    @SerializedName("items")
    val items: List<T>,
    @SerializedName("total")
    val total: Int,
)
