/*
 * Fetches SDK auth data by choosing one of two repository auth calls and returning an OutcomeState
 * directly, without sending events. The order-id body takes precedence. If both bodies are
 * non-null, only authWithOrderId runs. If neither is given, the problem is logged and the
 * unavailable outcome is returned. Both calls map their response through the shared mapResponse.
 */
package spay.sdk.core

import app.payment.PaymentRepository
import logging.Logger
import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.response.AuthResponseBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class SdkAuthDataService(
  private val sPayRepository: PaymentRepository) {
  suspend fun getSdkAuthData(
    authWithPurchaseRequestBody: AuthWithPurchaseRequestBody?,
    authWithOrderIdRequestBody: AuthWithOrderIdRequestBody?,
    authorization: String
  ): OutcomeState {
    return when {
      // For example, a call with a purchase body and an order-id body uses only the order-id body.
      authWithOrderIdRequestBody != null -> {
        val resultState =
          sPayRepository.authWithOrderId(authorization, authWithOrderIdRequestBody)
          mapResponse(resultState)
      }
      authWithPurchaseRequestBody != null -> {
        val resultState =
          sPayRepository.authWithPurchase(authorization, authWithPurchaseRequestBody)
        mapResponse(resultState)
      }
      else -> {
          Logger.log("something wrong with request params")
        ErrorMapper.unavailableOutcome()
      }
    }
  }

  companion object {
    // Maps an auth response to the outcome shown to the SDK
    @JvmStatic
    fun mapResponse(result: ContentResponse<AuthResponseBody>): OutcomeState {
      // This mapping has no NoInternet branch, so a missing connection reaches the else case and
      // yields the unavailable outcome with no retry.
      return when (result) {
        is ContentResponse.Failure -> {
          when {
            result.error is ErrorEntity.ApiError -> OutcomeState.ApiErrorOutcome(result.error)
            result.error == ErrorEntity.TimeOut -> OutcomeState.SdkResultTimeOut()
            result.error == ErrorEntity.Unknown -> ErrorMapper.unknownOutcome()
            else -> ErrorMapper.unavailableOutcome()
          }
        }
        is ContentResponse.Success -> {
          // The whole auth response body is wrapped unchanged as the success outcome.
          OutcomeState.SdkResultSuccess(result.data!!)
        }
      }
    }
  }
}
