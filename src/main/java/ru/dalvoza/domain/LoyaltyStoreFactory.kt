/*
 * Builds the MVIKotlin loyalty store behind BonusStore. The bootstrapper sends
 * InitializeLoyaltyAction once at start. ExecutorImpl captures the current state and hands each
 * action or intent, in its own coroutine, to executeLoyaltyAction or executeLoyaltyIntent. The
 * top-level dispatch and forward extensions let code outside the executor reach its dispatch and
 * forward. LoyaltyReducer either takes a message's state whole or wraps the current state with an
 * error.
 */
package ru.dalvoza.domain

import app.bonus.BonusRepository
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.coroutines.launch
import ru.dalvoza.domain.auth.AuthDataSource

class LoyaltyStoreFactory(
    val loyaltyDataSource: BonusRepository,
    val authDataSource: AuthDataSource,
    val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
) {
    sealed interface LoyaltyAction {
        object InitializeLoyaltyAction : LoyaltyAction
        object RefreshLoyaltyAction : LoyaltyAction
    }

    sealed interface LoyaltyMessage {
        class LoyaltyNewStateMessage(val newState: BonusStore.BonusState) : LoyaltyMessage
        class LoyaltyFailureMessage(val err: Throwable) : LoyaltyMessage
    }

    /**
     * On a failure, the reducer keeps the replaced state inside BonusError. For example,
     * BonusReady at page 2 becomes BonusError holding that BonusReady and the error. An existing
     * BonusError gets nested the same way.
     */
    object LoyaltyReducer : com.arkivanov.mvikotlin.core.store.Reducer<BonusStore.BonusState, LoyaltyMessage> {

        override fun BonusStore.BonusState.reduce(msg: LoyaltyMessage) = when (msg) {
            is LoyaltyMessage.LoyaltyNewStateMessage -> msg.newState
            is LoyaltyMessage.LoyaltyFailureMessage -> BonusStore.BonusState.BonusError(this, msg.err)
        }
    }

    inner class ExecutorImpl :
        CoroutineExecutor<BonusStore.BonusIntent, LoyaltyAction, BonusStore.BonusState, LoyaltyMessage, BonusStore.BonusLabel>() {

        override fun executeAction(
            action: LoyaltyAction,
        ) {
            super.executeAction(action)
            // Captured before launching, so the handler works on the state at arrival, not at run
            // time.
            val state = state()
            scope.launch {
                executeLoyaltyAction(action, this@LoyaltyStoreFactory, this@ExecutorImpl, state)
            }
        }

        override fun executeIntent(
            intent: BonusStore.BonusIntent,
        ) {
            super.executeIntent(intent)
            val state = state()
            scope.launch {
                executeLoyaltyIntent(intent, state, this@ExecutorImpl, this@LoyaltyStoreFactory)
            }
        }

        /**
         * Bridges the executor's own dispatch for the top-level extension below.
         */
        internal fun dispatchMessage(message: LoyaltyMessage) = dispatch(message)

        internal fun forwardAction(action: LoyaltyAction) = forward(action)
    }
    interface LoyaltyStoreDepsProvider { val deps: LoyaltyStoreFactory }

    /**
     * Builds a new loyalty store that loads bonuses as soon as it starts.
     */
    fun create(): BonusStore =
        object : BonusStore, Store<BonusStore.BonusIntent, BonusStore.BonusState, BonusStore.BonusLabel> by storeFactory.create(
            name = "LoyaltyStore",
            initialState = BonusStore.BonusState.BonusInitial,
            bootstrapper = SimpleBootstrapper(LoyaltyAction.InitializeLoyaltyAction),
            executorFactory = { ExecutorImpl() },
            reducer = LoyaltyReducer,
        ) {}

}

/**
 * The action and intent handlers outside the executor dispatch and forward through these.
 */
internal fun LoyaltyStoreFactory.ExecutorImpl.dispatch(message: LoyaltyStoreFactory.LoyaltyMessage) =
    dispatchMessage(message)

/**
 * Like dispatch above: inside ExecutorImpl a call resolves to the member, and elsewhere, where the
 * member is not visible, it resolves to this extension.
 */
internal fun LoyaltyStoreFactory.ExecutorImpl.forward(action: LoyaltyStoreFactory.LoyaltyAction) =
    forwardAction(action)
