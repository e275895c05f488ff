/*
 * Renders one attachment row: a clickable surface holding a round document icon, the file name on
 * one line, and a download button. Both actions come from AttachmentItemState as callbacks. Colors
 * and typography are read from composition locals, so a provider for them must be present higher
 * in the tree.
 */
package ru.pridano.design.compose.designsystem.documents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.designsystem.R

@Composable
internal fun AttachmentItem(
    state: AttachmentItemState,
    modifier: Modifier = Modifier,
) {
    // Tapping anywhere on the row opens the file.
    Surface(
        modifier = modifier,
        color = LocalQaNewColors.current.itemBackground,
        onClick = state.onOpenFile
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The icon has no content description, so accessibility services skip it.
            Surface(
                shape = CircleShape,
                color = LocalQaNewColors.current.iconBackground,
                content = {
                    Icon(
                        painterResource(R.drawable.ic_docs),
                        null,
                        modifier = Modifier.padding(8.dp)
                    )
                }
            )
            // The weight takes the width left after the icon and the button, so a long name ends
            // in an ellipsis instead of pushing the button out.
            Text(
                state.fileName,
                modifier = Modifier.weight(1f),
                style = LocalQaNewTypography.current.body,
                color = LocalQaNewColors.current.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The button handles its own taps, so tapping download does not also trigger the row's
            // open action.
            IconButton(
                onClick = state.onDownloadFile
            ) {
                Icon(painterResource(2131231142), null)
            }
        }
    }
}
