/*
 * Builds the prolong store for a single order and exposes its labels and mapped screen state to
 * the UI. The store lives in the supplied InstanceKeeper, so it is created on first access and
 * reused afterwards rather than rebuilt. Both public streams read from that one store instance.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.Flow

import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore
import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStoreFactory
import ru.dalvoza.domain.order.Order

import mvi.asValue

class ProlongComponentImpl @AssistedInject internal constructor(
    internal val storeFactory: ProlongStoreFactory.Factory,
    @Assisted internal val order: Order,
    @Assisted instanceKeeper: InstanceKeeper
) : ProlongComponent {

    /**
     * Dagger generates this factory: callers pass the order and the keeper, while the store
     * factory is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            order: Order,
            instanceKeeper: InstanceKeeper
        ): ProlongComponentImpl
    }

    /**
     * getStore returns the store the keeper already holds, so this lambda runs only when none is
     * kept yet.
     */
    internal val store: ProlongStore = instanceKeeper.getStore {
        storeFactory.create(
            order = order
        ).create()
    }

    /**
     * Labels are one-off events, such as dismiss or payment navigation, that the fragment consumes
     * instead of keeping them in state.
     */
    override val states: Flow<ProlongStore.Label> = store.labels

    /**
     * Maps store state to screen state through ScreenStatesMapper: Idle shows loading, Error and
     * Ready carry callbacks that send intents back to the store.
     */
    override val screenStates: Value<ProlongState> = store.asValue().map(ScreenStatesMapper(this))
}
