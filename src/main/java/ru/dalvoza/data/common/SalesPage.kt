package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

/**
 * One page of the sales list; the next page is asked for by offset or by cursor, whichever the server gives.
 * Neither means this is the last page.
 */
class SalesPage<T>(
    @SerializedName(value = "results", alternate = ["items"])
    val items: List<T>,
    @SerializedName("next_offset")
    val nextOffset: Int?,
    @SerializedName("next_cursor")
    val nextCursor: String?,
)
