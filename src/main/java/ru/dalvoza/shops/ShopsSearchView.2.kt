/*
 * Builds the shop search block as a column with a full-width search field above a notice. The
 * field shows the given query and reports edits through onQueryChanged. The notice animates in and
 * out as noShopsNoticeVisible changes.
 */
package ru.dalvoza.shops

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.design.search.searchFieldWithState

@Composable
fun ShopsSearch(
    modifier: Modifier = Modifier,
    query: String,
    noShopsNoticeVisible: Boolean,
    onQueryChanged: (String) -> Unit
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The hint comes from the shops_search_hint string resource, and the fourth argument is a
        // lambda that does nothing.
        searchFieldWithState(
            query,
            stringResource(R.string.shops_search_hint),
            onQueryChanged,
            {},
            Modifier.fillMaxWidth()
        )
        AnimatedVisibility(visible = noShopsNoticeVisible) {
            // The notice content comes from ShopsSearchViewLambda and is invoked inside the
            // animated visibility scope.
            with(ShopsSearchViewLambda) { invoke() }
        }
    }
}
