/*
 * Adapts the promotion popup store for the UI. The store is taken from the instance keeper, or
 * built for the given slug, so its lifetime follows that keeper. Store labels become view labels
 * delivered on the main thread. Store states become view states whose callbacks send intents back
 * to the store.
 */
package ru.dalvoza.presentation.promotion.dialog.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import instancekeeper.InstanceKeeper
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStore
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactory
import ru.dalvoza.product.PromotionLabelFactory
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import storekeeper.getOrCreateStore
import mvi.asValue

class PromotionPopupViewModelImpl(
    private val storeFactory: PromotionPopupStoreFactory.Factory,
    private val schedulers: RxSchedulers,
    private val mapPersonalPromotionToPromotionLabelViewModel: PromotionLabelFactory,
    private val promotionSlug: String,
    instanceKeeper: InstanceKeeper,
) : PromotionPopupViewModel {
    /**
     * Stored under the store interface class as key. storeFactory.create() runs first, and the
     * slug is passed to the object it returns.
     */
    private val store: PromotionPopupStore = instanceKeeper.getOrCreateStore(PromotionPopupStore::class) {
        storeFactory.create().create(promotionSlug)
    }

    /**
     * Each store label maps one-to-one to a view label. Because the when is exhaustive over the
     * sealed type, adding a label fails compilation until it is mapped here.
     */
    override val labels: Observable<PromotionPopupViewModel.ViewLabel> = store.labels.flatMapMaybe { label: PromotionPopupStore.PromotionPopupLabel ->
        val viewLabel = when (label) {
            PromotionPopupStore.PromotionPopupLabel.NeedAuth -> PromotionPopupViewModel.ViewLabel.NeedAuthViewLabel
            PromotionPopupStore.PromotionPopupLabel.Exit -> PromotionPopupViewModel.ViewLabel.ExitViewLabel
        }
        // fromCallable with a non-null value succeeds with it once, so flatMapMaybe forwards every
        // label.
        Maybe.fromCallable { viewLabel }
    }
        .mergeWith(PublishSubject.create<PromotionPopupViewModel.ViewLabel>())
        .observeOn(schedulers.mainThreadScheduler())

    /**
     * map applies getState to each store state, so the screen always reflects the latest one.
     */
    override val screenStates: Value<PromotionPopupViewState> = store.asValue().map(::getState)

    /**
     * Three intermediate store states collapse into one loading screen, so the UI cannot tell them
     * apart. Ready builds the label with both click handlers routed to NextStep.
     */
    private fun getState(state: PromotionPopupStore.PromotionPopupState): PromotionPopupViewState = when (state) {
        is PromotionPopupStore.PromotionPopupState.PromotionLoadingRequired,
        is PromotionPopupStore.PromotionPopupState.PromotionRegistrationRequired,
        is PromotionPopupStore.PromotionPopupState.PromocodeCopyRequired,
        -> PromotionPopupViewState.LoadingViewState

        is PromotionPopupStore.PromotionPopupState.Error -> PromotionPopupViewState.Error(
            error = state.error,
            onRetryClick = ::onRetryClick,
        )

        is PromotionPopupStore.PromotionPopupState.Ready ->
            PromotionPopupViewState.Ready(
                title = state.promotion.title,
                description = state.promotion.description,
                label = mapPersonalPromotionToPromotionLabelViewModel.create(
                    promotion = state.promotion,
                    promocodeState = state.promocodeState,
                    onClick = ::onPromocodeClicked,
                    onIconClick = ::onPromocodeClicked,
                ),
            )
    }

    /**
     * Wired as the error screen's retry action.
     */
    private fun onRetryClick() {
        store.accept(PromotionPopupStore.Intent.Retry)
    }

    /**
     * Both the label and its icon call this, so either tap advances the store one step.
     */
    private fun onPromocodeClicked() {
        store.accept(PromotionPopupStore.Intent.NextStep)
    }

    /**
     * Supplies the two per-screen arguments, the keeper and the slug.
     */
    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            promotionSlug: String,
        ): PromotionPopupViewModelImpl
    }
}
