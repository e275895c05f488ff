package ru.dalvoza.presentation.promotion.promocode.info.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.presentation.promotion.promocode.info.domain.VelraRioStoreContract

/**
 * Each label yields exactly one output as a one-element flow; Dismissed becomes Close.
 */
internal suspend fun VelraRioStoreContract.Label.velraRioLabels(
): Flow<VelraRioComponent.Output> = listOf(
    when (this) {
        VelraRioStoreContract.Label.Dismissed -> VelraRioComponent.Output.Close
    }
).asFlow()
