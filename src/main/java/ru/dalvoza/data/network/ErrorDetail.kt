/*
 * The Gson model of a {"detail": ...} error body, which ForbiddenInterceptor reads from 403
 * responses.
 */
package ru.dalvoza.data.network

import com.google.gson.annotations.SerializedName

class ErrorDetail {

    @SerializedName("detail")
    var detail: String? = null

}
