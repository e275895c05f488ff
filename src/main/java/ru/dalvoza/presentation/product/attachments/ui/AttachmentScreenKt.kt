/*
 * Renders the product attachments screen from a ScreenState. AttachmentScreen fills the available
 * space with the theme background and, only when the state is Ready, draws ReadyState inside it.
 * ReadyState shows a caption-styled heading above a lazily built list with one AttachmentItem per
 * entry in state.attachments. Colors and typography are read from composition locals.
 */
package ru.dalvoza.presentation.product.attachments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.product.attachments.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.designsystem.documents.AttachmentItem

/**
 * Lays out the heading and the list in a column indented 16dp from the start, with 16dp between
 * them.
 */
@Composable
public fun ReadyState(
    state: ScreenState.Ready,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val overlineStyle = LocalQaNewTypography.current.caption2Medium
        val textColor = LocalQaNewColors.current.textPrimary
        // Heading text is looked up by resource id and drawn in the caption style and primary text
        // color.
        Text(
            text = stringResource(2131952822),
            style = overlineStyle,
            color = textColor
        )
        LazyColumn(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so items are identified by position.
            items(items = state.attachments) { attachmentUi ->
                AttachmentItem(attachmentUi)
            }
        }
    }
}

@Composable
public fun AttachmentScreen(
    state: ScreenState,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.background)
    ) {
        // Any state other than Ready leaves only the background box, with no content.
        if (state is ScreenState.Ready) {
            ReadyState(state)
        }
    }
}
