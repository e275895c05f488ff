/*
 * Renders a labelled, wrapping grid of fixed-size size chips that fades in or out as the size list
 * becomes non-empty or empty. The caller owns the selection: each chip only reports its size
 * through onSizeClicked, and highlighting follows whatever selectedSize is passed back. The
 * enabled flag switches every chip at once, so clicks are blocked and the selected highlight and
 * border are suppressed.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductSizesRow(
    sizes: ImmutableList<String>,
    selectedSize: String?,
    enabled: Boolean,
    onSizeClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Content stays composed while fading out, so it can briefly render with an empty list during
    // the exit animation.
    AnimatedVisibility(
        visible = sizes.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        ) {
            // Repeats the emptiness check so the label is not drawn while the block is fading out
            // with no sizes.
            if (sizes.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.sizes_label),
                    color = localNewColors.current.colorN,
                    style = localNewTypography.current.caption1Medium
                )
            }

            // With no per-row item limit, chips wrap to new rows only when the width runs out, 6dp
            // apart horizontally.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = 6.dp),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                sizes.forEach { size: String ->
                    val isSelected: Boolean = size == selectedSize
                    // Text color depends only on enabled, not on selection.
                    val textColor = when {
                        enabled -> localNewColors.current.colorM
                        else -> localNewColors.current.colorQ
                    }
                    // The click lambda is remembered per callback and size, so a chip gets a new
                    // lambda only when either of them changes.
                    Surface(
                        onClick = remember(onSizeClicked, size) {
                            {
                                onSizeClicked(size)
                            }
                        },
                        enabled = enabled,
                        shape = RoundedCornerShape(size = 12.dp),
                        color = when {
                            // Disabled wins over selection: a selected chip looks like any other
                            // when disabled and gets no 2dp border, which is drawn only when
                            // enabled and selected.
                            !enabled -> localNewColors.current.colorG
                            isSelected -> localNewColors.current.colorF
                            else -> localNewColors.current.colorG
                        },
                        border = takeIf { enabled && isSelected }
                            ?.let { BorderStroke(width = 2.dp, color = localNewColors.current.colorJ) },
                        content = {
                            Box(
                                modifier = Modifier
                                    .width(55.dp)
                                    .height(40.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The label sits centred in a fixed 55×40dp box, so every chip has
                                // the same footprint whatever the text length.
                                Text(
                                    text = size,
                                    textAlign = TextAlign.Center,
                                    color = textColor,
                                    style = localNewTypography.current.body2Medium,
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
