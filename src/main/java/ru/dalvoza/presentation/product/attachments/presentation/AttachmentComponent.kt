package ru.dalvoza.presentation.product.attachments.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface AttachmentComponent {

    val state: Value<ScreenState>

    val labels: Flow<Output>

    /**
     * What the host screen does next: hand a file to the download manager, open it in a viewer,
     * or close the sheet.
     */
    sealed interface Output {
        data class Download(val url: String, val fileName: String) : Output
        data class Open(val url: String) : Output
        object Dismiss : Output
    }
}
