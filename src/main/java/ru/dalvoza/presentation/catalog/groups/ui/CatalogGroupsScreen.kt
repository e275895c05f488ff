/*
 * Shows the catalog groups screen for a CatalogGroupsState: an error view with retry, a loading
 * view, or the ready content. In the ready case, a top bar passes search, region, scan and back
 * actions to callbacks held by the state. The body is a row with an optional section list beside a
 * lazy column of category groups. Each group is drawn by a composable chosen from its display
 * kind, and grid and list groups read and write expand flags in state.expandedStates, keyed by
 * group id. Picking a section reports it to the state and then scrolls the column back to its
 * first item.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import ru.dalvoza.R
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.catalog.CatalogGroup
import ru.dalvoza.domain.catalog.CatalogGroupStyle.GroupDisplayKind
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.VSpacer as VerticalSpacer

/**
 * The screen keeps no data of its own. The state supplies both the content and every callback, and
 * isForTab only decides whether the back button appears.
 */
@Composable
internal fun CatalogGroupsScreen(
    state: CatalogGroupsState,
    isForTab: Boolean
) {
    // Only the Error, Loading and Ready subtypes are handled; any other state falls to the empty
    // else branch and draws nothing.
    when(state) {
        is CatalogGroupsState.Error -> {
            // Retry is handed straight to the state's onRetryClick, so the error view triggers it
            // but never handles it.
            QaErrorScreenState(
                throwable = state.throwable,
                onRetryClick = state.onRetryClick
            )
        }
        is CatalogGroupsState.Loading -> {
            QaLoadingScreenState()
        }
        is CatalogGroupsState.Ready -> {
            // The whole top bar calls onSearch when tapped, but only while regionTitle is not
            // empty. When it is empty, the click is disabled and the title falls back to the
            // catalog string resource.
            Scaffold(
                modifier = Modifier.background(localNewColors.current.background),
                topBar = {
                    QaTopAppBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                enabled = state.regionTitle != "",
                                onClick = state.onSearch
                            ),
                        // The back button is shown only when the screen is not opened as a tab
                        navigationIcon = if(!isForTab){
                            {
                                QaBackButton(onClick = state.onBack)
                            }
                        } else {
                            null
                        },
                        title = {
                            Text(state.regionTitle.ifEmpty { stringResource(R.string.catalog) })

                            if(state.regionTitle != ""){
                                // The arrow is drawn under the same check that enables the bar's
                                // click, so it appears only when tapping the bar does something.
                                Image(
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    contentDescription = "",
                                    painter = painterResource(id = R.drawable.ic_arrow_down),
                                    colorFilter = ColorFilter.tint(localNewColors.current.icon)
                                )
                            }
                        },
                        actions = {
                            IconButton(
                                onClick = state.onRegion,
                            ){
                                // The edit icon calls onRegion and the scan icon below calls
                                // onScan, and both pass an empty content description.
                                Icon(
                                    painter = painterResource(R.drawable.ic_edit),
                                    contentDescription = ""
                                )
                            }

                            IconButton(
                                onClick = state.onScan
                            ){
                                Icon(
                                    painter = painterResource(R.drawable.ic_scan),
                                    contentDescription = ""
                                )
                            }
                        },
                        elevation = 4.dp
                    )
                }
            ) { paddingValues ->
                Row(modifier = Modifier.padding(paddingValues)) {

                    // The list state is remembered here, outside the column, so the section
                    // callback can reach the same instance and reset its scroll position.
                    val listState = rememberLazyListState()

                    // scrollToItem is a suspend call, so it needs a scope tied to this composition
                    // to run from a click callback.
                    val coroutineScope = rememberCoroutineScope()

                    // The section list is added only for the LARGE navigation template. With any
                    // other template, the column is the only child of the row.
                    if(state.catalogNavigationTemplate == CatalogNavigationTemplate.LARGE){
                        SectionList(
                            sections = state.sections,
                            selectedSectionId = state.selectedSectionId,
                            selectSection = { selectedItem ->
                                state.selectSection(selectedItem)

                                coroutineScope.launch {
                                    // Without this jump, the column would keep the previous scroll
                                    // offset after a new section is picked. The jump happens after
                                    // selectSection and has no animation.
                                    listState.scrollToItem(0)
                                }
                            }
                        )
                    }

                    LazyColumn(
                        state = listState,
                        contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp)
                    ) {
                        // Each group becomes one lazy item, and the index is used only to decide
                        // whether a spacer follows it.
                        state.categories.forEachIndexed { index, categoryGroups ->
                            val title: String = categoryGroups.title

                            // cut is nullable and is passed unchanged to GroupGrid and GroupList.
                            // The standalone and banner branches never read it.
                            val cut: Int? = categoryGroups.displayKind.cut

                            val catalogs: List<CatalogGroup> = categoryGroups.catalogs

                            item {
                                // displayKind is read again inside the item lambda so that the
                                // when below can match on its subtype.
                                val displayKind: GroupDisplayKind = categoryGroups.displayKind

                                when(displayKind) {
                                    is GroupDisplayKind.Grid -> {
                                        // A group stays cut until the user expands it
                                        val collapsed = !((state.expandedStates[categoryGroups.id]) ?: false)

                                        // moreClick only ever writes true, so a group stays
                                        // expanded once opened. For example, an id with no map
                                        // entry gives null, then false, so collapsed is true;
                                        // after the click the entry is true and collapsed becomes
                                        // false.
                                        GroupGrid(
                                            title = title,
                                            catalogs = catalogs,
                                            onCategory = state.onCategoryItem,
                                            cut = cut,
                                            isMore = collapsed,
                                            moreClick = {
                                                state.expandedStates[categoryGroups.id] = true
                                            }
                                        )
                                    }
                                    is GroupDisplayKind.List -> {
                                        // This uses the same lookup as the grid branch: a missing
                                        // entry counts as not expanded, so the list starts
                                        // collapsed.
                                        val collapsed = !((state.expandedStates[categoryGroups.id]) ?: false)

                                        GroupList(
                                            title = title,
                                            catalogs = catalogs,
                                            onCategory = state.onCategoryItem,
                                            cut = cut,
                                            isMore = collapsed,
                                            moreClick = {
                                                state.expandedStates[categoryGroups.id] = true
                                            }
                                        )
                                    }
                                    is GroupDisplayKind.Standalone -> {
                                        // Standalone and banner groups receive the whole group
                                        // object and have no cut or expand handling.
                                        StandaloneList(category = categoryGroups, onCategory = state.onCategoryItem)
                                    }
                                    // Banner is matched by equality rather than with is, unlike
                                    // the other three kinds.
                                    GroupDisplayKind.Banner -> {
                                        BannerList(category = categoryGroups, onCategory = state.onCategoryItem)
                                    }
                                    else -> {}
                                }

                                // The spacer separates groups but is not placed after the last
                                // one. With three categories, lastIndex is 2, so items 0 and 1 get
                                // a 20 dp spacer and item 2 does not.
                                if (index < state.categories.lastIndex) {
                                    VerticalSpacer(20.dp)
                                }
                            }
                        }
                    }
                }
            }
        }
        else -> {}
    }
}
