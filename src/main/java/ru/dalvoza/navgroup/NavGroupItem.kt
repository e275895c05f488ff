/*
 * Draws one row of a navigation card: a 48 dp tall clickable row with an optional 24 dp image
 * loaded through Glide, followed by the title text, which can have a dashed underline. The image
 * model is asked from the LabelProvider at the pixel size of 24 dp for the current density. In
 * inspection mode only, a "res:"-prefixed label is turned into a drawable resource and used as the
 * preview placeholder. The underline is drawn behind the text, just below its bottom edge, in the
 * theme border colour.
 */
package ru.dalvoza.navgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Dash pattern for the underline, in pixels: 10 drawn, then a 10 gap.
 */
private val underlineDashIntervals = floatArrayOf(10f, 10f)

/**
 * Single clickable item inside a navigation group card.
 */
@Composable
internal fun NavGroupItem(
    title: String,
    image: LabelProvider?,
    hasUnderline: Boolean,
    onClick: () -> Unit,
) {
    // Surface with onClick makes the whole row clickable, and the transparent colour lets the
    // parent card's background show through.
    Surface(
        onClick = onClick,
        color = Color.Transparent,
    ) {
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (image != null) {
                // The density scope supplies roundToPx, which the image model lambda below uses.
                with(LocalDensity.current) {
                    // In previews a "res:" label is drawn from the app's drawable resources
                    val placeholder: Painter? = if (LocalInspectionMode.current) {
                        // The label is requested with size 0 only to check for the "res:" prefix
                        // in previews.
                        val label = image.labelFor(0)
                        if (label.startsWith("res:")) {
                            label.replace("res:", "")
                            val context = LocalContext.current
                            // getIdentifier looks the name up among the app package's drawables
                            // after the prefix is stripped, so "res:ic_home" searches for
                            // "ic_home".
                            painterResource(
                                context.resources.getIdentifier(
                                    label.replace("res:", ""),
                                    "drawable",
                                    context.packageName
                                )
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // imageModel is a lambda, so labelFor runs when the image is requested. At
                    // density 2.0, 24 dp rounds to 48 px, and that value is passed to labelFor.
                    GlideImage(
                        imageModel = { image.labelFor(24.dp.roundToPx()) },
                        modifier = Modifier.size(24.dp),
                        imageOptions = ImageOptions(contentScale = ContentScale.Fit),
                        previewPlaceholder = placeholder,
                    )
                }
            }

            val borderColor = localNewColors.current.colorBorder
            // Without an underline the plain Modifier leaves the text with no extra drawing or
            // offset.
            val underlineModifier = if (hasUnderline) {
                // remember keyed on borderColor keeps the same draw lambda across recompositions
                // and rebuilds it only when the colour changes.
                Modifier
                    .drawBehind(
                        remember<DrawScope.() -> Unit>(borderColor) {
                            {
                                // The stroke is 1 dp, and y sits one stroke width below the text's
                                // bottom edge. For example, at density 2 with a text height of 40
                                // px, sw = 2 and y = 42.
                                val sw = 1.dp.toPx()
                                val y = size.height + sw
                                drawLine(
                                    color = borderColor,
                                    start = Offset(0f, y),
                                    end = Offset(size.width, y),
                                    strokeWidth = sw,
                                    pathEffect = PathEffect.dashPathEffect(underlineDashIntervals, 0f),
                                )
                            }
                        }
                    )
                    .offset(y = (-2).dp)
            } else {
                Modifier
            }

            // Colour and style come from the theme composition locals, so the row follows
            // whichever theme is provided above it.
            Text(
                text = title,
                modifier = underlineModifier,
                color = localNewColors.current.colorM,
                style = localNewTypography.current.body,
            )
        }
    }
}
