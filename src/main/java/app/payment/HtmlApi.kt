/*
 * A Retrofit service that fetches a page at a URL passed per call, wrapped in Response<String>.
 */
package app.payment

import retrofit2.Response

interface HtmlApi {
    @retrofit2.http.GET
    suspend fun fetchHtml(
        @retrofit2.http.Url url: String
    ): Response<String>
}
