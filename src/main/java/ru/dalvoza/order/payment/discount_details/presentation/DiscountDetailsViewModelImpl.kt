/*
 * Connects a discount details store to the screen. The store is built from the assisted discounts
 * and total and kept in the instance keeper. Its states are mapped to DiscountDetailsState values,
 * and its labels are delivered on the main thread scheduler. User actions go back to the store as
 * intents, and retry reaches the store only through the Error state's callback.
 */
package ru.dalvoza.order.payment.discount_details.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import instancekeeper.InstanceKeeper
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.cart.DiscountDetails
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStoreFactory
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStoreImpl
import ru.dalvoza.utils.mvikotlin.rxjava.toObservable
import app.viewmodel.store.getOrCreateStore
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import mvi.asValue

internal class DiscountDetailsViewModelImpl @AssistedInject constructor(
        private val storeFactory: DiscountDetailsStoreFactory.StoreProvider,
        private val schedulers: RxSchedulers,
        @Assisted private val totalDiscountAmount: Double,
        @Assisted private val discounts: List<DiscountDetails>,
        @Assisted instanceKeeper: InstanceKeeper
) : DiscountDetailsComponent {

    // Kept in the instance keeper under the store's class, so it outlives configuration changes
    private val store: DiscountDetailsStore = instanceKeeper.getOrCreateStore(DiscountDetailsStore::class) {
        DiscountDetailsStoreImpl(storeFactory.create(discounts, totalDiscountAmount))
    } as DiscountDetailsStore

    /**
     * Labels are moved to the main thread here because subscribers such as the fragment react by
     * touching UI, for example by dismissing the sheet.
     */
    override val labels: Observable<DiscountDetailsStore.Action> = store.labels
            .observeOn(schedulers.mainThreadScheduler())

    /**
     * Initial maps to the loading state, so the screen shows loading until the store reaches Ready
     * or Error. Ready copies the store's list and total field by field.
     */
    override val screenStates: Value<DiscountDetailsState> = store.asValue().map { state ->
        when (state) {
            is DiscountDetailsStore.State.Initial -> DiscountDetailsState.LoadingState2
            is DiscountDetailsStore.State.Error -> DiscountDetailsState.Error(
                    error = state.error,
                    onRetryClick = ::onRetryClick
            )
            is DiscountDetailsStore.State.Ready -> DiscountDetailsState.Ready(
                    discounts = state.discounts,
                    totalDiscountAmount = state.totalDiscountAmount
            )
        }
    }

    /**
     * Passed as a function reference into each Error state, so the view can retry without holding
     * the store.
     */
    private fun onRetryClick() {
        store.accept(DiscountDetailsStore.Intent2.Retry)
    }

    override fun onBackPressed() {
        store.accept(DiscountDetailsStore.Intent2.Load)
    }

    @AssistedFactory
    interface Factory {
        fun create(
                totalDiscountAmount: Double,
                instanceKeeper: InstanceKeeper,
                discounts: List<DiscountDetails>

        ): DiscountDetailsViewModelImpl
    }

}
