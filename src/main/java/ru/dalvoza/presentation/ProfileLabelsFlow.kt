/*
 * Converts a profile store label into a flow of screen actions. The no-op label becomes a flow
 * that emits the empty output once and then completes.
 */
package ru.dalvoza.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.domain.ProfileStore

internal fun ProfileStore.ProfileLabel.profileLabelsFlow(): Flow<NameSuggestionsAction> {
    return when (this) {
        ProfileStore.ProfileLabel.ProfileLabelNoop -> listOf(
            NameSuggestionsAction.NameSuggestionsOutput.Empty,
        ).asFlow()
    }
}
