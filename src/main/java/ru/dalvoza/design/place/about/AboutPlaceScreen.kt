/*
 * Renders a place's details screen from an AboutPlaceState, switching with an animation between a
 * 150dp loader, the ready content and an error screen with retry. The ready content is one column:
 * title, optional description, badge and working time, optional distance, optional static map
 * preview, metro list, photo pager and optional action button, each shown or hidden by a field of
 * the Ready state. The marker icon resource ids pass unchanged from AboutPlaceScreen through
 * ReadyState to the map. Every callback (retry, map tap, button click) comes from the state, so
 * apart from the pager position these composables hold no state of their own.
 */
package ru.dalvoza.design.place.about

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import marker.MapMarker
import ru.dalvoza.domain.common.Image
import ru.dalvoza.presentation.map.ClusteredMarkerLayer
import ru.dalvoza.presentation.map.compose.ClusteredMarkersMap
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.HSpacer
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseBadge
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun AboutPlaceScreen(
    state: AboutPlaceState,
    normalMarkerIconRes: Int? = null,
    selectedMarkerIconRes: Int? = null
) {
    // contentKey is the state's class, so AnimatedContent runs a transition only when the kind of
    // state changes, such as Loading to Ready. A new Ready instance with other data keeps the same
    // content and simply recomposes. animateContentSize smooths the height jump, for example from
    // the 150dp loader box to the taller ready column.
    updateTransition(targetState = state, label = "Screen state").AnimatedContent(
        modifier = Modifier.animateContentSize(),
        contentKey = { it.javaClass }
    ) { targetState ->
        when (targetState) {
            is AboutPlaceState.Loading -> Box(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                QaLoader()
            }

            is AboutPlaceState.Ready -> {
                ReadyState(targetState, normalMarkerIconRes, selectedMarkerIconRes)
            }

            is AboutPlaceState.ErrorState -> {
                // Both the error and the retry callback are read from the state, so what a retry
                // does is decided by whoever builds the ErrorState.
                QaErrorScreenState(
                    throwable = targetState.error,
                    onRetryClick = targetState.onRetryClick
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PhotosPagerWithIndicator(
    photos: List<Image>
) {
    val pageCount = photos.size
    // ReadyState calls this composable only when photos is not empty, so the pager never gets a
    // page count of zero from that path.
    val pagerState = rememberPagerState(pageCount = { pageCount })

    Box {
        // beyondViewportPageCount = 3 keeps up to three pages on each side of the visible one
        // composed, so neighbouring images begin loading before the user swipes to them.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.height(150.dp),
            beyondViewportPageCount = 3,
            pageSpacing = 16.dp
        ) { page ->
            val photo = photos[page]
            // The placeholder painter is the preview placeholder, which is shown in the IDE
            // preview, not while loading at runtime. The image URL is passed as a lambda.
            GlideImage(
                modifier = Modifier.clip(RoundedCornerShape(12.dp)),
                previewPlaceholder = painterResource(R.drawable.ic_directories_place_placeholder),
                imageModel = { photo.url }
            )
        }

        // The dot indicator is hidden for a single photo, because one dot carries no information.
        if (pageCount > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Draws one 6dp dot per page, each followed by a 6dp spacer, the last one
                // included. Three photos give three dots and three spacers, a centred row 36dp
                // wide. currentPage is read during composition, so the dots recompose as the pager
                // moves to another page.
                repeat(pageCount) { index ->
                    val color = if (pagerState.currentPage == index) {
                        Color.White
                    } else {
                        Color.White.copy(alpha = 0.5f)
                    }

                    Canvas(
                        modifier = Modifier.size(6.dp),
                        onDraw = { drawCircle(color) }
                    )
                    HSpacer(6.dp)
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReadyState(
    state: AboutPlaceState.Ready,
    normalMarkerIconRes: Int?,
    selectedMarkerIconRes: Int?
) {
    // All ready content shares the 24dp side padding, which is why the map and pager widths fill
    // the space inside it and not the whole screen.
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = state.title,
            style = QaTheme.typography.title3SemiBold,
            color = QaTheme.colors.colorM
        )

        // With no description, neither the 8dp spacer nor the text is added, so the title sits
        // straight above the badge row's own spacer.
        state.description?.let {
            VSpacer(8.dp)
            Text(
                text = it,
                style = QaTheme.typography.body2,
                color = QaTheme.colors.colorM
            )
        }

        VSpacer(8.dp)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the FlowRow the width the distance block leaves free. When the
            // badge and working time don't fit on one line, they wrap onto further lines with a
            // 6dp vertical gap.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(end = 8.dp)
            ) {
                state.badge?.let {
                    BaseBadge(
                        text = it.text,
                        colors = it.colors,
                        style = BadgeStyle.Soft
                    )
                }
                Text(
                    modifier = Modifier.padding(vertical = 2.dp),
                    text = state.workingTime,
                    style = QaTheme.typography.caption1Medium,
                    color = QaTheme.colors.colorT
                )
            }
            // The distance block animates in when distance turns non-null. The inner let gives the
            // Text a non-null value to format.
            AnimatedVisibility(
                visible = state.distance != null
            ) {
                state.distance?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            modifier = Modifier
                                .padding(2.dp)
                                .size(16.dp),
                            painter = painterResource(R.drawable.ic_place_about_distance),
                            contentDescription = null,
                            tint = QaTheme.colors.colorI
                        )
                        HSpacer(4.dp)
                        Text(
                            text = it.asString(),
                            style = QaTheme.typography.caption1Medium,
                            color = QaTheme.colors.colorT
                        )
                    }
                }
            }
        }

        // The preview is a single layer holding one marker keyed by state.id. centerMarkersIds
        // holds the same id so the camera centres on it. Location, zoom and scroll are all turned
        // off, so the map is a fixed picture of the place.
        if (state.showMap) {
            VSpacer(24.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                ClusteredMarkersMap(
                    layers = persistentListOf(
                        ClusteredMarkerLayer(
                            id = "single",
                            markers = persistentListOf(
                                MapMarker(state.id, state.location, true, {})
                            )
                        )
                    ),
                    modifier = Modifier.fillMaxSize(),
                    centerMarkersIds = persistentSetOf(state.id),
                    myLocationEnabled = false,
                    zoomControlsEnabled = false,
                    scrollGesturesEnabled = false,
                    zoomGesturesEnabled = false,
                    normalMarkerIconRes = normalMarkerIconRes,
                    selectedMarkerIconRes = selectedMarkerIconRes,
                )
                // This transparent Surface is drawn over the map and takes every tap on the
                // preview, passing it to onMapClick. Map gestures are turned off, so the
                // whole preview acts as one button.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(12.dp),
                    color = Color.Transparent,
                    onClick = state.onMapClick
                ) { }
            }
        }

        // The metro list and its 24dp gap appear only when there is at least one entry.
        if (state.metro.isNotEmpty()) {
            VSpacer(24.dp)
            MetroList(
                modifier = Modifier.fillMaxWidth(),
                metro = state.metro,
            )
        }

        // This check is what keeps an empty photo list out of the pager.
        if (state.photos.isNotEmpty()) {
            VSpacer(24.dp)
            PhotosPagerWithIndicator(state.photos)
        }

        // This 24dp gap is always added. When the button is shown, a second 24dp gap follows it,
        // so the bottom margin stays the same in both cases.
        VSpacer(24.dp)
        if (state.showPickThereButton) {
            BaseButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.place_about_to_place),
                variant = ButtonVariants.FilledButtonVariant,
                style = ButtonStyles.PrimaryButtonStyle,
                onClick = state.onPickThereClick
            )
            VSpacer(24.dp)
        }
    }
}
