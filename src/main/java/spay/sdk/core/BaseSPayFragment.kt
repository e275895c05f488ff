package spay.sdk.core

import app.payment.EventListener

abstract class BaseSPayFragment(
    metricUtil: ActionListener,
    sPayDataContract: PayDataContract,
    val clearUtil: SdkSessionReset,
    sPaySdkReducer: EventListener
) : BaseViewModel(metricUtil, sPayDataContract, sPaySdkReducer) {

	var state: ViewStateHolder? = null

	override fun handleEvent(event: BaseViewModel.UiEvent) {
		// Base handling runs first for every event; nothing more is needed here.
		super.handleEvent(event)
		when (event) {
			else -> Unit
		}
	}
}
