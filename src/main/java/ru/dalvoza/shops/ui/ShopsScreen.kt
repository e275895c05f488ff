/*
 * Renders the shops screen from a ShopsState: an error view with retry, a loading view, or, when
 * ready, a top bar above a map with the list optionally laid over it, plus a search overlay. The
 * only state kept here is whether the search overlay is open. Every other user action goes to a
 * callback carried by the state object. MapShopState feeds the ready state's layers, flagship
 * locations and focused ids to the clustered map and adds filter, zoom and centre buttons over it.
 * ListShopState fills its area with the shop list. Map events come from the caller through
 * outsideMapEvents and are passed straight to the map.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow

import ru.dalvoza.ShopsViewType
import ru.dalvoza.domain.shop.ShopFormat
import ru.dalvoza.presentation.map.compose.ClusteredMarkersMap
import ru.dalvoza.presentation.map.compose.MapEvent
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.shops.R
import ru.dalvoza.shops.autocomplete.ui.ShopsAutocompleteScreen
import ru.dalvoza.shops.presentation.ShopsState
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.designsystem.ElevatedFloatingActionButton
import ru.pridano.design.compose.widgets.BadgedElevatedFloatingActionButton

/**
 * Fills all the space it is given with the colorA background and hands the whole column to
 * ShopList. In ShopsScreen it is drawn over the map only in list mode.
 */
@Composable
internal fun ListShopState(
    state: ShopsState.Ready,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(localNewColors.current.colorA),
    ) {
        // weight(1f) makes the list take all the height the column has left, so a long list
        // scrolls within the screen instead of measuring past it.
        ShopList(state, Modifier.weight(1f))
    }
}

/**
 * Draws the clustered map in a 12dp rounded surface and stacks three button groups over it. Box
 * aligns each group to its own edge: filters at top-right, zoom at centre-right and
 * centre-on-location at bottom-right. Every button only calls the matching callback on the state,
 * so any effect on the map has to come back in through the state or outsideMapEvents.
 */
@Composable
internal fun MapShopState(
    state: ShopsState.Ready,
    outsideMapEvents: Flow<MapEvent>,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = RoundedCornerShape(12.dp),
        color = localNewColors.current.colorA,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The map's city list is the locations of flagship shops only. Shops whose format is
            // null are left out, because null never equals FLAGSHIP. For example, three shops of
            // which one is a flagship give a one-item list. The list is rebuilt on each
            // recomposition and made immutable before it is handed to the map.
            ClusteredMarkersMap(
                layers = state.mapShopLayers,
                city = state.allShops
                    .filter { it.format?.type == ShopFormat.ShopFormatType.FLAGSHIP }
                    .map { it.location }
                    .toImmutableList(),
                events = outsideMapEvents,
                normalMarkerIconRes = R.drawable.ic_map_marker,
                highlightedMarkerIds = state.focusedShopsIds,
            )
            // The filters button sits top-right, clear of the zoom controls on the right middle; its
            // dot shows that filters are on.
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp, end = 16.dp),
            ) {
                BadgedElevatedFloatingActionButton(
                    painter = painterResource(id = R.drawable.ic_location),
                    onClick = state.onFilters,
                    badge = {
                        if (state.activeFilters.isNotEmpty()) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(12.dp)
                                    .clip(CircleShape)
                                    .background(localNewColors.current.colorB),
                            )
                        }
                    },
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp),
            ) {
                // Both zoom buttons are fixed at 40dp with a 10dp gap between them, so they stay a
                // compact pair at the right edge.
                ElevatedFloatingActionButton(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(id = R.drawable.ic_zoom_in),
                    onClick = state.onZoomIn,
                )
                VSpacer(size = 10.dp)
                ElevatedFloatingActionButton(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(id = R.drawable.ic_zoom_out),
                    onClick = state.onZoomOut,
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 16.dp),
            ) {
                ElevatedFloatingActionButton(
                    painter = painterResource(id = R.drawable.ic_center),
                    onClick = state.onCenterLocation,
                )
            }
        }
    }
}

