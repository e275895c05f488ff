/*
 * Draws one selectable payment-method row from a `PaymentMethodViewModel`: an icon, a title with
 * an optional discount badge, optional subtitle and error lines, and a radio button. `vm.selected`
 * drives both the shadow and the radio state, and `vm.active` enables the row and recolours its
 * text. The whole card receives the tap and hands it to `onClick`; the radio button only displays
 * the state.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage

import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodViewModel
import ru.dalvoza.presentation.ui.QaTheme

import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseBadge

/**
 * The opt-ins are required by the clickable `Surface` overload (Material) and by `FlowRow`
 * (layout), both experimental APIs.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)
@Suppress("FunctionName")
@Composable
fun PaymentMethodView(
    vm: PaymentMethodViewModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Animates the shadow between 0.dp and 1.dp instead of jumping when selection changes; the
    // label only names the animation for tooling.
    val elevation by animateDpAsState(
        targetValue = if (vm.selected) 1.dp else 0.dp,
        label = "Base Table Row shadow"
    )
    // With `enabled = vm.active`, an inactive method ignores taps, so `onClick` fires only for
    // active rows.
    Surface(
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        enabled = vm.active,
        shape = RoundedCornerShape(12.dp),
        elevation = elevation
    ) {
        // Density converts dp to pixels for Glide; at density 2.0 the 24.dp icon becomes a 48 px
        // override, so the image is decoded at display size.
        val density = LocalDensity.current
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon
            GlideImage(
                imageModel = { vm.iconUrl },
                modifier = Modifier
                    .size(24.dp),
                requestOptions = {
                    RequestOptions().override(with(density) { (24.dp).roundToPx() })
                },
            )
            // Fixed gap between icon and text column; the column's `weight(1f)` then takes the
            // remaining width and pushes the radio button to the end.
            Spacer(Modifier.width(16.dp))

            // Title with subtitle,
            Column(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f)
            ) {
                // `FlowRow` moves the badge onto a second line, 4.dp below, when title and badge
                // don't fit in one line.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = vm.title,
                        style = QaTheme.typography.body,
                        color = if (vm.active) QaTheme.colors.textPrimary else QaTheme.colors.textSecondary,
                    )
                    // The badge appears only when a discount exists and the method is active, so
                    // inactive methods never show a discount.
                    if (vm.discount != null && vm.active) {
                        BaseBadge(
                            text = vm.discount!!.resolve(),
                            style = BadgeStyle.Outline,
                            colors = BadgeColors.Default
                        )
                    }
                }

                // The subtitle and its 4.dp spacer are added only when `subtitle` is non-null, so
                // no empty gap is left.
                vm.subtitle?.let { subtitle ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = subtitle,
                        style = QaTheme.typography.caption1Medium,
                        color = if (vm.active) QaTheme.colors.textSecondary else QaTheme.colors.textSecondary,
                    )
                }

                // The error line shows whenever `error` is non-null, even for inactive rows,
                // always in the error colour.
                vm.error?.let { error ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = error,
                        style = QaTheme.typography.caption1Medium,
                        color = QaTheme.colors.textError,
                    )
                }


            }

            // `onClick = null` makes the radio button display-only; taps on it fall through to the
            // enclosing `Surface`.
            RadioButton(
                selected = vm.selected,
                colors = RadioButtonDefaults.colors(
                    selectedColor = QaTheme.colors.accent,
                    unselectedColor = QaTheme.colors.iconSecondary
                ),
                onClick = null,
            )
        }
    }
}
