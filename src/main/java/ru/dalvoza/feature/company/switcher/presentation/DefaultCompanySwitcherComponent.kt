/*
 * Connects the company switcher store to the UI: store states become Model values and the store's
 * Exit label becomes an Exit output. Labels are collected on the main dispatcher while the
 * lifecycle is between create and destroy. Callbacks inside the model send intents back into the
 * store.
 */
package ru.dalvoza.feature.company.switcher.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.component.ComponentHost
import app.component.DefaultComponentHost
import mvi.asValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.Intent
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.Label
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.State
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory
import ru.dalvoza.feature.company.switcher.presentation.CompanySwitcherComponent.Output
import storekeeper.getOrCreateStore

class DefaultCompanySwitcherComponent internal constructor(
    private val storeFactory: CompanySwitcherStoreFactory,
    dispatchers: SharedInstanceHolder,
    componentContext: DefaultComponentHost,
) : ComponentHost by componentContext, CompanySwitcherComponent {

    /**
     * Looked up in the instance keeper by the store class, and the lambda builds the store when
     * none is kept there.
     */
    private val store = componentContext.instanceKeeper.getOrCreateStore(CompanySwitcherStore::class) {
        storeFactory.create()
    }

    /**
     * Replay is 0, so an Exit emitted with no collector is lost, and the one extra slot lets the
     * non-suspending tryEmit buffer an Exit for a slow collector.
     */
    private val outputsFlow = MutableSharedFlow<Output>(extraBufferCapacity = 1)

    init {
        val dispatcher = dispatchers.main
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatcher) {
            store.labels bindTo { label ->
                if (label == Label.Exit) {
                    outputsFlow.tryEmit(Output.Exit)
                }
            }
        }
    }

    override val model: Value<Model> = store.asValue().map { state ->
        when (state) {
            is State.Ready -> Model.Ready(
                companies = state.companies,
                onCompanyClick = { company -> store.accept(Intent.SelectCompany(company)) },
            )
            is State.Error -> Model.Error(
                error = state.error,
                onRetryClick = ::onRetryClick,
            )
            is State.Loading,
            is State.CompanyShouldBeChanged,
            -> Model.Loading
        }
    }

    override val outputs: Flow<Output>
        get() = outputsFlow

    private fun onRetryClick() {
        store.accept(Intent.Dismiss)
    }

    fun interface Factory {
        fun create(componentContext: DefaultComponentHost): DefaultCompanySwitcherComponent
    }
}
