/*
 * Adapts the date type chooser's MVIKotlin store to the screen. The store is created once and kept
 * in the InstanceKeeper. Its states are mapped into ChooseImportantDateTypeState for rendering,
 * and its labels are merged with click events pushed into a local shared flow to form labels. Row
 * clicks emit DateTypeSelected events directly, while the retry callback in the Error state sends
 * a Retry intent back to the store.
 */
package ru.dalvoza.syrinix.choose.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import syrinix.ImportantDateType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.merge
import mvi.asValue
import ru.dalvoza.syrinix.R
import ru.dalvoza.syrinix.choose.domain.ChooseImportantDateTypeStore
import ru.dalvoza.syrinix.choose.domain.ChooseImportantDateTypeStoreFactory
import ru.dalvoza.syrinix.choose.ui.ChooseImportantDateTypeArgs
import ru.dalvoza.syrinix.main.presentation.DateTypeViewModel

internal class ChooseImportantDateTypeViewModelImpl(
    private val storeFactory: ChooseImportantDateTypeStoreFactory.Factory,
    private val resourceManager: ChooseImportantDateTypeResources,
    args: ChooseImportantDateTypeArgs,
    instanceKeeper: InstanceKeeper
) : ChooseImportantDateTypeViewModel {

    /**
     * getStore returns the store this InstanceKeeper already holds if there is one, so the lambda
     * runs only on first creation and the store outlives recreation of the screen.
     */
    private val store: ChooseImportantDateTypeStore = instanceKeeper.getStore {
        storeFactory.create().create()
    }

    /**
     * Carries events raised by the UI; tryEmit never suspends, and the one extra buffer slot lets
     * a single event wait for a slow collector, while a further event emitted before that one is
     * taken is dropped.
     */
    private val intents = MutableSharedFlow<ChooseImportantDateTypeViewModel.Event>(extraBufferCapacity = 1)

    /**
     * Each Dismissed label from the store becomes one RetryClicked event, and flatMapConcat keeps
     * these in label order; merge interleaves them with intents as they arrive.
     */
    override val labels: Flow<ChooseImportantDateTypeViewModel.Event> = listOf(
        store.labels.flatMapConcat {
            when (it) {
                ChooseImportantDateTypeStore.Label.Dismissed -> listOf(
                    ChooseImportantDateTypeViewModel.Event.RetryClicked
                ).asFlow()
            }
        },
        intents
    ).merge()

    override val states: Value<ChooseImportantDateTypeState> =
        store.asValue().map { state ->
            when (state) {
                is ChooseImportantDateTypeStore.State.Loading -> {
                    ChooseImportantDateTypeState.Loading
                }

                is ChooseImportantDateTypeStore.State.Error -> {
                    ChooseImportantDateTypeState.Error(
                        error = state.error,
                        onRetryClick = ::onRetryClick
                    )
                }

                is ChooseImportantDateTypeStore.State.Ready -> {
                    // Every domain type becomes one row that keeps its id, with its name as the
                    // title and its icon as the emoji; clicking the row emits DateTypeSelected
                    // carrying that same type.
                    val dateTypes = state.importantDateTypes.map { dateType ->
                        DateTypeViewModel(
                            id = dateType.id,
                            title = dateType.name,
                            emoji = dateType.icon,
                            onClick = { intents.tryEmit(ChooseImportantDateTypeViewModel.Event.DateTypeSelected(dateType)) }
                        )
                    }
                    // The clearing row's texts are read from resources each time a Ready state is
                    // mapped. With three domain types the list holds four rows, and the clearing
                    // row comes first with an empty id and sort -1.
                    val deleteTitle = resourceManager.getString(R.string.clear_date_type)
                    val deleteDescription = resourceManager.getString(R.string.no_important_day)
                    // Leading item that selects an empty date type
                    ChooseImportantDateTypeState.Ready(
                        listOf(
                            DateTypeViewModel(
                                id = "",
                                title = deleteTitle,
                                emoji = deleteDescription,
                                onClick = {
                                    intents.tryEmit(
                                        ChooseImportantDateTypeViewModel.Event.DateTypeSelected(
                                            ImportantDateType(
                                                genders = emptyList(),
                                                id = "",
                                                isShortlisted = false,
                                                name = resourceManager.getString(R.string.clear_date_type),
                                                sort = -1,
                                                icon = resourceManager.getString(R.string.no_important_day)
                                            )
                                        )
                                    )
                                }
                            )
                        ) + dateTypes
                    )
                }
            }
        }

    private fun onRetryClick() {
        store.accept(ChooseImportantDateTypeStore.Intent.Retry)
    }

    /**
     * Dismissing emits RetryClicked into labels, the same event that the store's Dismissed label
     * produces.
     */
    override fun onDismiss() {
        intents.tryEmit(ChooseImportantDateTypeViewModel.Event.RetryClicked)
    }

    public interface Factory {

        public fun create(args: ChooseImportantDateTypeArgs, instanceKeeper: InstanceKeeper): ChooseImportantDateTypeViewModelImpl
    }
}
