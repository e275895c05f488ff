/*
 * Builds the attachment sheet's MVIKotlin store. The given list, sorted by sort, becomes the
 * store's initial state, and an executor echoes each intent back as the matching label for the
 * component to map. sortedBy is stable, so attachments with equal sort values keep their input
 * order; for example, sort values 2, 1a, 1b come out as 1a, 1b, 2.
 */
package ru.dalvoza.presentation.product.attachments.domain

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import ru.dalvoza.domain.catalog.Attachment

/**
 * Each create call builds a fresh store named "AttachmentStore" from the wrapped StoreFactory.
 */
class AttachmentStoreFactory(
    private val storeFactory: StoreFactory,
) {

    /**
     * Components ask this provider for the factory when they build their store.
     */
    interface StoreFactoryProvider {
        fun getStoreFactory(): AttachmentStoreFactory
    }

    /**
     * The list never changes while the sheet is open, so the store keeps it as its whole state and
     * turns every intent into a label.
     */
    fun create(attachments: List<Attachment>): AttachmentStore =
        object : AttachmentStore, Store<AttachmentStore.Intent, AttachmentStore.State, AttachmentStore.Label> by storeFactory.create(
            name = "AttachmentStore",
            initialState = AttachmentStore.State(attachments.sortedBy { it.sort }),
            executorFactory = ::ExecutorImpl,
        ) {}

    /**
     * The message and action types are Nothing, so this executor never changes state and can only
     * publish labels.
     */
    private class ExecutorImpl :
        CoroutineExecutor<AttachmentStore.Intent, Nothing, AttachmentStore.State, Nothing, AttachmentStore.Label>() {

        override fun executeIntent(intent: AttachmentStore.Intent) {
            when (intent) {
                is AttachmentStore.Intent.Open -> publish(AttachmentStore.Label.Open(intent.attachment))
                is AttachmentStore.Intent.Download -> publish(AttachmentStore.Label.Download(intent.attachment))
                // Close is an object, so it is matched by equality rather than by type.
                AttachmentStore.Intent.Close -> publish(AttachmentStore.Label.Close)
            }
        }
    }
}
