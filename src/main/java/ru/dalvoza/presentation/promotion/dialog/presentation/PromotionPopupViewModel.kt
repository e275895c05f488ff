/*
 * Exposes the promotion popup to the UI as an Rx stream of one-off labels plus an observable
 * screen-state value.
 */
package ru.dalvoza.presentation.promotion.dialog.presentation

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable

interface PromotionPopupViewModel {
    val labels: Observable<ViewLabel>
    val screenStates: Value<PromotionPopupViewState>

    sealed interface ViewLabel {
        object NeedAuthViewLabel : ViewLabel
        object ExitViewLabel : ViewLabel
    }
}
