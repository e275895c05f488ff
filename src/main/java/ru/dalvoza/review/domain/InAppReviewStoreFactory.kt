/*
 * Holds the parts of the MVIKotlin review store: the StoreFactory that creates it, build info, the
 * bootstrap actions, and the executor and reducer that ReviewStoreImpl passes to
 * storeFactory.create. On LoadMarketAction the executor publishes a Store label carrying the
 * publish market and the internal-build flag. No message is dispatched anywhere here, so the state
 * never changes.
 */
package ru.dalvoza.review.domain

import app.buildvars.BuildConfig
import appinfo.isInternalBuild
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.StoreFactory as PickupPointState
import com.arkivanov.mvikotlin.core.store.Reducer

internal class InAppReviewStoreFactory(
    val storeFactory: PickupPointState,
    private val applicationInfo: BuildConfig,
) {
    /**
     * InAppReviewViewModelImpl calls provide() inside the lambda that builds a ReviewStoreImpl.
     */
    interface ReviewStoreFactoryProvider {
        fun provide(): InAppReviewStoreFactory
    }

    sealed interface ReviewAction {
        object NoneAction : ReviewAction
        object LoadMarketAction : ReviewAction
    }

    sealed interface ReviewMessage {
        class ReviewMessageNone : ReviewMessage
    }

    /**
     * An inner class, so each executor reads applicationInfo from the enclosing factory instance.
     */
    inner class ExecutorImpl : CoroutineExecutor<ReviewStore.ReviewIntent, ReviewAction, ReviewStore.ReviewState, ReviewMessage, ReviewStore.ReviewLabel>() {
        override fun executeAction(action: ReviewAction) {
            super.executeAction(action)
            // The label is published from a coroutine on the executor's scope, which MVIKotlin
            // cancels when the store is disposed.
            scope.launch {
                when (action) {
                    ReviewAction.NoneAction -> {}
                    ReviewAction.LoadMarketAction -> {
                        publish(
                            ReviewStore.ReviewLabel.Store(
                                applicationInfo.publishMarket,
                                applicationInfo.isInternalBuild,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The only message returns the state unchanged, so the state stays ReviewStateDefault. The
     * exhaustive when forces a branch for any new message.
     */
    object ReviewReducer : Reducer<ReviewStore.ReviewState, ReviewMessage> {
        override fun ReviewStore.ReviewState.reduce(msg: ReviewMessage): ReviewStore.ReviewState {
            return when (msg) {
                is ReviewMessage.ReviewMessageNone -> this
            }
        }
    }

}
