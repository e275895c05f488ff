/*
 * Shows a region picker sized to the full width and 90% of the available height, and chooses its
 * content from a RegionSelectorScreenState. The Loading state shows a loading placeholder, and the
 * Ready state shows a title, a search field and a scrollable list of regions. Data flows one way:
 * the state supplies the query text, the region list and the selected code. User input goes back
 * only through the state's onQueryChange and onRegionSelected callbacks, so the screen changes
 * only when it is recomposed with a new state.
 */
package ru.dalvoza.region.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import regions.getName
import ru.dalvoza.design.util.text.rememberTextFieldValueState
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.region.R
import ru.dalvoza.region.presentation.RegionSelectorScreenState
import ru.pridano.design.compose.HSpacer as HorizontalSpacer
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.designsystem.BaseTextFieldWithLeadingIcon

/**
 * Holds no selection of its own. The caller's modifier comes first in the outer Box chain, so the
 * fixed sizing below is applied after it.
 */
@Composable
fun RegionSelectorScreen(
    state: RegionSelectorScreenState,
    modifier: Modifier = Modifier
) {
    // fillMaxHeight(0.9f) takes 90% of the incoming maximum height, so an 800dp limit gives a
    // 720dp box.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(0.9f)
            .background(localNewColors.current.backgroundPrimary)
    ) {
        // Ready carries data and is matched by type, while Loading is compared as a single object.
        when (state) {
            is RegionSelectorScreenState.Ready -> {
                Column(
                    modifier = Modifier.fillMaxWidth(1f).padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.region_title),
                        style = localNewTypography.current.title3SemiBold,
                        modifier = Modifier.padding(horizontal = 24.dp)
                    )
                    // The field reads query.value and sends each edit to query.onValueChange, both
                    // built from state.query and state.onQueryChange, so typed text is reported
                    // upward.
                    val query = rememberTextFieldValueState(
                        state.query,
                        state.onQueryChange,
                    )
                    BaseTextFieldWithLeadingIcon(
                        value = query.value,
                        onValueChange = query.onValueChange,
                        placeholder = stringResource(R.string.region_search_hint),
                        leadingIcon = {
                            Icon(
                                painter = painterResource(R.drawable.search),
                                contentDescription = "",
                                tint = QaTheme.colors.textSecondary
                            )
                        },
                        modifier = Modifier.padding(horizontal = 24.dp),
                    )
                    // The interop connection links this list's scrolling to a View-based parent
                    // that takes part in nested scrolling.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(1f).nestedScroll(
                            rememberNestedScrollInteropConnection(),
                        )
                    ) {
                        // Rows are keyed by regionCode, so each row's identity follows its region
                        // when the list changes. Codes must be unique, because duplicate keys make
                        // the lazy list fail. A null content type puts every row in one type.
                        items(
                            count = state.supportedRegions.size,
                            key = { state.supportedRegions[it].regionCode },
                            contentType = { null }
                        ) {
                            // Looked up by index at composition, so the click handler below sends
                            // this exact region object.
                            val region = state.supportedRegions[it]
                            // clickable comes before padding, so the touch target and ripple cover
                            // the padded area.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .clickable(true, onClick = { state.onRegionSelected(region) })
                                    .padding(vertical = 8.dp, horizontal = 24.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = region.regionCode.getName()
                                )
                                HorizontalSpacer(4.dp)
                                // The name uses weight with fill = false, so it shrinks and ends
                                // with an ellipsis before the dial code is pushed out. A very long
                                // name is cut to one line while the dial code stays visible.
                                Row(
                                    modifier = Modifier.fillMaxWidth(0.9f),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = region.displayName,
                                        modifier = Modifier.weight(1f, fill = false),
                                        color = QaTheme.colors.textPrimary,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = QaTheme.typography.body1Medium
                                    )
                                    // The dial code gets a plus sign in front, so a dialCode of 7
                                    // shows as "+7".
                                    Text(
                                        text = "+${region.dialCode}",
                                        style = QaTheme.typography.body2,
                                        maxLines = 1,
                                        color = QaTheme.colors.textSecondary
                                    )
                                }
                                // The check mark appears only on the row whose regionCode equals
                                // selectedRegion. The weighted spacer fills the leftover width and
                                // pushes the icon to the row's end.
                                if (state.selectedRegion == region.regionCode) {
                                    Spacer(modifier = Modifier.weight(1f, fill = true))
                                    Icon(
                                        painter = painterResource(R.drawable.check),
                                        contentDescription = "",
                                        tint = QaTheme.colors.accent
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Loading carries no data, so only the placeholder is drawn inside the same sized box.
            RegionSelectorScreenState.Loading -> {
                QaLoadingScreenState()
            }
        }
    }
}
