/*
 * Maps each important dates store label to the view model intents it triggers, emitted one by one
 * as a flow.
 */
package ru.dalvoza.syrinix.main.presentation

import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.syrinix.main.domain.ImportantDateListStore

// ru.dalvoza.syrinix.main.presentation.ImportantDateListViewModelImpl

internal fun ImportantDateListStore.Label.labelsFlow() = when (this) {
    // A when expression must cover every label, so a new label will not compile until it is mapped
    // here.
    ImportantDateListStore.Label.ToastShown -> listOf(ImportantDateListViewModel.Intent.Retry)
}.asFlow()
