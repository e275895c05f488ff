/*
 * Shows catalog categories as a horizontally scrolling row of rounded buttons, and tapping a
 * button passes that Category to the caller's callback.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.catalog.Category
import ru.pridano.design.compose.QaButtonRounded
import ru.pridano.design.compose.AbilityDelegate

@Composable
fun GroupsBar(
    categories: ImmutableList<Category>,
    onCategoryClick: (Category) -> Unit,
    modifier: Modifier = Modifier
) {
    val allCategory = Category(
        id = "",
        name = "Все",
        slug = "",
        shareText = "",
        children = emptyList()
    )

    // The caller's modifier comes before fillMaxWidth, so the row always spans the available
    // width. The 16dp contentPadding is applied inside the scrolled content, so the first and last
    // buttons start inset.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // The index sets each button's end spacing: with three categories, indices 0 and 1 get 8dp
        // and index 2 gets 0dp. An empty list shows no buttons.
        itemsIndexed(categories) { index, item ->
            QaButtonRounded(
                buttonVariant = AbilityDelegate.AbilityItem,
                text = item.name,
                false,
                onClick = { onCategoryClick(item) },
                // Spacing between buttons, none after the last one
                modifier = Modifier.padding(end = if (index < categories.size - 1) 8.dp else 0.dp)
            )
        }
    }
}
