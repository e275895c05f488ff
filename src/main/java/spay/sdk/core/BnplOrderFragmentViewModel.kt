/*
 * Turns the order screen data from the pay data contract into StateFlows for a BNPL installment
 * screen: the payment plan, one row per scheduled payment, the offer text split into plain text
 * plus link ranges, and the total with its currency. Each flow is derived from an earlier one and
 * started eagerly in viewModelScope with null as its first value, so every flow stays null until
 * order data arrives. onEvent sends screen events to tracking, to close or decline actions, or to
 * the reducer.
 */
package spay.sdk.core

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.payment.ActionTracker
import app.payment.EventListener
import app.payment.GraphBnplRequest
import app.payment.PageTitleUseCase
import app.payment.ScreenComponents
import app.payment.SessionStore
import app.payment.UiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import paysdk.ActionEvent
import spay.sdk.R
import spay.sdk.common.fromResource
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal class BnplOrderFragmentViewModel(
    dynatraceUtil: ActionTracker,
    sPayDataContract: PayDataContract,
    private val sPayStorage: SessionStore,
    internal val sPaySdkReducer: EventListener,
    internal val featuresHandler: ScreenComponents,
    private val getAgreementLinksTitlesUseCase: PageTitleUseCase
) : BaseSPayViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer) {
    val paymentPlan: StateFlow<PaymentPlanBnplResponseBody?>
    val paymentsList: StateFlow<List<BnplGraphStep>?>
    val agreementConditions: StateFlow<ParsedStringData?>
    val totalSum: StateFlow<BnplSum?>

    init {
        val orderScreenData = sPayDataContract.orderScreenData()
        paymentPlan =
            orderScreenData.map { it?.paymentPlanBnplResponseBody }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // The first payment gets a fixed resource title and is bold, and the others show their
        // date; with three payments, only index 2 gets isLast.
        paymentsList = paymentPlan.map { paymentPlan ->
            paymentPlan?.graphBnpl?.payments?.mapIndexed { index, payment ->
                BnplGraphStep(
                    title = if (index == 0) R.string.spay_bnpl_graph_first_item_write_off.fromResource() else UiText.Text(payment.date),
                    amount = payment.amount,
                    currency = payment.currencyCode,
                    isBold = index == 0,
                    isLast = index == paymentPlan.graphBnpl.payments.size - 1
                )
            }
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Null while the list is null; an empty list sums to 0.
        val paymentsTotalSum =
            paymentsList.map { paymentsList -> paymentsList?.sumOf { it.amount } }
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        val paymentsCount = paymentsList.map { paymentsList -> paymentsList?.size.toString() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        agreementConditions = paymentPlan.map { paymentPlan ->
            val parsedStringData = paymentPlan?.offerText?.let { offerText ->
                // Web links are cut out of the text and collected; the "<url=>...</url>" markers
                // are then removed, remembering the range of each marked piece of text.
                var parsed = ParsedStringData()
                // Each match of Android's WEB_URL pattern is added to links in the order found and
                // deleted from the text.
                var text = Regex(Patterns.WEB_URL.toString()).replace(offerText) { match ->
                    parsed = parsed.copy(links = parsed.links + match.value)
                    ""
                }
                // Each pass handles only the first opening and first closing marker, so ranges
                // refer to the text after all earlier pairs were removed.
                while (text.contains("<url=>") && text.contains("</url>")) {
                    val start = Regex("<url=>").find(text)?.range?.first!!
                    // the opening marker (6 chars) before the closing one is removed as well
                    val end = Regex("</url>").find(text)?.range?.first?.minus(6)!!
                    text = text.replaceFirst("<url=>", "").replaceFirst("</url>", "")
                    val ranges = parsed.substringIndexes.toMutableList()
                    ranges.add(ParsedStringData.SubstringIndexes(start, end))
                    parsed = parsed.copy(substringIndexes = ranges)
                }
                parsed = parsed.copy(resultString = text)
                parsed
            }
            if (parsedStringData != null) {
                // Runs inside map, so titles are requested each time a plan with offer text is
                // emitted, even when no links were found; the result is not used here.
                getAgreementLinksTitlesUseCase.fetchTitles(GraphBnplRequest(parsedStringData.links))
            }
            parsedStringData
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

        val currency =
            orderScreenData.map { it?.listOfCardsResponseBody?.orderAmount?.currency }
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // totalSum is null only while the sum is null; the currency may still be null inside a
        // non-null BnplSum.
        totalSum = combine(
            paymentsTotalSum,
            currency
        ) { paymentsTotalSum, currency ->
            return@combine if (paymentsTotalSum != null) {
                BnplSum(paymentsTotalSum, currency)
            } else null
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // Throws IllegalStateException, with the session in its message, when the stored session
        // is not in the OrderScreenData state.
        check(sPayStorage.getSession().state is OutcomeState.OrderScreenData) { "Wrong Outcome state: ${sPayStorage.getSession()}" }
    }

    fun onEvent(event: AnalyticsEvents) {
        when (event) {
            // Close and Decline build their action with this view model and invoke it in a
            // coroutine on the main dispatcher.
            AnalyticsEvents.Close -> viewModelScope.launch(Dispatchers.Main) { BnplCloseAction(this@BnplOrderFragmentViewModel)() }
            AnalyticsEvents.Decline -> viewModelScope.launch(Dispatchers.Main) {
                BnplDeclinePaymentInstallmentsAction(
                    this@BnplOrderFragmentViewModel
                )()
            }
            AnalyticsEvents.Appeared -> {
                trackAction(ActionEvent.LC_BNPL_VIEW_APPEARED, ActionView.BNPL_VIEW, ActionType.LC)
            }
            AnalyticsEvents.Disappeared -> {
                trackAction(ActionEvent.LC_BNPL_VIEW_DISAPPEARED, ActionView.BNPL_VIEW, ActionType.LC)
            }
            is AnalyticsEvents.Touch -> {
                // Type 0 tracks a contract touch and type 1 an agreement touch; other values track
                // nothing.
                when (event.type) {
                    0 -> {
                        trackAction(ActionEvent.TOUCH_CONTRACT_VIEW, ActionView.BNPL_VIEW, ActionType.TOUCH)
                    }

                    1 -> {
                        trackAction(ActionEvent.TOUCH_AGREEMENT_VIEW, ActionView.BNPL_VIEW, ActionType.TOUCH)
                    }
                }
                // Sent for every Touch, whatever its type, passing the touched uri to the
                // agreement screen.
                sPaySdkReducer.onEvent(SdkEvent.ShowOrderBnplAgreementScreen(OutcomeFactory.AmountType, event.uri))
            }

            // Approve is only tracked here; events not listed are ignored.
            AnalyticsEvents.Approve -> {
                trackAction(ActionEvent.TOUCH_APPROVE_BNPL, ActionView.BNPL_VIEW, ActionType.TOUCH)
            }
            else -> Unit
        }
    }

    /**
     * One row of the payment schedule as shown on screen, with the amount taken unchanged from the
     * response.
     */
    data class BnplGraphStep(
        val title: UiText,
        val amount: Long,
        val currency: String,
        val isBold: Boolean,
        val isLast: Boolean,
    )

    /**
     * Sum of all payment amounts, paired with the order currency.
     */
    data class BnplSum(val sum: Long, val currency: String?)
}
