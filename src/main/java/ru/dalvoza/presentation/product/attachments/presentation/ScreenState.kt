/*
 * Sheet states: Empty when there are no attachments, otherwise Ready with one row per attachment.
 */
package ru.dalvoza.presentation.product.attachments.presentation

import ru.pridano.design.compose.designsystem.documents.AttachmentItemState

sealed interface ScreenState {

    object Empty : ScreenState

    data class Ready(val attachments: List<AttachmentItemState>) : ScreenState
}
