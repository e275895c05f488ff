/*
 * Draws a rounded label row with a leading image, the view model's text and a trailing icon
 * button. The single value vm.icon drives all of it. When it is non-null, the label's vm.onClick
 * is enabled, the text uses the primary colour, the image keeps full colour and a trailing
 * drawable is picked. When it is null, the label is disabled, the text and image are greyed and a
 * plain gap replaces the button. Icon changes cross-fade through AnimatedContent.
 */
package ru.dalvoza.product

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun PromotionLabelView(modifier: Modifier = Modifier, vm: PromotionLabelViewModel) {
    // Clicks reach vm.onClick only while vm.icon is non-null, the same test that picks the colours
    // below.
    Surface(
        onClick = vm.onClick,
        modifier = modifier,
        enabled = vm.icon != null,
        shape = RoundedCornerShape(8.dp),
        color = LocalNewColors.current.labelBackground
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val active = vm.icon != null
            val textColor = if (active) {
                LocalNewColors.current.textPrimary
            } else {
                LocalNewColors.current.textDisabled
            }
            // Without an available action the label image is shown greyed out and faded.
            val saturation = if (active) 1.0f else 0.0f
            val alpha = if (active) 1.0f else 0.4f
            // Saturation 0 makes the matrix render the image in greyscale, while 1 leaves its
            // colours unchanged.
            val colorMatrix = ColorMatrix().apply { setToSaturation(saturation) }

            Spacer(Modifier.width(16.dp))
            Image(
                painter = painterResource(2131231254),
                contentDescription = null,
                alpha = alpha,
                colorFilter = ColorFilter.colorMatrix(colorMatrix)
            )
            // The weight of 1 gives the text all the width left after the fixed spacers and icon,
            // which pushes the icon to the row's end.
            Text(
                text = vm.text,
                modifier = Modifier
                    .weight(1.0f)
                    .padding(start = 12.dp)
                    .padding(vertical = 12.dp),
                color = textColor,
                style = LocalNewTypography.current.body
            )
            Spacer(Modifier.width(10.dp))
            // Any change of vm.icon, including to or from null, fades the old content out and the
            // new one in.
            AnimatedContent(
                targetState = vm.icon,
                transitionSpec = { ContentTransform(fadeIn(), fadeOut()) }
            ) { icon ->
                val iconRes = when (icon) {
                    PromotionLabelViewModel.PromocodeIcon.LOGIN -> 2131231258
                    PromotionLabelViewModel.PromocodeIcon.REGISTER_IN_PROMOTION -> 2131231257
                    PromotionLabelViewModel.PromocodeIcon.COPY_PROMOCODE -> 2131231255
                    PromotionLabelViewModel.PromocodeIcon.COPIED -> 2131231101
                    // Null draws a 16dp trailing gap instead of a button and returns early, so no
                    // icon Surface is composed.
                    null -> {
                        Spacer(Modifier.width(16.dp))
                        return@AnimatedContent
                    }
                }
                // This button has its own handler, vm.onIconClick, separate from the label's
                // vm.onClick.
                Surface(
                    onClick = vm.onIconClick,
                    shape = RoundedCornerShape(8.dp),
                    color = Color.Green
                ) {
                    // With a 48dp size and 12dp vertical padding, the image has 24dp of height to
                    // draw in.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .padding(vertical = 12.dp)
                    )
                }
            }
        }
    }
}
