/*
 * Exposes the review store to the UI as a Flow of view-model labels. The store comes from
 * instanceKeeper.getOrCreateStore, whose lambda builds a ReviewStoreImpl from the provider's
 * factory. Store labels are mapped one-to-one onto ReviewViewModelLabel values and merged with a
 * local shared flow.
 */
package ru.dalvoza.review.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import ru.dalvoza.review.domain.InAppReviewStoreFactory
import ru.dalvoza.review.domain.ReviewStore
import ru.dalvoza.review.domain.ReviewStoreImpl
import storekeeper.getOrCreateStore

internal class InAppReviewViewModelImpl(
    private val storeFactory: InAppReviewStoreFactory.ReviewStoreFactoryProvider,
    instanceKeeper: InstanceKeeper,
) : ReviewViewModel {
    private val store = instanceKeeper.getOrCreateStore<ReviewStore> {
        ReviewStoreImpl(storeFactory.provide())
    }

    /**
     * extraBufferCapacity = 1 lets one emission be buffered without suspending the emitter while
     * collectors are busy.
     */
    private val messages = MutableSharedFlow<ReviewViewModel.ReviewViewModelLabel>(extraBufferCapacity = 1)
    override val labels: Flow<ReviewViewModel.ReviewViewModelLabel> = merge(
        store.labels
            .flatMapLatest { label ->
                val labelViewModel = when (label) {
                    // For example, Store(market, true) becomes ReviewViewModelLabel.Store(store =
                    // market, isInternalBuild = true), and ReviewLabelNone becomes NoLabel.
                    ReviewStore.ReviewLabel.ReviewLabelNone -> ReviewViewModel.ReviewViewModelLabel.NoLabel
                    is ReviewStore.ReviewLabel.Store -> ReviewViewModel.ReviewViewModelLabel.Store(
                        store = label.store,
                        isInternalBuild = label.isInternalBuild,
                    )
                }
                // Each label becomes a one-element flow that completes at once, so flatMapLatest
                // behaves like a plain map here.
                listOf(labelViewModel).asFlow()
            },
        messages,
    )

    interface ReviewViewModelFactory {
        fun create(instanceKeeper: InstanceKeeper): InAppReviewViewModelImpl
    }
}
