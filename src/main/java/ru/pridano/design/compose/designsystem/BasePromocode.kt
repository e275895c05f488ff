/*
 * Draws a promo-code card: a rounded surface panel with a title line (title, optional badge, info
 * button), an optional description, a switch at the end, and an optional caption below. The outer
 * Box layers two small circles in the background color over the card's left and right middles, so
 * the card looks notched like a ticket. No state is kept here: the checked value comes from the
 * caller and toggles are only reported through onCheckedChange, while info taps go to onInfoClick.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.HSpacer

@Composable
public fun BasePromocode(
    title: String,
    isSwitchChecked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {},
    onInfoClick: () -> Unit = {},
    badgeText: String? = null,
    description: String? = null,
    caption: String? = null,
    isCaptionError: Boolean? = null
) {
    // Outer Box stacks its children, so the two notch circles drawn last sit on top of the card.
    Box(modifier = modifier) {
        // The 16dp horizontal inset leaves room for the notches to overlap the card's side edges.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = QaTheme.colors.surface,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Row {
                            Text(
                                text = title,
                                color = QaTheme.colors.textPrimary,
                                style = QaTheme.typography.title
                            )
                            // Both 4dp spacers run even when badgeText is null, so without a badge
                            // the title and info icon are separated by the two spacers together.
                            HSpacer(4.dp)
                            badgeText?.let {
                                BaseBadge(
                                    style = BadgeStyle.Soft,
                                    colors = BadgeColors.Tertiary,
                                    text = it
                                )
                            }
                            HSpacer(4.dp)
                            // The button is shrunk to 20dp so it fits the title line.
                            IconButton(
                                onClick = onInfoClick,
                                modifier = Modifier.size(20.dp)
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_info),
                                    contentDescription = null,
                                    tint = QaTheme.colors.textSecondary
                                )
                            }
                        }

                        description?.let {
                            Text(
                                text = it,
                                color = QaTheme.colors.textSecondary,
                                style = QaTheme.typography.body
                            )
                        }
                    }

                    // The weighted spacer takes the remaining row width and pushes the switch to
                    // the card's end edge.
                    Spacer(modifier = Modifier.weight(1f))

                    BaseSwitch(
                        isSwitchChecked = isSwitchChecked,
                        onCheckedChange = onCheckedChange
                    )
                }

                // The spacer and caption appear only when a caption is given. Only isCaptionError
                // == true selects the error color; false and null both use the secondary text
                // color.
                caption?.let {
                    HSpacer(8.dp)
                    Text(
                        text = it,
                        color = if (isCaptionError == true) QaTheme.colors.error else QaTheme.colors.textSecondary,
                        style = QaTheme.typography.caption
                    )
                }
            }
        }

        // Round notches on both sides of the card, filled with the background color
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterStart)
                .clip(CircleShape)
                .background(color = QaTheme.colors.background)
                .size(16.dp)
        )

        // Mirror of the start notch. Padding comes before size, so each circle spans 8dp to 24dp
        // from its side. Its center at 16dp lands on the card's edge, leaving half the circle over
        // the card.
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterEnd)
                .clip(CircleShape)
                .background(color = QaTheme.colors.background)
                .size(16.dp)
        )
    }
}
