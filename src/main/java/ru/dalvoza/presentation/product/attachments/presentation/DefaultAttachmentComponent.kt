/*
 * Builds one attachment sheet. The store is fetched from or put into the instance keeper, its
 * state is exposed as a ScreenState whose rows send Open and Download intents back to the store,
 * and its labels are turned into Outputs for the host. Download outputs also carry a file name
 * that is built from the title and the link.
 */
package ru.dalvoza.presentation.product.attachments.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mvi.asValue
import ru.dalvoza.domain.catalog.Attachment
import ru.dalvoza.presentation.product.attachments.domain.AttachmentStore
import ru.dalvoza.presentation.product.attachments.domain.AttachmentStoreFactory
import ru.pridano.design.compose.designsystem.documents.AttachmentItemState

class DefaultAttachmentComponent(
    storeFactoryProvider: AttachmentStoreFactory.StoreFactoryProvider,
    attachments: List<Attachment>,
    instanceKeeper: InstanceKeeper,
) : AttachmentComponent {

    /**
     * AttachmentInjector hands out AttachmentsPresenterFactory as this interface.
     */
    interface Factory {
        fun create(attachments: List<Attachment>, instanceKeeper: InstanceKeeper): DefaultAttachmentComponent
    }

    /**
     * Kept in the instance keeper, so the sheet keeps its store across configuration changes.
     */
    private val store: AttachmentStore = instanceKeeper.getStore(AttachmentStore::class) {
        // This runs only when the keeper has no store under this key. A recreated sheet therefore
        // keeps its retained list and ignores the attachments it is given.
        storeFactoryProvider.getStoreFactory().create(attachments)
    }

    /**
     * The mapping reruns on every state the store emits.
     */
    override val state: Value<ScreenState> = store.asValue().map { state ->
        if (state.attachments.isEmpty()) {
            ScreenState.Empty
        } else {
            // Each row's callbacks capture their attachment, and the executor turns the resulting
            // intents into labels, which reach the host through labels.
            ScreenState.Ready(
                state.attachments.map { attachment ->
                    AttachmentItemState(
                        fileName = attachment.title,
                        onOpenFile = { store.accept(AttachmentStore.Intent.Open(attachment)) },
                        onDownloadFile = { store.accept(AttachmentStore.Intent.Download(attachment)) },
                    )
                }
            )
        }
    }

    /**
     * The file name for the download is the document title followed by the last path segment's
     * extension, when the link has one.
     */
    override val labels: Flow<AttachmentComponent.Output> = store.labels.map { label ->
        when (label) {
            is AttachmentStore.Label.Open -> AttachmentComponent.Output.Open(label.attachment.attachment)
            is AttachmentStore.Label.Download -> AttachmentComponent.Output.Download(
                url = label.attachment.attachment,
                fileName = label.attachment.title + extensionOf(label.attachment.attachment),
            )
            // Close becomes Dismiss so the host can close the sheet.
            AttachmentStore.Label.Close -> AttachmentComponent.Output.Dismiss
        }
    }

    private fun extensionOf(url: String): String {
        // The query is dropped first, so a dot inside it is never taken for an extension.
        val name = url.substringBefore('?').substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        // Requiring dot > 0 means a name such as ".hidden" gets no extension.
        return if (dot > 0) name.substring(dot) else ""
    }
}
