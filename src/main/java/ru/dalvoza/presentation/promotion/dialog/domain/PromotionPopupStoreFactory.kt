/*
 * Drives a promotion popup through loading, promo-code registration and promo-code copying as an
 * MVIKotlin store. The bootstrapper emits one NextStep action and then an action on each
 * authorization change; the executor turns NextStep into the step that matches the current state.
 * The executor sends messages to the reducer, which builds the next state. Each asynchronous step
 * either restores a state and forwards NextStep again, chaining the steps, or ends at Ready or
 * Error. Retry and NextStep intents from the UI re-enter this chain only from Error and Ready.
 */
package ru.dalvoza.presentation.promotion.dialog.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.cart.CartHolder
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.promotion.GetPromotionUseCase
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromoCodeStatus
import ru.dalvoza.domain.promotion.PromotionStatusResolver
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.Intent
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.Intent.NextStep as NextStepIntent
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.Intent.Retry as RetryIntent
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupLabel
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupLabel.NeedAuth as NeedAuthLabel
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupState
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupState.Error as ErrorState
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupState.PromocodeCopyRequired as PromocodeCopyRequiredState
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupState.PromotionLoadingRequired as PromotionLoadingRequiredState
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupState.PromotionRegistrationRequired as PromotionRegistrationRequiredState
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore.PromotionPopupState.Ready as ReadyState
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactory.Action.AuthStateChanged
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactory.Action.NextStep
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactory.Message.ErrorOccurred
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactory.Message.PromotionLoaded
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactory.Message.StateRestored
import ru.dalvoza.utils.mvikotlin.rxjava.RxActionSource
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * Holds the collaborators that each store built by create shares; they are used only inside the
 * bootstrapper, executor and reducer below.
 */
