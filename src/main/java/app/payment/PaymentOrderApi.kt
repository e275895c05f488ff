/*
 * A Retrofit interface that fetches an HtmlPage from a full URL given on each call.
 */
package app.payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal interface PaymentOrderApi {

    @GET
    suspend fun getPaymentOrder(@Url url: String): Response<HtmlPage>
}
