/*
 * A Callable chosen by a: 0 serializes entity c with serializer b into a byte array using the
 * charset U0_2.d. Any other value builds a device registration request from the identifiers and
 * sends it through the repository's network handler. The result is either the bytes or whatever
 * network.handle returns.
 */
package io.sentry

import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.DeviceRegistrationRequest
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers

class T0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Callable<Any?> {
    /**
     * Declares the checked IOException for Java callers, since the writer chain can throw it while
     * serializing.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        return when (a) {
            0 -> {
                val serializer = b as F_2
                val entity = c as B0_2
                // use closes the writer and the byte stream even if serialization throws.
                ByteArrayOutputStream().use { baos ->
                    val sw = OutputStreamWriter(baos, U0_2.d)
                    BufferedWriter(sw).use { bw ->
                        serializer.f(entity, bw)
                        baos.toByteArray()
                    }
                }
            }
            else -> {
                val identifiers = b as DeviceRegistrationIdentifiers
                val repository = c as DeviceRegistrationRepository
                // The !! throws a NullPointerException when no platform service value exists for
                // the identifiers' platformServicesType, before any request is sent.
                repository.network.handle(
                    repository.registrationApi.register(
                        DeviceRegistrationRequest(
                            platformServiceValue = repository.getPlatformServiceValue(identifiers.platformServicesType)!!,
                            platformAppInstallationId = identifiers.platformAppInstallationId,
                            platformAnalyticsAppInstanceId = identifiers.platformAnalyticsAppInstanceId,
                            androidId = identifiers.androidId,
                            appsflyerId = identifiers.appsflyerId,
                            platformPushToken = identifiers.platformPushToken,
                            platformAdvertisingId = identifiers.platformAdvertisingId,
                            isLimitAdTrackingEnabled = identifiers.isLimitAdTrackingEnabled
                        )
                    )
                )
            }
        }
    }
}
