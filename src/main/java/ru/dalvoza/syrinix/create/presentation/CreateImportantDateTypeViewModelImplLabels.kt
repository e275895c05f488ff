/*
 * Maps a store label to the matching view-model label and returns it as a flow that emits exactly
 * that one value.
 */
package ru.dalvoza.syrinix.create.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore

internal fun CreateImportantDateTypeViewModelImpl.labelsFor(
    label : CreateImportantDateTypeStore.Label
): Flow<*> = listOf(
    when(label){
        CreateImportantDateTypeStore.Label.Created -> CreateImportantDateTypeViewModel.Label.Created
        CreateImportantDateTypeStore.Label.CloseScreen -> CreateImportantDateTypeViewModel.Label.CloseScreen
    }
).asFlow()
