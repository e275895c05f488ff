/*
 * Draws a catalog screen whose look depends on a CatalogScreenState value. The top bar with title
 * and back button is drawn for every state, while share and search actions appear only for Empty
 * and Ready states, each behind its own visibility flag. The body below shows an error view with
 * retry, a loading view, the ready content or the empty view. Every click is passed to a callback
 * carried by the state. The only local state is ReadyScreen's flag that shows or hides the sort
 * dialog.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogScreenState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseTopAppBar

/**
 * Stateless entry point: the caller supplies the state, the title and the back action, and a new
 * state object from the caller redraws the screen.
 */
@Composable
fun CatalogScreen(
    state: CatalogScreenState,
    title: String,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column fills the whole screen and paints the theme background, so the top bar and the
    // body stack from the top.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = localNewColors.current.colorF,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is cut to one line with an ellipsis, so a long catalog name cannot push the
        // action icons off the bar.
        BaseTopAppBar(
            title = {
                Text(
                    text = title,
                    color = localNewColors.current.colorM,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = localNewTypography.current.title3Medium
                )
            },
            navigationIcon = {
                QaBackButton(
                    onClick = onBackPressed
                )
            },
            actions = {
                when (state) {
                    is CatalogScreenState.Empty -> {
                        // The Empty and Ready branches call the same share and search callbacks
                        // but draw different icon composables. Each icon appears only when its
                        // flag is true, so both flags false leaves the actions slot empty.
                        if (state.shareCatalogVisible) {
                            IconButton(
                                onClick = state.onShareCatalogClick,
                                content = {
                                    CatalogScreenEmptyShareIcon()
                                }
                            )
                        }
                        if (state.isSearchVisible) {
                            IconButton(
                                onClick = state.onSearchClick,
                                content = {
                                    CatalogScreenEmptySearchIcon()
                                }
                            )
                        }
                    }

                    is CatalogScreenState.Ready -> {
                        if (state.shareCatalogVisible) {
                            IconButton(
                                onClick = state.onShareCatalogClick,
                                content = {
                                    CatalogScreenReadyShareIcon()
                                }
                            )
                        }
                        if (state.isSearchVisible) {
                            IconButton(
                                onClick = state.onSearchClick,
                                content = {
                                    CatalogScreenReadySearchIcon()
                                }
                            )
                        }
                    }

                    else -> Unit
                }
            }
        )
        // The body is chosen from the same state as the top bar actions, so the actions always
        // match the content shown below them.
        when (state) {
            is CatalogScreenState.Error -> {
                QaErrorScreenState(
                    throwable = state.error,
                    onRetryClick = state.onRetryClick
                )
            }

            is CatalogScreenState.Loading -> {
                QaLoadingScreenState()
            }

            is CatalogScreenState.Ready -> ReadyScreen(
                state = state
            )

            is CatalogScreenState.Empty -> {
                // The empty view receives only the catalog groups callback and nothing else from
                // the state.
                EmptyScreen(onCatalogGroups = state.onCatalogGroupsClick)
            }
        }
    }
}

/**
 * Lays out the Ready content and owns whether the sort dialog is open.
 */
@Composable
fun ReadyScreen(
    state: CatalogScreenState.Ready,
    modifier: Modifier = Modifier
) {
    // The flag is kept by remember, so it survives recomposition. It is reset to false when
    // ReadyScreen leaves the composition, for example after the state changes to Loading.
    var showSortDialog by remember { mutableStateOf(value = false) }

    // A Box is used so the sort dialog is placed over the column instead of below it.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With an empty category list, both the groups bar and its 16 dp spacer are skipped.
            if (state.categories.isNotEmpty()) {
                GroupsBar(
                    categories = state.categories,
                    onCategoryClick = state.onCategoryClick,
                )
                VSpacer(16.dp)
            }
            // The filter bar's sort button only opens the dialog. Sorting starts later, when a
            // sort type is picked in the dialog.
            if (state.isVisibleFilterBar) {
                FilterBar(
                    state = state.filterBarState,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    onSortClick = {
                        showSortDialog = true
                    }
                )
                VSpacer(6.dp)
            }
            // The product list is drawn last and fills whatever height the bars above leave.
            state.productListComponent.Content(modifier = Modifier.fillMaxSize())
        }

        if (showSortDialog) {
            // Picking a sort type passes its type field to onSelectSortClick and then closes the
            // dialog. Dismissing closes it without passing anything.
            SortDialog(
                onDismiss = { showSortDialog = false },
                selectedSortType = state.filterBarState.selectSortType,
                sortTypes = state.filterBarState.sortTypes,
                onSelectSortType = { sortType ->
                    state.onSelectSortClick.invoke(sortType.type)
                    showSortDialog = false
                }
            )
        }
    }
}
