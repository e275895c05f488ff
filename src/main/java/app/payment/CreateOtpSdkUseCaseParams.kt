/*
 * Input for creating an OTP through the SDK for the selected card; timerTime defaults to 45000
 * when it is not given.
 */
package app.payment

import spay.sdk.domain.model.request.CreateOtpSdkRequestBody

data class CreateOtpSdkUseCaseParams(
    val authorization: String,
    val createOtpSdkRequest: CreateOtpSdkRequestBody,
    val selectedCard: Int,
    val timerTime: Long = 45000L
)
