/*
 * Renders a rounded, optionally bordered card from a CardItem, styled by a ThemeVariant. BaseCard
 * builds the clickable Surface, lays an optional close button over its top-end corner and hands
 * the body to RowContent. RowContent stacks the title, description, extra details and metro row in
 * a column, adding each optional part and its spacer only when its data is present, and may add a
 * trailing arrow. The ThemeVariant is passed down to every text and control: it picks text colors,
 * and when isPrimary() is false it disables the card click and the close button.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    model: CardItem,
    cardState: ThemeVariant = ThemeVariant.Primary,
) {
    // The border is drawn only when hasBorder is set. RowContent checks the same flag to choose
    // its padding, so the two stay in step.
    val border = if (model.hasBorder) {
        BorderStroke(
            1.dp,
            localNewColors.current.colorS,
        )
    } else {
        null
    }
    val shape = RoundedCornerShape(12.dp)
    // The card is clickable only when both conditions hold. The safe call in the onClick lambda
    // means a null handler does nothing even if the Surface is enabled.
    val enabled = cardState.isPrimary() && model.onClick != null
    Surface(
        onClick = { model.onClick?.invoke() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = border,
    ) {
        Box {
            // Action button in the top end corner, shown only when the model has a handler for it
            AnimatedVisibility(
                visible = model.onActionClick != null,
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                // The button's visibility depends only on onActionClick, while enabled depends
                // only on the state. In the secondary state it still shows, but taps are ignored.
                val isChecked = cardState.isPrimary()

                IconButton(
                    onClick = { model.onActionClick?.invoke() },
                    modifier = Modifier.padding(8.dp),
                    enabled = isChecked,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }

            RowContent(
                model,
                cardState,
            )
        }
    }
}

@Composable
fun RowContent(
    model: CardItem,
    cardState: ThemeVariant = ThemeVariant.Primary,
) {
    // A bordered card gets 20dp padding on every side. A borderless one keeps 20dp horizontally
    // but only 12dp vertically.
    val paddingValues = if (model.hasBorder) {
        PaddingValues(20.dp)
    } else {
        PaddingValues(horizontal = 20.dp, vertical = 12.dp)
    }

    val main_modifier = Modifier
        .fillMaxWidth()
        .padding(paddingValues)

    // Despite the name, spacedBy here sets the horizontal gap between the text column and the
    // arrow.
    val rowVertical = Arrangement.spacedBy(4.dp)

    Row(
        modifier = main_modifier,
        horizontalArrangement = rowVertical,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight 1f the column takes all width the arrow leaves, which pushes the arrow to
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            CardTitle(
                model.title,
                cardState,
            )

            val descriptionSafe = model.description
            // A null or empty description skips both the text and its 2dp spacer. The !! below
            // relies on this check.
            val isDescriptionNotEmpty = descriptionSafe != null && descriptionSafe.length > 0
            if (isDescriptionNotEmpty) {
                Spacer(Modifier.height(2.dp))
                CardDescription(
                    descriptionSafe!!,
                    cardState,
                )
            }

            val descriptionSafe2 = model.additionalDescription
            val isDescriptionNotEmpty3 = descriptionSafe2 != null && descriptionSafe2.length > 0
            val isBadgePresent = model.badge != null

            // The block appears if either part exists. For example, a badge with a null additional
            // description still shows, and only the badge is drawn.
            if (isDescriptionNotEmpty3 || isBadgePresent) {
                Spacer(Modifier.height(10.dp))
                CardAdditionalDetails(
                    descriptionSafe2,
                    model.badge,
                    cardState,
                )
            }

            // The metro row and its 8dp spacer are added only when the collection has at least one
            // entry.
            if (!model.metro.isEmpty()) {
                Spacer(Modifier.height(8.dp))
                MetroFlowRow(
                    Modifier.padding(bottom = 4.dp),
                    model.metro,
                )
            }
        }

        if (model.showArrow) {
            // The arrow keeps its place in the row but is hidden for the secondary state
            val main_modifier_6 = Modifier.alpha(if (cardState.isPrimary()) 1.0f else 0.0f)

            Icon(
                painter = painterResource(2131231113),
                contentDescription = null,
                modifier = main_modifier_6,
                tint = QaTheme.colors.iconSecondary,
            )
        }
    }
}

@Composable
fun CardTitle(
    title: String,
    cardState: ThemeVariant,
) {
    val typography = localNewTypography.current.title1Bold

    // Because this when is used as an expression, it must cover every ThemeVariant case. Adding a
    // new subtype will not compile until it gets a color here.
    val title_colorName = when (cardState) {
        is ThemeVariant.Primary -> localNewColors.current.colorM
        is ThemeVariant.Secondary -> localNewColors.current.colorQ
    }

    Text(
        text = title,
        color = title_colorName,
        style = typography,
    )
}

@Composable
fun CardDescription(
    description: String,
    cardState: ThemeVariant,
) {
    val typography = localNewTypography.current.body2

    // The color comes from the same textColor() call used for the additional description, so both
    // texts follow one state rule.
    Text(
        text = description,
        color = cardState.textColor(),
        style = typography,
    )
}

@Composable
fun CardAdditionalDetails(
    additionalDescription: String?,
    badge: Badge?,
    cardState: ThemeVariant,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge comes first in the row, with 6dp after it to separate it from the text.
        if (badge != null) {
            BaseBadge(
                Modifier.padding(end = 6.dp),
                BadgeStyle.Soft,
                badge.color,
                badge.text,
            )
        }

        // Only null is checked here. RowContent decides whether an empty string reaches this call.
        if (additionalDescription != null) {
            val typography_3 = localNewTypography.current.caption1Medium

            Text(
                text = additionalDescription,
                color = cardState.textColor(),
                style = typography_3,
            )
        }
    }
}