class PromotionPopupStoreFactory(
    private val schedulers: RxSchedulers,
    private val storeFactory: StoreFactory,
    private val getPersonalPromotion: GetPromotionUseCase,
    private val registerPromotionPromoCode: RegisterPromotionPromoCode,
    private val isAuthorized: AuthStateChecker,
    private val getPersonalPromocodeState: PromotionStatusResolver,
    private val chooseLastSavedPromocode: PersonalPromoCodeFinder,
    private val subscribeToAuthorization: ObserveAuthUseCase,
    private val savePromocode: CartHolder,
) {

    /**
     * The initial state has autoExecuteNextStep false, so the bootstrapper's first NextStep only
     * loads the promotion and stops at Ready until the UI sends NextStepIntent.
     */
    fun create(slug: String): PromotionPopupStore =
        object : PromotionPopupStore, Store<Intent, PromotionPopupState, PromotionPopupLabel> by storeFactory.create(
            name = "PromotionDialogStore",
            initialState = PromotionLoadingRequiredState(slug, autoExecuteNextStep = false),
            bootstrapper = Bootstrapper(),
            executorFactory = ::ExecutorImpl,
            reducer = ReducerImpl(),
        ) {}

    interface Factory {

        fun create(): PromotionPopupStoreFactory
    }

    /**
     * Messages are the only input the reducer sees; StateRestored replaces the state wholesale, so
     * the executor uses it to jump to any step.
     */
    internal sealed interface Message {

        class PromotionLoaded(val promotion: PersonalPromotion, val isAuthorized: Boolean) : Message

        class ErrorOccurred(val err: Throwable) : Message

        class StateRestored(val previousState: PromotionPopupState) : Message
    }

    private inner class Bootstrapper : RxActionSource<Action>() {

        // Starts the first step and then reports every authorization change.
        override fun invoke() {
            consume(NextStep)

            disposables += subscribeToAuthorization.execute(Empty)
                .subscribe {
                    consume(AuthStateChanged(it != null))
                }
        }
    }

    /**
     * NextStep is also forwarded by the executor itself, which is how one step triggers the next.
     */
    internal sealed interface Action {

        data object NextStep : Action

        data class AuthStateChanged(val isAuthorized: Boolean) : Action
    }

    /**
     * Every async result is observed on the main-thread scheduler before dispatch, and the
     * subscriptions are added to the executor's disposables.
     */
    private inner class ExecutorImpl : RxjavaExecutor<Intent, Action, PromotionPopupState, Message, PromotionPopupLabel>() {

        private fun Message.dispatch() = dispatch(this)

        private fun Action.forward() = forward(this)

        override fun executeAction(
            action: Action,
        ) {
            super.executeAction(action)

            // This snapshot is captured by the async callbacks below, so onSuccess reads
            // autoExecuteNextStep and readyState from the state at request time, not from the
            // state at completion.
            val state = state()

            when (action) {
                is AuthStateChanged -> {
                    // Auth changes are ignored while a step is running or an error is shown;
                    // signing out from Ready also changes nothing.
                    if (state !is ReadyState) return

                    // After signing in the promotion is loaded again to get the personal state.
                    if (action.isAuthorized) {
                        StateRestored(PromotionLoadingRequiredState(state.promotion.slug, autoExecuteNextStep = true)).dispatch()
                        NextStep.forward()
                    }
                }

                is NextStep -> when (state) {
                    is PromotionLoadingRequiredState -> {
                        // A failed load wraps the loading state in Error, so Retry restores it and
                        // loads again.
                        disposables += getPersonalPromotion(GetPromotionUseCase.GetPromotionParams(state.slug))
                            .observeOn(schedulers.mainThreadScheduler())
                            .subscribeBy(
                                onError = { ErrorOccurred(it).dispatch() },
                                onSuccess = { promotion ->
                                    PromotionLoaded(promotion, isAuthorized.authDataSource.isAuthorized()).dispatch()

                                    if (state.autoExecuteNextStep) NextStep.forward()
                                },
                            )
                    }
                    is PromotionRegistrationRequiredState -> {
                        // On failure the Ready state is restored before the error is dispatched,
                        // so the Error keeps Ready as its previous state and Retry re-runs the
                        // Ready branch rather than repeating registration.
                        disposables += registerPromotionPromoCode(RegisterPromotionPromoCode.RegisterPromotionParams(state.readyState.promotion.id))
                            .observeOn(schedulers.mainThreadScheduler())
                            .subscribeBy(
                                onError = {
                                    StateRestored(state.readyState).dispatch()
                                    ErrorOccurred(it).dispatch()
                                },
                                onSuccess = { _ ->
                                    StateRestored(PromotionLoadingRequiredState(state.readyState.promotion.slug, autoExecuteNextStep = true)).dispatch()
                                    NextStep.forward()
                                },
                            )
                    }
                    is PromocodeCopyRequiredState -> {
                        // After saving, PromotionLoaded returns the popup to Ready without
                        // forwarding NextStep, which ends the chain. For example, Ready with
                        // Limited becomes registration, then a reload with auto-step, then Ready
                        // with CanBeUsed, then copy, then Ready, and stops there.
                        savePromocode.cartDataSource.savePromocode(state.promocode.code)
                        state.readyState.let { PromotionLoaded(it.promotion, it.isAuthorized).dispatch() }
                    }
                    is ReadyState -> when (state.promocodeState) {
                        // NotFound asks the UI for auth through a label; the later
                        // AuthStateChanged(true) reload picks up the personal state.
                        PromoCodeStatus.NotFound -> publish(NeedAuthLabel)
                        PromoCodeStatus.Limited -> {
                            StateRestored(PromotionRegistrationRequiredState(state)).dispatch()
                            NextStep.forward()
                        }
                        is PromoCodeStatus.CanBeUsed,
                        is PromoCodeStatus.Unavailable,
                        -> state.promotion.promoCode?.let {
                            // When the promotion has no promo code, nothing is dispatched and the
                            // state stays Ready.
                            StateRestored(PromocodeCopyRequiredState(state, it)).dispatch()
                            NextStep.forward()
                        }
                        // Expired, like ErrorState below, is a terminal case for NextStep.
                        PromoCodeStatus.Expired -> Unit
                    }
                    is ErrorState -> Unit
                }
            }
        }

        /**
         * Intents only restart the action chain; all real work goes through forwarded NextStep
         * actions.
         */
        override fun executeIntent(
            intent: Intent,
        ) {
            super.executeIntent(intent)

            val state = state()

            when (intent) {
                // Retry restores the state saved inside Error and repeats its step, whether that
                // is a load or the Ready decision.
                RetryIntent -> when (state) {
                    is ErrorState -> {
                        StateRestored(state.previousState).dispatch()
                        NextStep.forward()
                    }
                    is ReadyState,
                    is PromotionLoadingRequiredState,
                    is PromotionRegistrationRequiredState,
                    is PromocodeCopyRequiredState,
                    -> Unit
                }
                // Only Ready accepts a user NextStep; in every other state a step is already
                // running or an error is shown.
                NextStepIntent -> when (state) {
                    is ReadyState -> NextStep.forward()
                    is PromotionRegistrationRequiredState,
                    is PromotionLoadingRequiredState,
                    is PromocodeCopyRequiredState,
                    is ErrorState,
                    -> Unit
                }
            }
        }
    }

    /**
     * The reducer is the single place where Ready is built, so the promo-code status is computed
     * on each PromotionLoaded, including the one sent after a copy.
     */
    private inner class ReducerImpl : Reducer<PromotionPopupState, Message> {

        /**
         * The status comes from the resolver, given the promotion and the saved promo code that
         * the finder picks from a list holding only this promotion. ErrorState keeps the receiver
         * state as its previous state.
         */
        override fun PromotionPopupState.reduce(msg: Message) = when (msg) {
            is PromotionLoaded -> ReadyState(msg.promotion, getPersonalPromocodeState.resolveStatus(msg.promotion, chooseLastSavedPromocode.findApplicablePromoCode(listOf(msg.promotion))), msg.isAuthorized)
            is ErrorOccurred -> ErrorState(this, msg.err)
            is StateRestored -> msg.previousState
        }
    }
}
