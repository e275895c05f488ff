package spay.sdk.core

import spay.sdk.domain.model.response.ErrorEntity

/** State of the payment after the bank was asked to pay. */
sealed class PayStatus {

    object Success : PayStatus()

    object Processing : PayStatus()

    data class Error(val error: ErrorEntity) : PayStatus()
}
