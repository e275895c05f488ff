package app.payment

import retrofit2.Response

/**
 * Returns the raw Response, so callers can check the status before reading the body.
 */
interface HtmlApi {
    @ja.f_2
    suspend fun fetchHtml(
        @ja.y_2 url: String
    ): Response<String>
}
