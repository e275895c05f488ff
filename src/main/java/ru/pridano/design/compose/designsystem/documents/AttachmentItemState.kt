/*
 * Holds the file name and the open and download callbacks for one attachment row.
 */
package ru.pridano.design.compose.designsystem.documents

data class AttachmentItemState(
    val fileName: String,
    val onOpenFile: () -> Unit,
    val onDownloadFile: () -> Unit,
)
