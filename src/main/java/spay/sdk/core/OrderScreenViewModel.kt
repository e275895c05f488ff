/*
 * Backs the order screen that offers a shareable link. The link is read once at construction from
 * the session's OrderScreenData state into shareLinkState. That value then feeds uiState, the
 * share message and the URL check in isValid. handleEvent records a tracking action for every
 * screen event, sends the reducer a back outcome on back, and posts a one-shot share message only
 * when a link exists.
 */
package spay.sdk.core

import app.payment.ActionTracker
import app.payment.OneShot
import app.payment.SessionStore
import app.payment.SpayReducer
import app.payment.UiText
import app.payment.ValidityChecker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import spay.sdk.R

internal class OrderScreenViewModel(
    sPayDataContract: PayDataContract,
    private val sPaySdkReducer: SpayReducer,
    private val sPayStorage: SessionStore,
    dynatraceUtil: ActionTracker,
) : BaseSPayViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer), ValidityChecker {

    private val shareLinkState = MutableStateFlow<String?>(null)
    private val shareLink: StateFlow<String?> = shareLinkState.asStateFlow()
    private val messageState = MutableStateFlow<OneShot<UiText>?>(null)
    val messageFlow: StateFlow<OneShot<UiText>?> = messageState.asStateFlow()

    /**
     * With no link set, every URL is rejected; a null url becomes the text "null" before the
     * contains check.
     */
    override fun isValid(url: String?) = shareLink.value?.let { url.toString().contains(it) } ?: false

    /**
     * uiState is recomputed whenever either flow emits, but it only reads the local link, so the
     * contract's share link flow acts only as a trigger. It starts as null and is collected
     * eagerly in viewModelScope.
     */
    val uiState = combine(
        sPayDataContract.observeShareLink(),
        shareLink,
    ) { _, _ ->
        OrderScreenViewState(shareLink = shareLink.value)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Precondition: the session must already be in OrderScreenData state, otherwise
        // construction fails with IllegalStateException naming the session.
        check(sPayStorage.session.state is OutcomeState.OrderScreenData) {
            throw IllegalStateException(
                "Wrong Outcome state: ${sPayStorage.session}",
            )
        }
        with(sPayStorage.session.state as OutcomeState.OrderScreenData) {
            // Inside with, shareLink resolves to the state's property, because the closest
            // receiver wins over the view model's private flow of the same name.
            shareLinkState.value = shareLink
        }
    }

    fun handleEvent(event: ScreenEvent) {
        when (event) {
            ScreenEvent.TouchBackEvent -> {
                trackAction(
                    eventType = TrackingEvent.TOUCH_BACK,
                    actionView = ActionView.WEB_VIEW,
                    type = ActionType.TOUCH,
                )
                sPaySdkReducer.onEvent(
                    SdkEvent.ShowOrderScreenEvent(
                        OutcomeFactory.BackOutcome,
                    ),
                )
            }
            ScreenEvent.ShareEvent -> {
                trackAction(
                    eventType = TrackingEvent.TOUCH_SHARE,
                    actionView = ActionView.WEB_VIEW,
                    type = ActionType.TOUCH,
                )
                // Sharing with no link does nothing; otherwise the message resource gets the link
                // as its only format argument.
                shareLink.value?.let { link ->
                    messageState.value =
                        OneShot(UiText.Resource(R.string.spay_bnpl_share_link_message, arrayOf(link).toList()))
                }
            }
            // Lifecycle events are only tracked and change no state.
            ScreenEvent.LcAppearedEvent -> {
                trackAction(
                    eventType = TrackingEvent.LC_WEB_VIEW_APPEARED,
                    actionView = ActionView.WEB_VIEW,
                    type = ActionType.LC,
                )
            }
            ScreenEvent.LcDisappearedEvent -> {
                trackAction(
                    eventType = TrackingEvent.LC_WEB_VIEW_DISAPPEARED,
                    actionView = ActionView.WEB_VIEW,
                    type = ActionType.LC,
                )
            }
        }
    }
}
