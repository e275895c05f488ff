/*
 * Defines what the UI observes from the review view-model: a flow of labels. Each label is either
 * NoLabel or Store, which mirrors ReviewStore's Store label with the publish market type and an
 * internal-build flag.
 */
package ru.dalvoza.review.presentation

import kotlinx.coroutines.flow.Flow
import ru.dalvoza.core.buildvars.PublishMarketType

interface ReviewViewModel {

    val labels: Flow<ReviewViewModelLabel>

    sealed interface ReviewViewModelLabel {
        object NoLabel : ReviewViewModelLabel
        data class Store(
            val store: PublishMarketType,
            val isInternalBuild: Boolean,
        ) : ReviewViewModelLabel
    }
}
