/*
 * Shows a pickup-point picker: a top bar, a clustered marker map, and a state-specific overlay on
 * top of it, with an address search sheet above all of it. The map reads its data from the Ready
 * state, and from empty collections in other states, so it stays composed while loading or
 * failing. Map commands come from two sources merged into one flow. One is the caller's
 * outsideMapEvents. The other is a local shared flow fed by the zoom and show-all buttons and by
 * an address picked in the search sheet. The search sheet is opened from the top bar action and
 * closed on choice or dismissal.
 */
package ru.dalvoza.pickup_point.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import ru.dalvoza.address.autocomplete.ui.AddressAutocompleteScreen
import ru.dalvoza.pickup_point.R
import ru.dalvoza.pickup_point.presentation.PickupPointState
import ru.dalvoza.presentation.map.compose.ClusteredMarkersMap
import ru.dalvoza.presentation.map.compose.MapEvent
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.QaCloseButton as CloseButton
import ru.pridano.design.compose.HSpacer as HorizontalSpacer
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.designsystem.ZoomedButton

/**
 * Passed as clusterBackgroundColor on every composition, whatever the state.
 */
private val fallbackColor = Color(0xFF00B33C)

@Composable
public fun PickupPointScreen(
  onCloseClick: () -> Unit,
  outsideMapEvents: Flow<MapEvent>,
  state: PickupPointState,
) {
  // Kept across recompositions by remember. Only the top bar action sets it to true, and only the
  // search sheet callbacks set it back to false.
  val isSearchVisible = remember { mutableStateOf(false) }
  // With no replay, events emitted while nothing collects are not kept. The one extra buffer slot
  // lets tryEmit, which never suspends, hold one event for a collector that is still busy instead
  // of failing straight away.
  val mapEvents = remember { MutableSharedFlow<MapEvent>(extraBufferCapacity = 1) }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(LocalQaNewColors.current.backgroundPrimary),
  ) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(LocalQaNewColors.current.backgroundSecondary),
    ) {
      BaseTopAppBar(
        title = {
          Text(
            text = stringResource(R.string.select_pickup_point),
            style = LocalQaNewTypography.current.header2,
            color = LocalQaNewColors.current.contentPrimary,
            modifier = Modifier.fillMaxWidth(),
          )
        },
        navigationIcon = {
          CloseButton(
            onClick = onCloseClick,
          )
        },
        actions = {
          AnimatedVisibility(
            visible = state is PickupPointState.Ready,
          ) {
            // Repeated inside the animated block so that state is smart-cast and the button is
            // composed only for Ready. This includes recompositions while the exit animation is
            // running.
            if (state is PickupPointState.Ready) {
              IconButton(
                onClick = { isSearchVisible.value = true },
              ) {
                Icon(
                  painter = painterResource(R.drawable.orders_icon),
                  contentDescription = null,
                )
              }
            }
          }
        },
      )

      Box {
        // For Ready, the state's collections are converted to immutable ones for the map. Loading
        // and Error give four empty collections, so no markers are drawn behind the loading or
        // error overlay.
        val mapState = if (state is PickupPointState.Ready) {
          MapState(
            layers = state.layers.toImmutableList(),
            visibleLayerIds = state.visibleLayerIds.toImmutableList(),
            hiddenMarkerIds = state.hiddenMarkerIds.toImmutableSet(),
            highlightedMarkerIds = state.highlightedMarkerIds.toImmutableSet(),
          )
        } else {
          MapState(
            layers = persistentListOf(),
            visibleLayerIds = persistentListOf(),
            hiddenMarkerIds = persistentSetOf(),
            highlightedMarkerIds = persistentSetOf(),
          )
        }

        // The map sees one stream: commands from outside the screen interleaved with local button
        // and search events.
        val mapEventsStream = merge(outsideMapEvents, mapEvents)
        ClusteredMarkersMap(
          layers = mapState.layers,
          visibleLayerIds = mapState.visibleLayerIds,
          hiddenMarkerIds = mapState.hiddenMarkerIds,
          highlightedMarkerIds = mapState.highlightedMarkerIds,
          events = mapEventsStream,
          clusterBackgroundColor = fallbackColor,
          normalMarkerIconRes = R.drawable.ic_map_cluster_background,
          selectedMarkerIconRes = R.drawable.ic_map_cluster_background_highlighted,
        )

        // Placed after the map in the same Box, so each branch draws over the map.
        when (state) {
          is PickupPointState.Loading -> {
            QaLoadingScreenState()
          }

          is PickupPointState.Ready -> ReadyState(onEvent = { mapEvents.tryEmit(it) }, state = state)
          is PickupPointState.Error -> {
            // The retry action is taken from the Error state itself, so the screen does not decide
            // how reloading happens.
            QaErrorScreenState(
              throwable = state.content,
              onRetryClick = state.onAction,
            )
          }
        }
      }
    }

    // Last child of the outer Box, so when visible it covers both the top bar and the map.
    AddressAutocompleteScreen(
      visible = isSearchVisible.value,
      onAddressChosen = { fullAddressInfo ->
        isSearchVisible.value = false
        // center map on chosen address
        mapEvents.tryEmit(MapEvent.MoveTo(fullAddressInfo.location))
      },
      onDismissRequest = { isSearchVisible.value = false },
    )
  }
}

