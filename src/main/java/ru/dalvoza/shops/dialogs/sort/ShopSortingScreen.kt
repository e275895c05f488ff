/*
 * Draws the sorting picker: a title and then one radio-style row for each ShopSorting entry.
 * ShopSortingScreen keeps the highlighted option in local state, starting from currentSorting.
 * Each SortingItem reports a tap only when its row is not already selected. The screen then moves
 * the highlight and forwards the choice to onSortSelected, so the caller hears about real changes
 * only.
 */
package ru.dalvoza.shops.dialogs.sort

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.HSpacer as Spacers
import ru.pridano.design.compose.VSpacer as VerticalSpacer

@Composable
fun ShopSortingScreen(
    currentSorting: ShopSorting,
    onSortSelected: (ShopSorting) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no keys, so the state is seeded once; a later currentSorting passed while the
    // screen stays composed does not reset the highlight.
    var selectedSorting by remember { mutableStateOf(currentSorting) }
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = 24.dp,
            )
    ) {

        Text(
            text = stringResource(R.string.sort_dialog_title),
            style = LocalQaNewTypography.current.title3SemiBold,
            color = LocalQaNewColors.current.colorM
        )
        VerticalSpacer(16)

        // Rows follow the enum's declaration order, and exactly one row matches selectedSorting at
        // a time.
        ShopSorting.entries.forEach { sorting ->
            SortingItem(
                sorting = sorting,
                isCurrent = sorting == selectedSorting,
                onClick = { newValue ->
                    selectedSorting = newValue
                    onSortSelected(sorting)
                }
            )
        }

    }
}

@Composable
fun SortingItem(
    sorting: ShopSorting,
    isCurrent: Boolean,
    onClick: (ShopSorting) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Surface with onClick makes the whole 44 dp row the tap target, not only the icon.
    Surface(
        modifier = modifier.fillMaxWidth(1f),
        color = LocalQaNewColors.current.colorF,
        onClick = {
            // Selecting the already chosen sorting does nothing
            if (!isCurrent) onClick(sorting)
        }
    ) {
        Row(
            modifier = Modifier.height(44.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked or unchecked drawable and its tint both switch on isCurrent, so the
            // highlight follows selectedSorting on recomposition.
            Icon(
                painter = painterResource(
                    if (isCurrent) R.drawable.baseline_radio_button_checked_24 else R.drawable.baseline_radio_button_unchecked_24
                ),
                contentDescription = "",
                tint = if (isCurrent) LocalQaNewColors.current.colorA else LocalQaNewColors.current.colorI,
                modifier = Modifier
                    .size(24.dp)
            )
            Spacers(8)
            // Each entry supplies its own titleRes, so adding an enum value adds a row with its
            // label.
            Text(
                text = stringResource(sorting.titleRes),
                color = LocalQaNewColors.current.colorM,
                style = LocalQaNewTypography.current.body1
            )
        }
    }
}
