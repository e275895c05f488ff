/*
 * Turns a store action into a flow of view-model events.
 */
package ru.dalvoza.stories.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.stories.domain.StoriesStore

internal class LabelsFunction: suspend (StoriesStore.Action) -> Flow<StoriesViewModel.Intent2> {
    override suspend fun invoke(action: StoriesStore.Action): Flow<StoriesViewModel.Intent2> {
        return when (action) {
            // Initialize yields a one-element flow that emits Exit and completes; with no else
            // branch, any new action needs a branch here.
            StoriesStore.Action.Initialize -> listOf(StoriesViewModel.Intent2.Exit).asFlow()
        }
    }
}
