/*
 * Maps each store label to a flow of view-model events; the only label, Exit, becomes a
 * one-element flow.
 */
package ru.dalvoza.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.domain.UserDocumentsStore

/**
 * Преобразует метку хранилища в поток событий [MotivationViewModel.Event].
 */
internal suspend fun UserDocumentsStore.Label.toEvent(): Flow<MotivationViewModel.Event> =
    when (this) {
        // The one-element list becomes a flow that emits Exit once and then completes.
        UserDocumentsStore.Label.Exit -> listOf(MotivationViewModel.Event.Exit).asFlow()
    }
