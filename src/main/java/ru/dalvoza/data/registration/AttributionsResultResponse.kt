package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response of createAttributions; its only field, detail, is mutable.
 */
data class AttributionsResultResponse(
    @b_2("detail")
    var detail: String
)
