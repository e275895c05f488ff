/*
 * Renders a bottom navigation bar as a fixed-height row that spreads its items evenly. Each item
 * stacks an icon, an optional badge and an optional label. The item animates its content color
 * between the theme's selected and unselected navigation colors and passes it down through
 * LocalContentColor. The badge uses its own theme colors, so it does not follow selection.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography

/**
 * Lays out items full width at 64dp tall with 8dp side padding. SpaceAround gives each child equal
 * space on both sides, and children are centered vertically.
 */
@Composable
fun BaseNavigationBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
fun BaseNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    badgeText: String? = null
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onClick
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Retargets whenever selected changes, so switching items fades the color rather than
        // snapping it.
        val contentColor by animateColorAsState(
            targetValue = if (selected) {
                LocalQaNewColors.current.navigationSelected
            } else {
                LocalQaNewColors.current.navigationUnselected
            },
            label = "Navigation item content color"
        )
        // Icon and label content that reads LocalContentColor gets the animated color; the badge
        // text sets its own color and ignores it.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // The box is 8dp wider than the icon, leaving 4dp free on each side of the
            // bottom-centered 24dp icon. A TopEnd badge therefore ends 4dp past the icon's right
            // edge, so a 16dp badge overlaps the icon by 12dp.
            Box(modifier = Modifier.size(32.dp, 24.dp)) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    icon()
                }
                // The badge sits in the top-right corner over the icon
                if (badgeText != null) {
                    NavigationItemBadge(
                        text = badgeText,
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
            }
            if (label != null) {
                ProvideTextStyle(
                    value = LocalQaNewTypography.current.navigationLabel,
                    content = label
                )
            }
        }
    }
}

@Composable
fun NavigationItemBadge(
    text: String,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The first offset lifts the badge and its background 4dp, and
    // the second moves only the text down 1dp inside it, for a net 3dp lift. The 16dp minimum
    // keeps a one-character badge round, while longer text widens it into a pill.
    Text(
        text = text,
        modifier = modifier
            .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
            .offset(y = (-4).dp)
            .background(LocalQaNewColors.current.badgeBackground, CircleShape)
            .offset(y = 1.dp)
            .padding(horizontal = 4.dp),
        color = LocalQaNewColors.current.badgeContent,
        textAlign = TextAlign.Center,
        style = LocalQaNewTypography.current.badge
    )
}
