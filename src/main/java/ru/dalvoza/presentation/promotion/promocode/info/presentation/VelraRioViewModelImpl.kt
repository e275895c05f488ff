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
import ru.dalvoza.presentation.promotion.promocode.info.domain.VelraRioStoreFactory
import ru.dalvoza.presentation.promotion.promocode.info.domain.VelraRioStoreImpl
import ru.dalvoza.presentation.promotion.promocode.info.domain.VelraRioStoreContract
import ru.dalvoza.presentation.promotion.promocode.info.presentation.VelraRioComponent.Output

internal class VelraRioViewModelImpl(
    internal val storeFactory: VelraRioStoreFactory.StoreFactoryMethod,
    internal val personalPromotion: PersonalPromotion,
    instanceKeeper: InstanceKeeper,
) : VelraRioComponent {

    fun interface Factory {

        fun create(
            personalPromotion: PersonalPromotion,
            instanceKeeper: InstanceKeeper,
        ): VelraRioViewModelImpl
    }

    /**
     * getStore keeps the store in the instance keeper. It is created once and survives
     * configuration changes instead of being rebuilt for each fragment instance.
     */
    internal val store: VelraRioStoreContract =
        instanceKeeper.getStore { VelraRioStoreImpl(storeFactory.create(personalPromotion)) }

    /**
     * The extra buffer of one lets a single output be emitted without suspending while a collector
     * is still busy.
     */
    internal val labelEvents = MutableSharedFlow<Output>(extraBufferCapacity = 1)

    /**
     * Store labels and locally emitted outputs are merged into one events stream for the host.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val events: Flow<Output> =
        listOf(store.labels.flatMapLatest { label -> label.velraRioLabels() }, labelEvents).merge()
    /**
     * Every store state is mapped together with the promotion passed in, so the view state always
     * has access to it.
     */
    override val screenStates: Value<VelraRioViewState> =
        store.asValue().map { state -> state.toViewState(personalPromotion) }

    /**
     * Retry goes to the store; the two links of a ready sheet are emitted as outputs directly,
     * both carrying the promotion id.
     */
    private fun VelraRioStoreContract.State.toViewState(promotion: PersonalPromotion): VelraRioViewState =
        when (this) {
            VelraRioStoreContract.State.LoadingState -> VelraRioViewState.LoadingViewState
            is VelraRioStoreContract.State.Error -> VelraRioViewState.Error(
                error = error,
                onRetryClick = { store.accept(VelraRioStoreContract.Intent.RetryIntent) },
            )
            is VelraRioStoreContract.State.Ready -> VelraRioViewState.Ready(
                title = title,
                description = description,
                onTermsClick = { labelEvents.tryEmit(Output.Terms(promotion.id)) },
                onPromotionProductsClick = { labelEvents.tryEmit(Output.PromotionProducts(promotion.id)) },
            )
        }
}
