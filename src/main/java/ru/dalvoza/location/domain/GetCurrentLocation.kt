/*
 * Asks the location provider for the current location and reduces the result to its point. A
 * TimeoutException becomes a TimeoutDetectLocationException carrying a message read from the
 * Context, and any other error passes through unchanged.
 */
package ru.dalvoza.location.domain

import usecase.UseCase
import io.reactivex.Single as Single2
import android.content.Context
import geo.GeoPoint
import java.util.concurrent.TimeoutException
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.device.location.TimeoutDetectLocationException
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.LocationInfo

class GetCurrentLocation(
        private val locationProvider: LocationProvider,
        private val context: Context
) : UseCase<Empty, Single2<GeoPoint>>(0) {
    override fun execute(params: Empty): Single2<GeoPoint> {
        // The value 30 goes to the provider as it is; LocationProvider decides how it is used.
        return locationProvider.getCurrentLocation(30L)
                .map(LocationInfo::point)
                .onErrorResumeNext { err: Throwable ->
                    if (err is TimeoutException) {
                        // String resource with the location timeout message
                        val message = context.getString(2131952097)
                        // The string resource is read only on timeout, so other errors never touch
                        // the Context.
                        Single2.error(TimeoutDetectLocationException(message))
                    } else {
                        Single2.error(err)
                    }
                }
    }
}
