package ru.dalvoza.presentation.product.attachments.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.catalog.Attachment

/**
 * The attachment sheet: it shows a fixed list of product documents and reports which one to open
 * or download.
 */
interface AttachmentStore : Store<AttachmentStore.Intent, AttachmentStore.State, AttachmentStore.Label> {

    sealed interface Intent {
        data class Open(val attachment: Attachment) : Intent
        data class Download(val attachment: Attachment) : Intent
        object Close : Intent
    }

    data class State(val attachments: List<Attachment>)

    sealed interface Label {
        data class Open(val attachment: Attachment) : Label
        data class Download(val attachment: Attachment) : Label
        object Close : Label
    }
}
