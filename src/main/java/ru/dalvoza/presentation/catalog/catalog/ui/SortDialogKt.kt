/*
 * Lets the user pick a product sort order inside a modal bottom sheet. SortDialog wraps
 * SortDialogContent in BaseModalBottomSheetLayout and forwards onDismiss. The content lists every
 * sort option as a tappable row with a title and a radio button. Nothing here stores the choice: a
 * tap only reports the option through onSelectSortType. The checked row moves only when the caller
 * passes a new selectedSortType.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import ru.dalvoza.presentation.catalog.catalog.presentation.ProductSortState
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseModalBottomSheetLayout

@Composable
fun SortDialog(
    onDismiss: () -> Unit,
    selectedSortType: ProductSortState,
    sortTypes: ImmutableList<ProductSortState>,
    onSelectSortType: (ProductSortState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Arguments are positional: an empty lambda, then the content, then onDismiss. The caller's
    // modifier goes to the list content, not to the sheet.
    BaseModalBottomSheetLayout(
        {},
        {
            SortDialogContent(
                selectedSortType = selectedSortType,
                sortTypes = sortTypes,
                onSelectSortType = onSelectSortType,
                modifier = modifier,
            )
        },
        onDismiss,
    )
}

@Composable
fun SortDialogContent(
    selectedSortType: ProductSortState,
    sortTypes: ImmutableList<ProductSortState>,
    onSelectSortType: (ProductSortState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The two padding calls stack to give 16dp left and right and 16dp at the bottom, with no top
    // padding.
    LazyColumn(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
    ) {
        // Each entry becomes one row, in list order. An empty sortTypes list leaves the sheet with
        // no rows.
        items(sortTypes) { sortType ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The whole row is the click target, and clickable comes before the
                        // vertical padding, so the 16dp padding is inside the touch area. Nothing
                        // in this code closes the sheet after a pick.
                        onSelectSortType(sortType)
                    }
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = sortType.dialogTitle.asString(),
                    style = LocalQaNewTypography.current.title3Medium,
                    color = LocalQaNewColors.current.colorM,
                )
                // Selection is matched by the type field only. An option whose type equals
                // selectedSortType.type shows as checked even if its other fields differ. onClick
                // = null leaves taps to the row's clickable.
                RadioButton(
                    selected = sortType.type == selectedSortType.type,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = LocalQaNewColors.current.colorA,
                        unselectedColor = LocalQaNewColors.current.iconInactive,
                    ),
                    onClick = null,
                )
            }
        }
    }
}
