/*
 * True only for a successful response that has a body and no error body.
 */
package app.payment

import retrofit2.Response

fun <T> Response<T>.isSuccessfulWithBody(): Boolean {
    return isSuccessful && body() != null && errorBody() == null
}
