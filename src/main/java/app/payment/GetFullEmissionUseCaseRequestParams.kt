package app.payment

import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody

/**
 * All four request bodies are nullable, and this class sets no rule on which of them are present.
 */
internal data class GetFullEmissionUseCaseRequestParams(
  val authorization: String,
  val cardSelectionData: CardSelectionData,
  val listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody?,
  val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody?,
  val authWithOrderIdRequestBody: AuthWithOrderIdRequestBody?,
  val authWithPurchaseRequestBody: AuthWithPurchaseRequestBody?,
)
