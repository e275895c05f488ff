package api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Referral links: resolves a short link to the parameters of the deep link behind it.
 */
interface PaymentStore {
    @GET("api/referral/shortlinks/")
    fun getDeeplinkParams(@Query("url") shortlink: String): Single<Map<String, String>>
}
