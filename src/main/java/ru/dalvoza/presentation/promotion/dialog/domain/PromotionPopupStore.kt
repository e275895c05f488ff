/*
 * Declares the MVI store contract for the promotion popup. Two intents move it on or retry it, and
 * its state is always one of five sealed variants. Two one-off labels ask the host to authenticate
 * or to close.
 */
package ru.dalvoza.presentation.promotion.dialog.domain

import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromoCodeStatus
import ru.dalvoza.domain.promotion.PromotionCode

interface PromotionPopupStore : MviFeature<PromotionPopupStore.Intent, PromotionPopupStore.PromotionPopupState, PromotionPopupStore.PromotionPopupLabel> {

    sealed interface Intent {
        data object NextStep : Intent
        data object Retry : Intent
    }


    sealed interface PromotionPopupState {
        /**
         * Holds an earlier state together with the thrown cause. The view model turns it into an
         * error screen whose retry action sends Intent.Retry.
         */
        data class Error(val previousState: PromotionPopupState, val error: Throwable) : PromotionPopupState
        data class PromotionLoadingRequired(val slug: String, val autoExecuteNextStep: Boolean) : PromotionPopupState
        /**
         * This state and PromocodeCopyRequired each wrap a Ready snapshot, so the loaded promotion
         * is kept alongside the pending step. The view model still renders both of them, like
         * PromotionLoadingRequired, as the loading screen.
         */
        data class PromotionRegistrationRequired(val readyState: Ready) : PromotionPopupState
        data class PromocodeCopyRequired(val readyState: Ready, val promocode: PromotionCode) : PromotionPopupState
        data class Ready(val promotion: PersonalPromotion, val promocodeState: PromoCodeStatus, val isAuthorized: Boolean) : PromotionPopupState
    }

    sealed interface PromotionPopupLabel {
        data object NeedAuth : PromotionPopupLabel
        data object Exit : PromotionPopupLabel
    }
}
