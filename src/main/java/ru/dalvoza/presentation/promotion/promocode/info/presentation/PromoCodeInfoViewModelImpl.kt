/*
 * Drives the promo code sheet from an MVI store held in the instance keeper, so the same store
 * outlives recreation of the host. Each store state is mapped to a view state that carries click
 * callbacks. Retry is fed back to the store, while link clicks go to a local shared flow. That
 * flow and the store's labels are merged into one output stream.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import mvi.asValue
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromoCodeInfoStoreFactory
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromoCodeInfoStoreImpl
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromoCodeInfoStoreContract
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoComponent.Output

internal class PromoCodeInfoViewModelImpl(
    internal val storeFactory: PromoCodeInfoStoreFactory.StoreFactoryMethod,
    internal val personalPromotion: PersonalPromotion,
    instanceKeeper: InstanceKeeper,
) : PromoCodeInfoComponent {

    fun interface Factory {

        fun create(
            personalPromotion: PersonalPromotion,
            instanceKeeper: InstanceKeeper,
        ): PromoCodeInfoViewModelImpl
    }

    /**
     * getStore builds the store only when the keeper holds none; otherwise the kept store is
     * reused and the personalPromotion passed to this instance is not used to build it.
     */
    internal val store: PromoCodeInfoStoreContract =
        instanceKeeper.getStore { PromoCodeInfoStoreImpl(storeFactory.create(personalPromotion)) }

    /**
     * One extra buffer slot lets tryEmit return without suspending while a collector keeps up. If
     * that slot is full, the event is dropped. With no collector at all, every emission is lost
     * because nothing is replayed.
     */
    internal val labelEvents = MutableSharedFlow<Output>(extraBufferCapacity = 1)

    /**
     * With flatMapLatest, a new label cancels any outputs still pending from the previous label's
     * flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val events: Flow<Output> =
        listOf(store.labels.flatMapLatest { label -> label.promoCodeInfoLabels() }, labelEvents).merge()
    /**
     * Every new store state yields a fresh view state whose callbacks act on this store.
     */
    override val screenStates: Value<PromoCodeInfoViewState> =
        store.asValue().map { state -> state.toViewState(personalPromotion) }

    /**
     * Retry goes to the store; the two links of a ready sheet are emitted as outputs directly,
     * both carrying the promotion id.
     */
    private fun PromoCodeInfoStoreContract.State.toViewState(promotion: PersonalPromotion): PromoCodeInfoViewState =
        when (this) {
            PromoCodeInfoStoreContract.State.LoadingState -> PromoCodeInfoViewState.LoadingViewState
            is PromoCodeInfoStoreContract.State.Error -> PromoCodeInfoViewState.Error(
                error = error,
                onRetryClick = { store.accept(PromoCodeInfoStoreContract.Intent.RetryIntent) },
            )
            is PromoCodeInfoStoreContract.State.Ready -> PromoCodeInfoViewState.Ready(
                title = title,
                description = description,
                onTermsClick = { labelEvents.tryEmit(Output.Terms(promotion.id)) },
                onPromotionProductsClick = { labelEvents.tryEmit(Output.PromotionProducts(promotion.id)) },
            )
        }
}
