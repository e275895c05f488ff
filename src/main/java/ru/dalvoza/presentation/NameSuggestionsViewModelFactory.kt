package ru.dalvoza.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import mvi.asValue
import ru.dalvoza.domain.NameSuggestionsStore
import ru.dalvoza.domain.NameSuggestionsStoreFactory

/**
 * The name suggestions screen's view model: keeps the store for the edited name and type and
 * reports the screen's outputs.
 */
class NameSuggestionsViewModelFactory internal constructor(
    internal val storeFactory: NameSuggestionsStoreFactory.Factory,
    private val labelProvider: NameLabelProvider,
    instanceKeeper: InstanceKeeper,
    internal val personName: String,
    internal val type: String,
) {

    /**
     * Kept by the instanceKeeper, so a recreated screen finds the same store.
     */
    internal val store: NameSuggestionsStore =
        instanceKeeper.getStore<NameSuggestionsStore>(NameSuggestionsStoreProvider(this))

    internal val output = PublishRelay.create<NameSuggestionsAction.NameSuggestionsOutput>()

    val outputs: Flow<NameSuggestionsAction.NameSuggestionsOutput> = output.asFlow()

    val model: Value<NameSuggestionsState> = store.asValue().map(NameSuggestionsScreenStateMapper(this))

    fun onBackPressed() {
        output.accept(NameSuggestionsAction.NameSuggestionsOutput.Dismissed)
    }

    interface Factory {
        fun create(instanceKeeper: InstanceKeeper, personName: String, type: String): NameSuggestionsViewModelFactory
    }
}

/**
 * The Kotlin side names the view model by what it is.
 */
internal typealias NameSuggestionsViewModelImpl = NameSuggestionsViewModelFactory