/**
 * Picks what to show from the state's type. Loading is matched by equality rather than with is, so
 * it is a single instance. The search flag lives above the when, so it keeps its value while the
 * state moves between Loading, Error and Ready. It is held with remember, not rememberSaveable, so
 * it resets when the composition is recreated.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShopsScreen(
    state: ShopsState,
    outsideMapEvents: Flow<MapEvent>,
    modifier: Modifier = Modifier,
) {
    var searchVisible by remember {
        mutableStateOf(
            false,
        )
    }

    when (state) {
        is ShopsState.Error -> {
            QaErrorScreenState(
                modifier = modifier,
                throwable = state.throwable,
                onRetryClick = state.onRetryClick,
            )
        }

        // Only the caller's modifier reaches the loading view. No retry or back action is offered
        // while loading.
        ShopsState.Loading -> {
            QaLoadingScreenState(modifier = modifier)
        }

        is ShopsState.Ready -> {
            Box(
                modifier = modifier.fillMaxSize(),
            ) {
                // The Scaffold and the autocomplete overlay share one Box. The overlay is declared
                // second, so it is drawn above the whole Scaffold, top bar included.
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(localNewColors.current.colorA),
                    topBar = {
                        BaseTopAppBar(
                            modifier = Modifier.fillMaxWidth(),
                            colors = TopAppBarDefaults.topAppBarColors(
                                localNewColors.current.colorA,
                                localNewColors.current.colorD,
                            ),
                            navigationIcon = {
                                QaBackButton(
                                    onClick = state.onBack,
                                )
                            },
                            title = {
                                Text(
                                    text = stringResource(state.listTitle.value),
                                )
                            },
                            actions = {
                                // Switches between the map and the list
                                IconButton(
                                    onClick = {
                                        state.onSelectedStateChanged(
                                            when (state.selectedViewType) {
                                                // As an expression this when has to cover every
                                                // ShopsViewType value, so a new value needs a branch
                                                // here and in the icon choice below.
                                                ShopsViewType.MAP -> ShopsViewType.LIST
                                                ShopsViewType.LIST -> ShopsViewType.MAP
                                            },
                                        )
                                    },
                                ) {
                                    Icon(
                                        painter = when (state.selectedViewType) {
                                            // The icon shows the view the button switches to, not
                                            // the current one: it is picked by the current view
                                            // type, in the opposite order to the toggle above.
                                            ShopsViewType.LIST -> painterResource(id = 2131231196)
                                            ShopsViewType.MAP -> painterResource(id = 2131231180)
                                        },
                                        contentDescription = "",
                                        modifier = Modifier.size(24.dp),
                                    )
                                }
                                IconButton(
                                    onClick = remember {
                                        {
                                            // The remembered lambda is the same instance on every
                                            // recomposition. It writes through the delegated
                                            // state, so it still opens the overlay.
                                            searchVisible = true
                                        }
                                    },
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_gift_search),
                                        contentDescription = null,
                                    )
                                }
                            },
                        )
                    },
                ) { innerPadding ->
                    Box(
                        Modifier
                            .background(localNewColors.current.colorA)
                            .padding(innerPadding)
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    ) {
                        // The map stays in the composition in both modes, so switching to the list
                        // and back does not recreate it. In list mode it is only covered.
                        MapShopState(state, outsideMapEvents)
                        // Box draws later children on top. The touch-blocking box is placed after
                        // the map but before the list, so the list above it still gets its own
                        // touches.
                        if (state.selectedViewType == ShopsViewType.LIST) {
                            // Blocks touches from reaching the map below the list
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .pointerInteropFilter { true },
                            )
                            // ListShopState gets no modifier here, so it uses its default and
                            // fills the padded content box over the map.
                            ListShopState(state)
                        }
                    }
                }
                // Accepting a suggestion closes the overlay first and then passes the suggestion
                // to onSearch. Dismissing only closes it. initialQuery is the current search's
                // name, or null when there is no current search. Region change and clearing are
                // handed straight to the state's callbacks.
                ShopsAutocompleteScreen(
                    visible = searchVisible,
                    onShopSuggestionAccepted = {
                        searchVisible = false
                        state.onSearch(
                            it,
                        )
                    },
                    onDismissRequest = remember {
                        { searchVisible = false }
                    },
                    initialQuery = state.currentSearch?.name,
                    changeRegion = state.onChangeRegion,
                    onClearRequest = state.onClearSearch,
                )
            }
        }
    }
}
