package analyticsapi

import api.AnalyticsEventsBody
import api.ValidationResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The backend API the analytics events are uploaded to.
 */
interface AnalyticsApi {

    /**
     * Uploads a batch of events for the device named by the two identifiers.
     */
    @retrofit2.http.POST("api/analytics/events/")
    fun sendEvents(
        @retrofit2.http.Header("X-Appsflyer-Id") appsflyerId: String?,
        @retrofit2.http.Header("X-Ga-App-Instance-Id") gaAppInstanceId: String?,
        @retrofit2.http.Body bodyRequest: AnalyticsEventsBody
    ): Completable

    /**
     * Sends a body with validateOnly set; the answer lists what the backend rejects.
     */
    @retrofit2.http.POST("api/analytics/events/")
    fun validateEvents(
        @retrofit2.http.Header("X-Appsflyer-Id") appsflyerId: String?,
        @retrofit2.http.Header("X-Ga-App-Instance-Id") gaAppInstanceId: String?,
        @retrofit2.http.Body bodyRequest: AnalyticsEventsBody
    ): Single<ValidationResponse>
}
