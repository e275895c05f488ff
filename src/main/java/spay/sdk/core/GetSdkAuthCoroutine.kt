package spay.sdk.core

import auth.SdkAuthRequest
import spay.sdk.RedirectActivityViewModel
import spay.sdk.domain.model.Scenarios

// Requests SDK auth in the way that fits the current scenario
suspend fun getSdkAuth(viewModel: RedirectActivityViewModel, request: SdkAuthRequest) {
  val scenarios = viewModel.sdkRepository.getScenario()
  // Any other scenario requests no auth, so the call returns without doing anything.
  if (scenarios == Scenarios.OrderIdScenario) {
    viewModel.getSdkAuthWithOrderId(request)
  } else if (scenarios == Scenarios.PurchaseScenario) {
    viewModel.getSdkAuthForPurchase(request)
  }
}
