/*
 * Draws a clickable rounded card row for a design system, plus a radio-style icon that can sit in
 * it. From left to right, BaseTableRow lays out an optional 24 dp icon slot, an optional 30 dp
 * emoji slot, a title with an optional description that fills the remaining width, and an optional
 * trailing action component. The text styles and colours come from the LocalNewTypography and
 * LocalNewColors composition locals. RadioIcon holds no selection state; it only picks a drawable
 * and tint from isActive.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseTableRow(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    color: Color,
    enabled: Boolean,
    isShadow: Boolean,
    leftIcon: (@Composable () -> Unit)? = null,
    leftEmoji: (@Composable () -> Unit)? = null,
    actionComponent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // Animating the elevation means toggling isShadow fades the shadow between 0 dp and 1 dp
    // instead of jumping; the label only names the animation for tooling.
    val elevation by animateDpAsState(
        targetValue = if (isShadow) 1.dp else 0.dp,
        label = "Base Table Row shadow",
    )
    // The Surface owns click handling, so when enabled is false the whole row, padding included,
    // ignores onClick; the caller's modifier is applied here, not on the inner Row.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        color = color,
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and emoji slots are independent, so if both are given both appear, icon
            // first, each followed by its own gap of 12 dp or 8 dp.
            if (leftIcon != null) {
                Box(
                    modifier = Modifier
                        .size(size = 24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    leftIcon()
                }

                Spacer(modifier = Modifier.width(width = 12.dp))
            }

            if (leftEmoji != null) {
                Box(
                    modifier = Modifier
                        .size(size = 30.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    leftEmoji()

                }

                Spacer(modifier = Modifier.width(width = 8.dp))
            }

            // weight(1f) gives the text column all the width left after the fixed slots, so a long
            // title wraps here while the trailing action keeps its space.
            Column(
                modifier = Modifier
                    .weight(weight = 1f),
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = title,
                    style = LocalNewTypography.current.body1Medium,
                    color = LocalNewColors.current.colorM,
                )
                if (description != null) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = description,
                        style = LocalNewTypography.current.body2,
                        color = LocalNewColors.current.colorN,
                    )
                }
            }

            // The 12 dp gap is added only together with an action, so a row without one ends
            // directly at the 16 dp padding.
            if (actionComponent != null) {
                Spacer(modifier = Modifier.width(width = 12.dp))

                actionComponent()
            }
        }
    }
}

@Composable
fun RadioIcon(isActive: Boolean, modifier: Modifier = Modifier) {
    // Both branches share the modifier and the null contentDescription; they differ only in
    // drawable and in theme tint, colorA when active and colorI otherwise.
    if (isActive) {
        Icon(
            painter = painterResource(R.drawable.ic_new_radio_on),
            contentDescription = null,
            modifier = modifier,
            tint = LocalNewColors.current.colorA,
        )
    } else {
        Icon(
            painter = painterResource(R.drawable.ic_new_radio_off),
            contentDescription = null,
            modifier = modifier,
            tint = LocalNewColors.current.colorI,
        )
    }
}
