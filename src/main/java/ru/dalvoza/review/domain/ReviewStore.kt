/*
 * Declares the review store's contract. It has one state with no data and an intent interface with
 * no subtypes. Its labels are either ReviewLabelNone or Store, which carries the publish market
 * type and an internal-build flag.
 */
package ru.dalvoza.review.domain

import ru.dalvoza.core.buildvars.PublishMarketType
import com.arkivanov.mvikotlin.core.store.Store as MviFeature

internal interface ReviewStore :
    MviFeature<ReviewStore.ReviewIntent, ReviewStore.ReviewState, ReviewStore.ReviewLabel> {
    sealed interface ReviewState {
        object ReviewStateDefault : ReviewState
    }

    sealed interface ReviewIntent

    sealed interface ReviewLabel {
        object ReviewLabelNone : ReviewLabel
        data class Store(
            val store: PublishMarketType,
            val isInternalBuild: Boolean,
        ) : ReviewLabel
    }
}
