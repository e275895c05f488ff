/*
 * Connects the create-important-date store to the screen. The store comes from
 * instanceKeeper.getOrCreateStore. Each store state is mapped to a ScreenState, and each store
 * label is expanded into screen labels. The screen reads both through the
 * CreateImportantDateTypeViewModel contract.
 */
package ru.dalvoza.syrinix.create.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import mvi.asValue
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStoreFactory
import ru.dalvoza.syrinix.create.ui.ImportantDateTypeArgs
import storekeeper.getOrCreateStore

/**
 * The screen that creates an important date of the type in [args]: the store's state as screen
 * state and its labels as the screen's labels.
 */
class CreateImportantDateTypeViewModelImpl internal constructor(
    internal val storeFactory: CreateImportantDateTypeStoreFactory.Factory,
    internal val resourceManager: CreateImportantDateTypeView,
    internal val args: ImportantDateTypeArgs,
    instanceKeeper: InstanceKeeper,
) : CreateImportantDateTypeViewModel {

    /**
     * Kotlin runs property initializers in order, so the store must stay declared above state and
     * labels, which read it during construction.
     */
    internal val store: CreateImportantDateTypeStore = instanceKeeper.getOrCreateStore(storeProvider())

    /**
     * screenStateOf maps each store state, and the mapping runs again on every state change.
     */
    override val state: Value<ScreenState> = store.asValue().map { screenStateOf(it) }

    /**
     * flatMapConcat takes one store label at a time, so every screen label from one store label
     * reaches collectors before the next store label is handled. The cast throws at runtime if
     * labelsFor emits anything that is not a screen Label.
     */
    override val labels: Flow<CreateImportantDateTypeViewModel.Label> =
        store.labels.flatMapConcat { label -> labelsFor(label).map { it as CreateImportantDateTypeViewModel.Label } }

    /**
     * A fun interface, so a lambda that takes the screen arguments and an instance keeper can act
     * as the factory.
     */
    fun interface Factory {
        fun create(args: ImportantDateTypeArgs, instanceKeeper: InstanceKeeper): CreateImportantDateTypeViewModelImpl
    }
}
