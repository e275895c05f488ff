/*
 * Wraps an MVIKotlin store built from InAppReviewStoreFactory parts and forwards each ReviewStore
 * member to it unchanged. The bootstrapper sends LoadMarketAction when the store starts, so the
 * Store label appears only after init() has been called.
 */
package ru.dalvoza.review.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper as Bootstrapper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

internal class ReviewStoreImpl(deps: InAppReviewStoreFactory) : ReviewStore {
    /**
     * executorFactory creates a new ExecutorImpl on each call, and ReviewReducer is a shared
     * stateless object.
     */
    private val store = deps.storeFactory.create(
        name = "InAppReviewStore",
        initialState = ReviewStore.ReviewState.ReviewStateDefault,
        bootstrapper = Bootstrapper(InAppReviewStoreFactory.ReviewAction.LoadMarketAction),
        executorFactory = { deps.ExecutorImpl() },
        reducer = InAppReviewStoreFactory.ReviewReducer,
    )

    override val state: ReviewStore.ReviewState
        get() = store.state

    override fun accept(intent: ReviewStore.ReviewIntent) {
        store.accept(intent)
    }

    override fun dispose() {
        store.dispose()
    }

    /**
     * Starting the store runs the bootstrapper, which sends LoadMarketAction to the executor.
     */
    override fun init() {
        store.init()
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun states(observer: Observer<ReviewStore.ReviewState>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<ReviewStore.ReviewLabel>): Disposable {
        return store.labels(observer)
    }
}
