/*
 * Draws a one-line catalog toolbar: two card-format toggle icons at the start, then a filter
 * button with an optional count badge and a sort button at the end. Colours, counter, sort title
 * and most click handlers are read from FilterBarState, so the caller changes the bar by supplying
 * new state. Nothing is stored here. A weighted spacer inside a SpaceBetween row pins the filter
 * and sort groups to the trailing edge.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.HSpacer

/**
 * onSortClick is the only handler not taken from state. It is attached to the whole sort group.
 */
@Composable
fun FilterBar(
    state: FilterBarState,
    modifier: Modifier = Modifier,
    onSortClick: () -> Unit,
) {
    // The caller's modifier goes on the outer Column. The inner Row always fills the full width
    // and has 4 dp of vertical padding.
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This icon's tint comes from cardFormat.getPrimaryColor() and its sibling's from
            // getSecondaryColor(), so both tints follow the current card format. Each icon
            // remembers its own interaction source, so each unbounded ripple belongs to one icon.
            Icon(
                painter = painterResource(2131231177),
                contentDescription = "",
                tint = state.cardFormat.getPrimaryColor(),
                modifier = Modifier
                    .padding(2.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = state.onCardFormatLongClick,
                    ),
            )
            // Taps here call onCardFormatShortClick. Padding comes before clickable, so the 2 dp
            // margin lies outside the clickable area.
            Icon(
                painter = painterResource(2131231178),
                contentDescription = "",
                tint = state.cardFormat.getSecondaryColor(),
                modifier = Modifier
                    .padding(2.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = state.onCardFormatShortClick,
                    ),
            )
            HSpacer(32.dp)
            // The fixed 32 dp gap keeps the toggles apart from the rest. This weighted spacer
            // takes up the remaining width and pushes both trailing groups to the end.
            Spacer(modifier = Modifier.weight(1f))
            // The icon, label and badge form a single click target wired to state.onFilterClick.
            Row(
                modifier = Modifier.clickable(onClick = state.onFilterClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    modifier = Modifier.padding(4.dp),
                    painter = painterResource(2131231057),
                    contentDescription = "",
                    tint = LocalQaNewColors.current.iconPrimary,
                )
                Text(
                    text = stringResource(2131952258),
                    style = LocalQaNewTypography.current.body,
                    color = LocalQaNewColors.current.textPrimary,
                )
                HSpacer(4.dp)
                // Count badge is shown only while some filters are applied
                if (state.filterCounter > 0) {
                    // The badge is a fixed 20 dp accent circle. Its text is held to one line with
                    // an ellipsis, so a count too wide for the circle is cut off instead of
                    // enlarging the badge.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .background(LocalQaNewColors.current.accent, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = state.filterCounter.toString(),
                            color = LocalQaNewColors.current.textOnAccent,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalQaNewTypography.current.caption2,
                        )
                    }
                }
            }
            // A 16 dp gap separates the filter group from the sort group.
            HSpacer(16.dp)
            Row(
                modifier = Modifier.clickable(onClick = onSortClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    modifier = Modifier.padding(vertical = 4.dp),
                    painter = painterResource(2131231299),
                    contentDescription = "",
                    tint = LocalQaNewColors.current.iconPrimary,
                )
                HSpacer(4.dp)
                // Shows the current sort's title from title.asString() on a single line, ending in
                // an ellipsis when it is too long.
                Text(
                    text = state.selectSortType.title.asString(),
                    style = LocalQaNewTypography.current.body,
                    color = LocalQaNewColors.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
