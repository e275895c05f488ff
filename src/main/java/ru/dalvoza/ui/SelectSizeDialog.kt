/*
 * Shows a bottom sheet with a title and one tappable row per size string in SelectSizeDialogState.
 * A row counts as selected when its string equals state.selectedSize, which sets both its icon and
 * tint. A tap only reports the string through state.onSelectSize, so the marker moves only after
 * the state owner changes selectedSize. Dismissal goes to state.onDismissBottomSheet.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.designsystem.BaseModalBottomSheetLayout

/**
 * The caller's modifier is applied to the inner LazyColumn, so it shapes the list inside the sheet
 * rather than the sheet itself.
 */
@Composable
fun SelectSizeDialog(
    state: SelectSizeDialogState,
    modifier: Modifier = Modifier
) {
    BaseModalBottomSheetLayout(
        {},
        sheetContent = {
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                    )
            ) {
                // The title is a list item, so it scrolls away with the sizes instead of staying
                // pinned; with an empty availableSizes only the title shows.
                item {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 10.dp),
                        text = stringResource(id = R.string.select_size_dialog_title),
                        style = localNewTypography.current.headline,
                        color = localNewColors.current.colorM
                    )
                }

                // Rows are compared by string equality, so if the same size appears twice, both
                // rows show as selected.
                items(state.availableSizes) { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                state.onSelectSize(item)
                            }
                            .padding(
                                horizontal = 12.dp,
                                vertical = 10.dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // If selectedSize matches no entry, every row gets the not-selected icon
                        // and tint.
                        val painter = if (state.selectedSize == item) {
                            painterResource(id = R.drawable.ic_size_selected)
                        } else {
                            painterResource(id = R.drawable.ic_size_not_selected)
                        }

                        val tint =
                            if (state.selectedSize == item) {
                                localNewColors.current.colorA
                            } else {
                                localNewColors.current.colorS
                            }

                        // The icon has no content description because the size label next to it
                        // already carries the meaning.
                        Icon(
                            modifier = Modifier.padding(end = 8.dp),
                            painter = painter,
                            contentDescription = null,
                            tint = tint
                        )

                        Text(
                            text = item,
                            style = localNewTypography.current.body1,
                            color = localNewColors.current.colorM
                        )
                    }
                }
            }
        },
        onDismiss = state.onDismissBottomSheet
    )
}
