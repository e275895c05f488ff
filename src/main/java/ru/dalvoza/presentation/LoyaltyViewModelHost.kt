package ru.dalvoza.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import mvi.asValue
import ru.dalvoza.domain.BonusStore
import ru.dalvoza.domain.LoyaltyStoreFactory
import storekeeper.getOrCreateStore

/**
 * The loyalty screen's view model. Holds what the loyalty screen's mappers and store provider read:
 * the store dependencies, the amount formatter and the screen's instance keeper, which keeps the
 * bonus store across configuration changes.
 */
class LoyaltyViewModelHost(
    internal val storeDepsProvider: LoyaltyStoreFactory.LoyaltyStoreDepsProvider,
    internal val amountFormatter: AmountFormatter,
    internal val instanceKeeper: InstanceKeeper,
) : LoyaltyComponent {

    internal val store: BonusStore = instanceKeeper.getOrCreateStore(BonusStore::class, LoyaltyStoreProvider(this))

    /**
     * Clicks on the screen. With no collector, tryEmit drops the event; with one, a single event
     * can wait in the buffer.
     */
    internal val eventSink = MutableSharedFlow<LoyaltyScreenEvent>(extraBufferCapacity = 1)

    private val outputs = MutableSharedFlow<LoyaltyComponent.Output>(extraBufferCapacity = 1)

    private val screenStates: Value<BonusCardState> = store.asValue().map(ScreenStatesMapper(this))

    override fun state(): Value<BonusCardState> = screenStates

    /**
     * Back presses, and the screen's clicks together with the store's labels: a link opens as a web
     * page, a tap on the card shows its barcode; the other events ask nothing of the fragment.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun events(): Flow<LoyaltyComponent.Output> =
        merge(
            outputs,
            merge(eventSink, store.labels.flatMapConcat { it.labelsFlow() }).mapNotNull { event ->
                when (event) {
                    is LoyaltyScreenEvent.OpenLink -> LoyaltyComponent.Output.OpenWebPage(event.url)
                    // The card shown is the first one (ScreenStatesMapper), so its number goes to the barcode sheet.
                    LoyaltyScreenEvent.CardClick -> (store.state as? BonusStore.BonusState.BonusReady)
                        ?.bonusBalance?.cards?.firstOrNull()?.number?.let { LoyaltyComponent.Output.ShowBonusCard(it) }
                    LoyaltyScreenEvent.Start -> null
                }
            },
        )

    override fun onBackPressed() {
        outputs.tryEmit(LoyaltyComponent.Output.Back)
    }

    sealed interface LoyaltyScreenEvent {
        /** The screen was started (the store's label). */
        object Start : LoyaltyScreenEvent

        /** The bonus card was tapped. */
        object CardClick : LoyaltyScreenEvent

        /** A link of the loyalty programme (about, terms) was tapped. */
        data class OpenLink(val url: String) : LoyaltyScreenEvent
    }

    fun interface Factory {
        fun create(instanceKeeper: InstanceKeeper): LoyaltyViewModelHost
    }
}
