package spay.sdk.core

import androidx.lifecycle.ViewModel
import app.payment.EventListener as SdkEventListener
import app.payment.TitleProvider

/**
 * [BaseViewModel] is base class for any ViewModel implementation.
 *
 * [BaseViewModel] holds [ActionListener], [PayDataContract] and [SdkEventListener],
 * [metricUtil] is used for measuring UI events and user interactions.
 *
 * [handleEvent] - we use it for catching UI lifecycle events coming to the ViewModel.
 */
abstract class BaseViewModel(
    internal val metricUtil: ActionListener,
    internal val dataContract: PayDataContract,
    internal val sdkReducer: SdkEventListener
) : ViewModel() {

    /**
     * The default ignores every lifecycle event, so subclasses override to react. Each UiEvent is
     * listed, so adding a subclass means adding a branch here.
     */
    internal open fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.Create -> Unit
            UiEvent.Start -> Unit
            UiEvent.Resume -> Unit
            UiEvent.Pause -> Unit
            UiEvent.Stop -> Unit
            UiEvent.Destroy -> Unit
            UiEvent.Error -> Unit
        }
    }

    sealed class UiEvent {
        object Create : UiEvent()
        object Start : UiEvent()
        object Destroy : UiEvent()
        object Stop : UiEvent()
        object Pause : UiEvent()
        object Error : UiEvent()
        object Resume : UiEvent()
    }

    /**
     * Forwards to metricUtil. The view defaults to ActionView.NONE when the caller does not name
     * one.
     */
    internal fun trackAction(
        action: TitleProvider,
        view: ActionView = ActionView.NONE,
        actionType: ActionType
    ) {
        metricUtil.trackAction(
            payTitle = action,
            view = view,
            actionType = actionType,
        )
    }
}
