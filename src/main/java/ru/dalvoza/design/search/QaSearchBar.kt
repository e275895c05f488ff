/*
 * Builds a top app bar with a search field in its title slot and swaps the actions slot based on
 * whether that field has focus. The query text belongs to the caller, who passes it in as value
 * and receives edits through onValueChange. Focus is tracked in a remembered local flag that the
 * field's focus-change modifier updates. While the field is focused, a cancel button is shown;
 * otherwise the caller's actions are shown, or a spacer if there are none.
 */
package ru.dalvoza.design.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource

import ru.pridano.design.compose.HSpacer
import ru.pridano.design.compose.designsystem.AppBarButton
import ru.pridano.design.compose.designsystem.BaseTopAppBar

@Composable
fun QaSearchBar(
    value: String,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    onSearchAction: (String) -> Unit,
    onScanner: (() -> Unit)?,
    actions: (@Composable RowScope.() -> Unit)? = null,
    onSearchFocusChanged: (isFocused: Boolean) -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Starts false, so the unfocused actions show first; it survives recomposition but is not
    // hoisted to the caller.
    var isSearchFieldFocused by remember { mutableStateOf(false) }

    BaseTopAppBar(
        title = {
            searchFieldWithState(
                value = value,
                placeholderText = placeholderText,
                onValueChange = onValueChange,
                onSearchAction = onSearchAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // The caller receives every focus change too, so a parent can react to the
                        // same event that switches the actions.
                        onSearchFocusChanged.invoke(it.isFocused)
                        isSearchFieldFocused = it.isFocused
                    },
                trailingEmptyIcon = {
                    onScanner?.let {
                        // The scanner button appears only when onScanner is non-null, and that
                        // lambda becomes its click handler.
                        IconButton(onClick = it, content = QaSearchBarScannerIcon.content)
                    }
                }
            )
        },
        actions = {
            AnimatedVisibility(visible = isSearchFieldFocused) {
                // Cancel button: clears the query and drops focus from the field
                AppBarButton(text = stringResource(2131953122)) {
                    // Clearing focus fires onFocusChanged, which sets the flag to false and hides
                    // this button again.
                    onValueChange.invoke("")
                    focusManager.clearFocus()
                }
            }
            AnimatedVisibility(visible = !isSearchFieldFocused) {
                Row {
                    if (actions != null) {
                        actions.invoke(this)
                    } else {
                        // With no caller actions, a spacer of size 16 fills the slot instead.
                        HSpacer(size = 16)
                    }
                }
            }
        }
    )
}
