package spay.sdk.core

import spay.sdk.domain.model.response.ErrorEntity

/**
 * The outcome a failed request of the order screen's flows ends in; a missing connection offers
 * retry, which sends the request again.
 */
internal fun ErrorEntity.toOutcomeState(retry: suspend () -> Unit): OutcomeState = when (this) {
    is ErrorEntity.ApiError -> OutcomeState.ApiErrorOutcome(this)
    ErrorEntity.NoInternet -> OutcomeState.NoInternetOutcome(retry)
    ErrorEntity.TimeOut -> OutcomeState.SdkResultTimeOut()
    ErrorEntity.NotFound, ErrorEntity.ServiceUnavailable -> ErrorMapper.unavailableOutcome()
    ErrorEntity.Unknown -> ErrorMapper.unknownOutcome()
    else -> ErrorMapper.defaultError()
}
