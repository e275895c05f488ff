/*
 * A cold flow that turns store labels into component intents. Each collection collects the source
 * and emits NoSuggestions, or Suggestions carrying the label's name and type.
 */
package ru.dalvoza.person.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalvoza.person.domain.EditPersonStore

class SuggestionLabelFlow(
    private val source: Flow<EditPersonStore.EditPersonLabel>
) : Flow<EditPersonComponent.Intent2> {
    override suspend fun collect(collector: FlowCollector<EditPersonComponent.Intent2>) {
        source.collect {
            // Labels keep their source order, because emit suspends inside the source's collect
            // until the collector takes each one.
            when (it) {
                is EditPersonStore.EditPersonLabel.NoSuggestions -> {
                    collector.emit(EditPersonComponent.Intent2.NoSuggestions)
                }

                is EditPersonStore.EditPersonLabel.Suggestions -> {
                    collector.emit(EditPersonComponent.Intent2.Suggestions(it.name, it.type))
                }
            }
        }
    }
}
