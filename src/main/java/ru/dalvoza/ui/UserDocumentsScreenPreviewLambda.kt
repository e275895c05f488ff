package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.immutableListOf
import ru.dalvoza.presentation.MotivationState
import ru.pridano.design.compose.designsystem.documents.AttachmentItemState
import text.Badge as BadgeFactory

/**
 * Preview fixture with the change button shown, two identical title/description pairs and two
 * attachments. All callbacks are no-ops, so interactions in the preview change nothing.
 */
internal object UserDocumentsScreenPreviewLambda {
    // Sample content showing the documents screen with two entries and two attachments
    val content: @Composable () -> Unit = {
        UserDocumentsScreen(
            state = MotivationState.Ready(
                userTypeLabel = BadgeFactory.create("User type"),
                content = immutableListOf(
                    Pair(BadgeFactory.create("Title"), "Description"),
                    Pair(BadgeFactory.create("Title"), "Description")
                ),
                documents = immutableListOf(
                    AttachmentItemState(fileName = "File name", onOpenFile = { }, onDownloadFile = { }),
                    AttachmentItemState(fileName = "File name", onOpenFile = { }, onDownloadFile = { })
                ),
                changeButtonVisible = true,
                onChangeDataClick = { }
            ),
            onCloseClick = { }
          )
        }
}