/**
 * Map controls for the Ready state. The zoom pair sits centered on the right edge, show-all sits
 * bottom right, and the optional layer toggles sit bottom left. All of these are inside a 16 by 24
 * dp inset. Zoom and show-all become MapEvents through onEvent. The toggles call the state's own
 * callbacks and do not touch the map flow.
 */
@Composable
private fun ReadyState(
  onEvent: (MapEvent) -> Unit,
  state: PickupPointState.Ready,
  modifier: Modifier = Modifier,
) {
  Box(
    modifier = modifier.fillMaxSize(),
  ) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
      Column(
        modifier = Modifier.align(Alignment.CenterEnd),
      ) {
        ZoomedButton(
          icon = painterResource(R.drawable.zoom_in),
          onClick = { onEvent(MapEvent.ZoomIn) },
        )
        VerticalSpacer(10)
        ZoomedButton(
          icon = painterResource(R.drawable.zoom_out),
          onClick = { onEvent(MapEvent.ZoomOut) },
        )
      }

      ZoomedButton(
        modifier = Modifier.align(Alignment.BottomEnd),
        icon = painterResource(R.drawable.full_screen),
        onClick = { onEvent(MapEvent.ShowAll) },
      )

      // Only when the state asks for the toggles. Their checked flags and click handlers come
      // straight from the state, so the state must change after a click for the look to update.
      if (state.showToggles) {
        Row(
          modifier = Modifier.align(Alignment.BottomStart),
        ) {
          ToggleButton(
            text = stringResource(R.string.show_pick_points),
            checked = state.pickPointsChecked,
            onClick = state.onPickPointsToggle,
          )

          HorizontalSpacer(4)

          ToggleButton(
            text = stringResource(R.string.show_pick_points_history),
            checked = state.pickPointsHistoryChecked,
            onClick = state.onPickPointsHistoryToggle,
          )
        }
      }
    }
  }
}

/**
 * A pill that swaps its two colors by checked. Checked shows a contentPrimary fill with
 * backgroundPrimary text, and unchecked shows the reverse. Each color is animated separately, so a
 * flip fades both at once instead of jumping.
 */
@Composable
private fun ToggleButton(
  modifier: Modifier = Modifier,
  text: String,
  checked: Boolean,
  onClick: () -> Unit,
) {
  // Note that the label strings only name the animations for tooling. They do not affect the
  // colors.
  val buttonColor = animateColorAsState(
    targetValue = if (checked) {
      LocalQaNewColors.current.contentPrimary
    } else {
      LocalQaNewColors.current.backgroundPrimary
    },
    label = "Toggle button color",
  )

  Surface(
    modifier = modifier,
    onClick = onClick,
    color = buttonColor.value,
    shape = RoundedCornerShape(12.dp),
  ) {
    Text(
      modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
      text = text,
      style = LocalQaNewTypography.current.status,
      color = animateColorAsState(
        targetValue = if (checked) {
          LocalQaNewColors.current.backgroundPrimary
        } else {
          LocalQaNewColors.current.contentPrimary
        },
        label = "Toggle button text color",
      ).value,
    )
  }
}
