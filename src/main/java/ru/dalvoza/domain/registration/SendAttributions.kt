package ru.dalvoza.domain.registration

import io.reactivex.Maybe

/**
 * Sends the saved attributions of a registered device when subscribed; see SendAttributionsCall.
 */
class SendAttributions(
    val deviceRegistrationDataSource: DeviceRegistrationDataSource
) {
    operator fun invoke(): Maybe<AttributionsResult> = Maybe.defer(SendAttributionsCall(this))
}
