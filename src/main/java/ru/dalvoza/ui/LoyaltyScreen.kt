/*
 * Shows the bonus card screen: a top bar with a back button, then a loading view, an error view
 * with retry, or a scrollable list of card details, terms, pending bonuses and dated history,
 * chosen by the BonusCardState subtype. LoyaltyScreen owns the toolbar colour state and the list
 * scroll state, and passes the scroll state into ReadyState. A scroll-position flow in
 * LoyaltyScreen recolours the toolbar, while a second flow in ReadyState watches the visible items
 * to call loadMoreBonuses as the user nears the end of the history. SectionHeader draws the
 * rounded headers that open each list section.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import ru.dalvoza.design.BonusCardDetailsScreen
import ru.dalvoza.presentation.BonusCardState
import ru.dalvoza.presentation.HistoryItem
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.dalvoza.ui.DetailedTermsScreen
import ru.dalvoza.ui.LoyaltyTransactionItemRow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoyaltyScreen(
    onCloseClick: () -> Unit,
    state: BonusCardState,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = localNewColors.current.background
    // The initial value is taken only on first composition; after that, only the scroll collector
    // below writes this state.
    val toolBarColor = remember { mutableStateOf(backgroundColor) }
    val surfaceWhiteColor = localNewColors.current.surfaceWhite

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(localNewColors.current.background),
    ) {
        BaseTopAppBar(
            title = { Text(text = "Бонусная карта") },
            navigationIcon = { QaBackButton(onClick = onCloseClick) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = toolBarColor.value),
        )

        when (state) {
            is BonusCardState.Loading -> {
                QaLoadingScreenState()
            }

            is BonusCardState.Ready -> {
                // Created inside the Ready branch, so the scroll position is tied to this branch
                // and starts fresh whenever the state leaves Ready and returns.
                val listState = rememberLazyListState()

                ReadyState(state = state, listState = listState)

                LaunchedEffect(listState) {
                    snapshotFlow { listState.firstVisibleItemIndex }
                        .distinctUntilChanged()
                        .collect { firstVisibleItemIndex ->
                            // The toolbar switches to the surface colour once the list is scrolled past its first items
                            toolBarColor.value = if (firstVisibleItemIndex >= 2) {
                                // Index 2 is the first section header: the pending header if there
                                // are pending bonuses, otherwise the history header. Rows 0 and 1
                                // are the card details and the terms.
                                surfaceWhiteColor
                            } else {
                                backgroundColor
                            }
                        }
                }
            }

            is BonusCardState.Error -> {
                QaErrorScreenState(
                    throwable = state.error,
                    onRetryClick = state.onRetryClick,
                )
            }

            else -> {
                // No-op
            }
        }
    }
}

@Composable
internal fun ReadyState(
    state: BonusCardState.Ready,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // Keyed on both lists so the flow restarts with the new sizes after a page is appended.
    // distinctUntilChanged plus filter then fire only when the target row changes from not visible
    // to visible.
    LaunchedEffect(listState, state.bonusHistoryByDate, state.upcomingBonuses) {
        // Requests the next page when the item ten positions before the end of the history becomes visible
        snapshotFlow {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            val historySize = state.bonusHistoryByDate.size
            // Counts the rows before the first history item: card details, terms and the history
            // header make 3, plus the pending header and its items. Example: 2 pending bonuses
            // give 3 + 3 = 6. With 25 history entries, the target index is 6 + 25 - 10 = 21.
            val leadingRows = 3 + if (state.upcomingBonuses.isNotEmpty()) state.upcomingBonuses.size + 1 else 0
            // A history list shorter than 10 never triggers paging from here.
            historySize >= 10 && visibleItems.any { it.index == leadingRows + historySize - 10 }
        }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                state.loadMoreBonuses()
            }
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
    ) {
        item {
            BonusCardDetailsScreen(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
                bonusCardVm = state.bonusCardVm,
            )
        }
        item {
            DetailedTermsScreen(
                onAboutClick = state.onAboutLoyaltyClick,
                onDetailedTermsClick = state.onDetailedTermsClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 12.dp,
                        bottom = 16.dp,
                    ),
            )
        }
        // The pending section is omitted entirely when the list is empty; leadingRows above
        // depends on this same condition.
        if (state.upcomingBonuses.isNotEmpty()) {
            item {
                SectionHeader(title = "В ожидании")
            }
            itemsIndexed(
                items = state.upcomingBonuses,
                key = { index, item ->
                    "${item.id}_$index"
                },
            ) { _, transactionState ->
                Column(
                    modifier = Modifier
                        .background(localNewColors.current.surfaceWhite)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                ) {
                    LoyaltyTransactionItemRow(state = transactionState)
                }
            }
        }

        item {
            SectionHeader(title = "История")
        }

        itemsIndexed(
            items = state.bonusHistoryByDate,
            key = { index, item ->
                when (item) {
                    is HistoryItem.Header -> {
                        // Date text is used directly as the key. LazyColumn needs unique keys, so
                        // each date may appear as a header only once in the list.
                        item.date
                    }

                    is HistoryItem.TransactionItem -> {
                        "${item.bonusState.id}_$index"
                    }
                }
            },
        ) { _, item ->
            Column(
                modifier = Modifier
                    .background(localNewColors.current.surfaceWhite)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
            ) {
                // Headers and transactions share the same white padded container, so the history
                // reads as one continuous block under its section header.
                when (item) {
                    is HistoryItem.Header -> {
                        Text(
                            text = item.date,
                            color = localNewColors.current.textSecondary,
                            style = localNewTypography.current.caption,
                        )
                    }

                    is HistoryItem.TransactionItem -> {
                        LoyaltyTransactionItemRow(
                            state = item.bonusState,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun SectionHeader(title: String) {
    // Only the top corners are rounded, so the header joins the square-edged white rows placed
    // directly below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                localNewColors.current.surfaceWhite,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(
            text = title,
            style = localNewTypography.current.subtitle,
        )
    }
}
