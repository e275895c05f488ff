package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged backend list: its items and the total number of items over all pages.
 */
class PagedDto<T>(
    @SerializedName(value = "results", alternate = ["items"])
    val items: List<T>,
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String?,
)
