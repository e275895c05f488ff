/*
 * Shows the client's card list with one card marked, and remembers the card the client picks. The
 * list is read from the data contract at construction and again on each Start, and the marked
 * index and rows are built from it. Start also begins deriving client data from the list, and Stop
 * cancels that work. A pick is looked up by paymentId in the current list; only a card found there
 * becomes the session token, changes the marked row and has its position saved.
 */
package spay.sdk.core

import androidx.lifecycle.viewModelScope
import app.payment.CardItem
import app.payment.ClientData
import app.payment.EventListener
import app.payment.SessionStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.ListOfCardsResponseBody

/**
 * The card selection screen: shows the client's cards with the selected one marked, and on a
 * pick (the tapped card's row) remembers the card and returns to the order screen.
 */
class CardSelectionFragmentViewModel(
    metricUtil: ActionListener,
    dataContract: PayDataContract,
    val events: EventListener,
    private val sPayStorage: SessionStore,
) : BaseViewModel(metricUtil, dataContract, events) {

    /** The cards as the session received them. */
    class CardsState(val listOfCards: StateFlow<ListOfCardsResponseBody?>)

    /**
     * The rows the screen shows and the index of the marked row, as built from the current card
     * list.
     */
    data class CardSelectionState(
        val cardSelectedPosition: Int,
        val items: List<CardItem>,
    )

    /** The order screen is reached again by the client's pick. */
    val outcomeFactory: OutcomeFactory = OutcomeFactory.ClickSource

    /**
     * The list is read once here and again on every Start, so a list saved to the contract after
     * construction appears only after Start.
     */
    private val listOfCards = MutableStateFlow(dataContract.getListOfCardsResponse()?.data)
    val cardsState = CardsState(listOfCards.asStateFlow())

    /**
     * Starts as position 0 with no rows; the screen has nothing to show until Start builds the
     * real state.
     */
    private val mutableCardSelectionState = MutableStateFlow(CardSelectionState(0, emptyList()))
    val cardSelectionState: StateFlow<CardSelectionState> = mutableCardSelectionState.asStateFlow()

    /**
     * Null until the first non-null card list has passed through the collector launched by Start.
     */
    private val mutableClientData = MutableStateFlow<ClientData?>(null)
    val clientData: StateFlow<ClientData?> = mutableClientData.asStateFlow()

    /**
     * Kept so Stop can cancel the collection; it is null before the first Start and after each
     * Stop.
     */
    private var clientDataJob: Job? = null

    fun dispatch(action: CardSelectionAction) {
        when (action) {
            CardSelectionAction.Start -> {
                listOfCards.value = dataContract.getListOfCardsResponse()?.data
                // The marked card comes from the current session and the list just read, and it is
                // passed to the builder as the selection.
                val selected = SelectedCardLambda()(sPayStorage.getSession(), null, listOfCards.value)
                mutableCardSelectionState.value = CardsListBuilder(this).build(listOfCards.value, selected)
                clientDataJob = viewModelScope.launch {
                    // filterNotNull drops a missing list, so no client data is produced until
                    // cards exist. The collection then follows every later list until Stop cancels
                    // it or the view model scope ends.
                    listOfCards.filterNotNull().collect(CardsFlowCollector(FlowCollector { mutableClientData.value = it }))
                }
            }
            CardSelectionAction.Stop -> {
                // Cancelling stops client data from updating; the values already shown stay as
                // they are.
                clientDataJob?.cancel()
                clientDataJob = null
            }
            is CardSelectionAction.CardSelected -> {
                val cards = listOfCards.value
                // Matching is by paymentId, not by object equality. With ids [a, b, c] and a
                // tapped card b, position is 1; a null list becomes empty and gives -1.
                val position = cards?.paymentToolInfo.orEmpty().indexOfFirst { it.paymentId == action.card.paymentId }
                // A card missing from the current list changes nothing: no token, no new state and
                // no saved position.
                if (position < 0) return
                // The picked card's number becomes the session token before the rows are rebuilt
                // around the new position.
                sPayStorage.setToken(cards?.paymentToolInfo?.getOrNull(position)?.cardNumber)
                mutableCardSelectionState.value = CardsListBuilder(this).build(cards, position)
                // Runs after the state update; it is launched in the view model scope, so it is
                // cancelled if the view model is cleared first.
                viewModelScope.launch { saveCardSelectedPosition() }
            }
        }
    }
}

/** The other name the card selection screen goes by. */
typealias CardSelectionViewModel = CardSelectionFragmentViewModel

/**
 * Start should come when the screen appears and Stop when it goes away, so that the collection
 * Start launches is cancelled.
 */
sealed class CardSelectionAction {
    object Start : CardSelectionAction()
    object Stop : CardSelectionAction()
    data class CardSelected(val card: CardItem) : CardSelectionAction()
}
