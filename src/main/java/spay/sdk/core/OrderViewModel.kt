package spay.sdk.core

import androidx.lifecycle.viewModelScope
import app.payment.ClientData
import app.payment.SessionStore
import app.payment.UiText
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.common.SPaySdkReducer
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.PaymentToolInfo

/**
 * Backs the SDK's order screen (OrderFragment): the card the client pays with (the one picked on the
 * card selection screen, else the first of the gateway's list), the client and the merchant, the
 * order's amount and the pay button. Paying, cancelling and choosing another card go through the
 * reducer, whose outcome the SDK's screen shows.
 */
internal class OrderViewModel(
    metricUtil: ActionListener,
    dataContract: PayDataContract,
    private val reducer: SPaySdkReducer,
    private val sessionStore: SessionStore,
) : BaseViewModel(metricUtil, dataContract, reducer) {

    enum class ButtonState { ENABLED, DISABLED }

    /** The card shown: a wallet (pluralResId set) or a single card. */
    data class CardState(
        val pluralResId: Int?,
        val walletCount: Int?,
        val cardName: UiText,
        val cardNumberResId: Int,
        val cardNumber: String,
        val cardLogoUrl: String?,
    )

    data class MerchantState(val logoUrl: String?, val name: UiText)

    /** Instalments: not offered while the gateway's plan is missing, which leaves the button hidden. */
    data class BnplState(
        val buttonBnpl: spay.sdk.domain.model.response.PaymentPlanBnplResponseBody.ButtonBnpl?,
        val enabled: Boolean?,
        val total: UiText?,
        val hidden: Boolean,
    )

    /** A value the screen reads at a click: its current state. */
    class Holder<T>(val state: StateFlow<T>)

    private val cards = MutableStateFlow(dataContract.getListOfCardsResponse()?.data)
    val listOfCards = Holder(cards.asStateFlow())

    val selectedCardNumber = Holder(
        sessionStore.sessionFlow().map { it.selectedCardNumber }
            .stateIn(viewModelScope, SharingStarted.Eagerly, sessionStore.getSession().selectedCardNumber)
    )

    private fun selectedCard(list: ListOfCardsResponseBody?, number: String?): PaymentToolInfo? {
        val tools = list?.paymentToolInfo.orEmpty()
        return tools.firstOrNull { number != null && it.cardNumber == number } ?: tools.firstOrNull()
    }

    val cardState: StateFlow<CardState?> = sessionStore.sessionFlow().map { outcome ->
        selectedCard(cards.value, outcome.selectedCardNumber)?.let { card ->
            val additional = card.countAdditionalCards ?: 0
            CardState(
                pluralResId = if (additional > 0) R.plurals.spay_order_compound_wallet_f else null,
                walletCount = additional.takeIf { it > 0 },
                cardName = UiText.Text(card.productName.orEmpty()),
                cardNumberResId = if (additional > 0) R.string.spay_card_compound_wallet_number_pattern else R.string.spay_card_number_pattern,
                cardNumber = card.cardNumber.orEmpty(),
                cardLogoUrl = card.cardLogoUrl,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Other cards can be picked when the gateway listed more than one. */
    val moreCardsVisible: StateFlow<Boolean> = cards.map { it?.paymentToolInfo.orEmpty().size > 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val buttonState: StateFlow<ButtonState?> = cards.map {
        if (it?.paymentToolInfo.orEmpty().size > 1) ButtonState.ENABLED else ButtonState.DISABLED
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val mutableClientData = MutableStateFlow<ClientData?>(null)
    val clientData: StateFlow<ClientData?> = mutableClientData.asStateFlow()

    val merchantLogo: StateFlow<MerchantState?> = MutableStateFlow(
        dataContract.merchantDataWithOrderId()?.let { MerchantState(null, UiText.Text(it.merchantLogin)) }
            ?: dataContract.merchantDataWithPurchase()?.let { MerchantState(null, UiText.Text(it.merchantLogin)) }
    ).asStateFlow()

    val bnplState: StateFlow<BnplState?> = MutableStateFlow(
        BnplState(buttonBnpl = null, enabled = null, total = null, hidden = dataContract.getPaymentPlanResponse() != null)
    ).asStateFlow()

    val payText: StateFlow<UiText?> = MutableStateFlow<UiText?>(UiText.Resource(R.string.spay_pay_button, emptyList())).asStateFlow()

    /** The order's amount as the gateway gave it, in kopecks, shown in roubles. */
    val amountText: StateFlow<UiText?> = cards.map { list ->
        list?.orderAmount?.let { UiText.Text(String.format("%d.%02d ₽", it.amount / 100, it.amount % 100)) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The screen's taps that leave it. */
    val actionHandler = PaymentActionHandler { action ->
        when (action) {
            is PaymentAction.Open -> when (action.screen) {
                PaymentScreen.Profile -> reducer.onEvent(SdkEvent.ShowUserProfile(OutcomeFactory.ClickSource))
                PaymentScreen.Cards -> sessionStore.setListener(OutcomeState.OrderScreenSelectCard)
                PaymentScreen.Bnpl -> reducer.onEvent(SdkEvent.ShowOrderScreenEvent(OutcomeFactory.AmountType))
            }
            PaymentAction.Pay -> reducer.onEvent(SdkEvent.StartPayment)
            PaymentAction.Cancel -> reducer.onEvent(SdkEvent.CloseScreen)
        }
    }

    init {
        viewModelScope.launch {
            cards.filterNotNull().collect(CardsFlowCollector(FlowCollector { mutableClientData.value = it }))
        }
    }
}

/** What the order screen asks for. */
internal sealed class PaymentAction {
    data class Open(val screen: PaymentScreen) : PaymentAction()
    object Pay : PaymentAction()
    object Cancel : PaymentAction()
}

internal enum class PaymentScreen { Profile, Cards, Bnpl }

internal fun interface PaymentActionHandler {
    fun handle(action: PaymentAction)
}

/** The order screen's lifecycle events it reports. */
internal sealed class OrderEvent {
    object OrderAppearedEvent : OrderEvent()
    object OrderDisappearedEvent : OrderEvent()
}
